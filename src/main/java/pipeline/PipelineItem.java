package pipeline;

import options.StageOptions;

/**
 * A stage of a pipeline with its options.
 */
public class PipelineItem {
    public final PipelineStage stage;
    public final StageOptions options;

    public PipelineItem(PipelineStage stage, StageOptions options) {
        this.stage = stage;
        this.options = options;
    }
}
