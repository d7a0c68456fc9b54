package camera.core;

/**
 * Gives the use case config built so far.
 */
public interface UseCaseConfigBuilder {
    UseCaseConfig getUseCaseConfig();
}
