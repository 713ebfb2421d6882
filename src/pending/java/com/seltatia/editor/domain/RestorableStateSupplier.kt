package com.seltatia.editor.domain

import collections.current

/**
 * Builds a restorable snapshot from the editor's current state.
 */
class RestorableStateSupplier(@JvmField val feature: EditorFeatureImpl) :
    () -> EditorFeature.State.Restorable {
    override fun invoke(): EditorFeature.State.Restorable {
        // The cast throws if the holder's current value is not an EditorFeature.State.
        val s = feature.stateHolder.values().current() as EditorFeature.State
        val analytics = s.analytics
        // The snapshot keeps only the name, the pipeline state and the analytics source and
        // location.
        return EditorFeature.State.Restorable(
            styleId = s.name,
            pipelineState = s.pipelineState,
            source = analytics.source,
            location = analytics.location
        )
    }
}
