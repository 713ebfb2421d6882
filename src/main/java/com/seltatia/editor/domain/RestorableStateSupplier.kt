package com.seltatia.editor.domain

/**
 * Builds a restorable snapshot from the editor's current state.
 */
class RestorableStateSupplier(@JvmField val feature: EditorFeature) :
    () -> EditorFeature.State.Restorable {
    override fun invoke(): EditorFeature.State.Restorable {
        val s = feature.state
        val analytics = s.analytics
        // The snapshot keeps only the session id, the pipeline state and the analytics style
        // location and opening source.
        return EditorFeature.State.Restorable(
            sessionId = s.sessionId,
            pipeline = s.pipelineState,
            styleLocation = analytics.styleLocation,
            editorOpeningSource = analytics.editorOpeningSource
        )
    }
}
