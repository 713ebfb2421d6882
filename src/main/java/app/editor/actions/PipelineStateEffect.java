/*
 * An EditorEffect carrying one Pipeline.State; the constructor stores the reference as given,
 * without copying it.
 */
package app.editor.actions;

import com.seltatia.beauty.pipeline.Pipeline;

public final class PipelineStateEffect extends EditorEffect {
    public final Pipeline.State state;

    public PipelineStateEffect(Pipeline.State state) {
        this.state = state;
    }
}
