package camera.core;

/**
 * What use cases a camera supports.
 */
public interface UseCaseSupportInfo {
}
