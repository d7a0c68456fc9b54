package options;

/**
 * The options of a pipeline stage.
 */
public interface StageOptions {
}
