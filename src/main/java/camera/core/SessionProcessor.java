package camera.core;

/**
 * The session processor of a camera config.
 */
public interface SessionProcessor {
}
