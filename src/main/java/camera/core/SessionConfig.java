package camera.core;

/**
 * The config of a capture session.
 */
public interface SessionConfig {
}
