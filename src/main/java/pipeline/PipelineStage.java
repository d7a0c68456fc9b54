package pipeline;

/**
 * A stage of a pipeline.
 */
public interface PipelineStage {
}
