package camera.core;

/**
 * Makes use case configs for a camera.
 */
public interface UseCaseConfigFactory {
}
