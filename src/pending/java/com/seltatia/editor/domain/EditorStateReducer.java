/*
 * Turns the current editor state and one effect into the next state. The single invoke checks the
 * effect's type branch by branch and returns from the first match. Each matching branch calls
 * EditorFeature$State.copy with the values it changes. Branches that touch analytics first build a
 * new Analytics through its own copy and pass that in. Action, stateless and pass-through effects
 * return the incoming state, and any other type throws, so each new effect type needs its own
 * branch.
 */
package com.seltatia.editor.domain;

import feature.ActionEffect;
import feature.AnalyticsCountIncremented;
import feature.AnalyticsMarked;
import feature.AnalyticsStyleIdsCleared;
import feature.AppliedStylesCleared;
import feature.BitmapChanged;
import app.editor.actions.EditorEffect;
import feature.EditorInitialized;
import feature.EnabledChanged;
import feature.PassThroughEffect;
import feature.PipelineStateChanged;
import feature.ProcessedImageChanged;
import feature.ProgressChanged;
import feature.QualityChanged;
import feature.ReadyChanged;
import feature.SegmentationResult;
import feature.SourceChanged;
import feature.StatelessEffect;
import feature.StyleApplied;
import feature.StylesUpdated;
import feature.TexturesReady;
import feature.ToolSelected;

import kotlin.jvm.internal.Intrinsics;

import collections.EmptySetSingleton;
import collections.SetOperations;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function2;

/**
 * Each effect yields a new state built by copy. The input state is never modified here.
 */
public final class EditorStateReducer implements Function2 {

    /**
     * Arguments arrive as state then effect, unlike the route mapper, which takes action, effect
     * and state; both reducer arguments are cast without a check, so a wrong type fails with
     * ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A null argument passes the cast and is then rejected by the null checks below.
        EditorFeature$State state = (EditorFeature$State) obj;
        EditorEffect effect = (EditorEffect) obj2;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(effect, "effect");
        if (effect instanceof EditorInitialized) {
            EditorInitialized initialized = (EditorInitialized) effect;
            float bindPercent = initialized.styleImageBindPercent;
            // Initialization passes true in the first position and loads network, permission,
            // background, daily style, style list and both bind percents from the effect.
            return EditorFeature$State.copy(state, true, false, initialized.isNetworkAvailable, initialized.isOnlineProcessPermissionGranted, null, null, initialized.backgroundImage, null, null,
                    null, null, false, false, initialized.dailyStyle, initialized.styles, null, bindPercent, initialized.bottomPanelImageBindPercent, null, 606066);
        } else if (effect instanceof TexturesReady) {
            // Both textures come from one effect, so the original and processed textures are
            // replaced together.
            TexturesReady texturesReady = (TexturesReady) effect;
            return EditorFeature$State.copy(state, false, true, false, false, texturesReady.originalTexture, texturesReady.processedTexture, null, null, null, null, null, false, false, null, null, null, 0.0f, 0.0f, null, 1048477);
        } else if (effect instanceof SegmentationResult) {
            // The faces go into a fresh Analytics, which the state copy below takes in place of
            // the old one.
            SegmentationResult segmentation = (SegmentationResult) effect;
            // Only the faces go into analytics. Segmentation availability is stored in the state
            // itself.
            EditorFeature$State.Analytics analytics = EditorFeature$State.Analytics.copy(state.analytics, segmentation.faces, null, false, null, 0, null, 62);
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, null, null, null, null, segmentation.isSegmentationAvailable, false, null, null, null, 0.0f, 0.0f, analytics, 520191);
        } else if (effect instanceof AnalyticsCountIncremented) {
            // The count is read from the incoming analytics, so two increments applied to the same
            // state both yield the same count rather than adding two.
            EditorFeature$State.Analytics analytics = state.analytics;
            // Increments the analytics count by one; for example, a count of 3 becomes 4.
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, null, null, null, null, false, false, null, null, null, 0.0f, 0.0f, EditorFeature$State.Analytics.copy(analytics, null, null, false, null, analytics.count + 1, null, 47), 524287);
        } else if (effect instanceof AnalyticsStyleIdsCleared) {
            EditorFeature$State.Analytics analytics = state.analytics;
            EmptySetSingleton emptySet = EmptySetSingleton.INSTANCE;
            // Clears the analytics style ids by sharing the single empty-set instance instead of
            // allocating a new set.
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, null, null, null, null, false, false, null, null, null, 0.0f, 0.0f, EditorFeature$State.Analytics.copy(analytics, null, null, false, emptySet, 0, null, 55), 524287);
        } else if (effect instanceof AppliedStylesCleared) {
            // After this the route mapper sees an empty applied set, so the next applied style
            // counts as new and can bring one of the remaining tips.
            EmptySetSingleton emptySet = EmptySetSingleton.INSTANCE;
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, null, null, null, null, false, false, null, null, emptySet, 0.0f, 0.0f, null, 983039);
        } else if (effect instanceof PipelineStateChanged) {
            // The incoming state's pipelineState and the effect's new pipeline state are passed in
            // adjacent slots, which are the only values this branch changes.
            PipelineStateChanged pipelineChange = (PipelineStateChanged) effect;
            // The current pipeline state is passed along with the new one, so the previous state
            // is kept next to the new one.
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, state.pipelineState, pipelineChange.pipelineState, null, null, false, false, null, null, null, 0.0f, 0.0f, null, 1047807);
        } else if (effect instanceof EnabledChanged) {
            // Only the enabled value comes from the effect; a later QualityChanged sets the same
            // slot back to true.
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, null, null, null, null, false, ((EnabledChanged) effect).enabled, null, null, null, 0.0f, 0.0f, null, 1040383);
        } else if (effect instanceof ProcessedImageChanged) {
            // The processed image fills the same slot that TexturesReady fills with its processed
            // texture, so whichever effect came last wins.
            ProcessedImageChanged imageChange = (ProcessedImageChanged) effect;
            return EditorFeature$State.copy(state, false, false, false, false, null, imageChange.processedImage, null, null, null, null, null, false, false, null, null, null, 0.0f, 0.0f, null, 1040319);
        } else if (effect instanceof StyleApplied) {
            // The applied set is rebuilt through SetOperations.plus, so the incoming state's set
            // is left as it was.
            StyleApplied styleApplied = (StyleApplied) effect;
            // Both additions go into sets, so applying the same style again leaves the styles and
            // the ids unchanged. The location is recorded with the id.
            Set appliedStyles = SetOperations.plus(state.appliedStyles, styleApplied.style);

            // Style ids and applied styles are separate sets, so after AnalyticsStyleIdsCleared
            // the ids start over while the applied styles still hold every earlier style, and the
            // two can differ.
            LinkedHashSet styleIds = SetOperations.plus(state.analytics.styleIds, styleApplied.style.getId());
            // The location replaces any earlier one, so only the most recent applied style's
            // location is kept.
            EditorFeature$State.Analytics analytics = EditorFeature$State.Analytics.copy(state.analytics, null, styleApplied.location, false, styleIds, 0, null, 53);
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, null, null, null, null, false, false, null, null, appliedStyles, 0.0f, 0.0f, analytics, 458751);
        } else if (effect instanceof StylesUpdated) {
            // The effect's style and style list fill the two slots that EditorInitialized loads
            // with the daily style and style list, so both are replaced together.
            StylesUpdated stylesUpdated = (StylesUpdated) effect;
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, null, null, null, null, false, false, stylesUpdated.style, stylesUpdated.styles, null, 0.0f, 0.0f, null, 999423);
        } else if (effect instanceof ToolSelected) {
            // Only the selected tool changes; quality, pipeline and flags are passed as
            // placeholders.
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, null, null, ((ToolSelected) effect).tool, null, false, false, null, null, null, 0.0f, 0.0f, null, 1047551);
        } else if (effect instanceof QualityChanged) {
            // A quality change also passes true in the position that EnabledChanged writes, so
            // changing quality turns that flag on.
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, null, null, null, ((QualityChanged) effect).newQuality, false, true, null, null, null, 0.0f, 0.0f, null, 1038335);
        } else if (effect instanceof AnalyticsMarked) {
            // This is the only branch that passes true to the third Analytics argument, and no
            // branch here passes false with that argument selected.
            EditorFeature$State.Analytics analytics = state.analytics;
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, null, null, null, null, false, false, null, null, null, 0.0f, 0.0f, EditorFeature$State.Analytics.copy(analytics, null, null, true, null, 0, null, 59), 524287);
        } else if (effect instanceof BitmapChanged) {
            // The new bitmap fills the slot that EditorInitialized fills with the background
            // image.
            return EditorFeature$State.copy(state, false, false, false, false, null, null, ((BitmapChanged) effect).bitmap, null, null, null, null, false, false, null, null, null, 0.0f, 0.0f, null, 1048447);
        } else if (effect instanceof ReadyChanged) {
            // Ready and progress come from separate effects and fill separate flag slots, so
            // setting one does not touch the other.
            return EditorFeature$State.copy(state, false, false, false, ((ReadyChanged) effect).ready, null, null, null, null, null, null, null, false, false, null, null, null, 0.0f, 0.0f, null, 1048567);
        } else if (effect instanceof ProgressChanged) {
            return EditorFeature$State.copy(state, false, false, ((ProgressChanged) effect).inProgress, false, null, null, null, null, null, null, null, false, false, null, null, null, 0.0f, 0.0f, null, 1048571);
        } else if (effect instanceof SourceChanged) {
            // The source is the last Analytics argument, and every other analytics value is
            // carried over from the incoming state.
            return EditorFeature$State.copy(state, false, false, false, false, null, null, null, null, null, null, null, false, false, null, null, null, 0.0f, 0.0f, EditorFeature$State.Analytics.copy(
                    state.analytics, null, null, false, null, 0, ((SourceChanged) effect).source, 31), 524287);
        } else if (effect instanceof ActionEffect || effect instanceof StatelessEffect || effect instanceof PassThroughEffect) {
            // No copy is made, so the result is the very same object that was passed in.
            return state;
        } else {
            // The route mapper throws the same exception for an unknown navigation, so an unlisted
            // effect fails in both places.
            throw new androidx.fragment.app.q_2(0);
        }
    }
}
