package camera.core;

/**
 * The base class of use cases.
 */
public abstract class UseCase {
}
