/*
 * Assembles the editor feature around a state that is restored from the saved bundle, or built
 * fresh, before the superclass is constructed. After super returns, the constructor registers a
 * RestorableStateSupplier under the same class-name key that restoreState reads, so the two stay
 * paired. b() tears down in a fixed order: the presenter first, then the interactor, then the
 * current state object.
 */
package com.seltatia.editor.domain;

import app.editor.actions.EditorReducer;
import app.editor.actions.EditorViewModel;
import app.editor.actions.Noop;
import app.editor.actions.StateFlagPredicate;

import android.os.Bundle;

import com.seltatia.beauty.pipeline.Pipeline;

public final class EditorFeature extends M4.m_2 implements K4.a_2 {
    public final EditorFeatureHandler presenter;
    public final EditorViewModel interactor;
    public final StateFlagPredicate defaultMode = StateFlagPredicate.predicate;

    public EditorFeature(
        H4.a_2 timeCapsule,
        EditorFeatureHandler presenter,
        EditorRouteMapper newsMapper,
        EditorStateReducer effectHandler,
        EditorReducer stateActionMapper,
        EditorViewModel interactor
    ) {
        // restoreState is static because it must run inside the super(...) argument list, before
        // any field of this object has been assigned.
        super(restoreState(timeCapsule), new Noop(), interactor, presenter, effectHandler, stateActionMapper, newsMapper);
        this.presenter = presenter;
        this.interactor = interactor;

        // The key EditorFeature.class.toString() must match the key used in restoreState,
        // otherwise a saved state would never be found on the next creation.
        RestorableStateSupplier restorableState = new RestorableStateSupplier(this);
        timeCapsule.b.put(EditorFeature.class.toString(), restorableState);
    }

    @Override
    public final void b() {
        presenter.release();
        interactor.dispose();

        EditorFeature$State state = (EditorFeature$State) h6.r_2.T(h.a());
        state.release();
    }

    // Builds the initial state from the saved bundle, or a fresh one when nothing was saved.
    private static EditorFeature$State restoreState(H4.a_2 timeCapsule) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeCapsule, "timeCapsule");
        EditorFeature$State.Analytics analytics;
        EditorFeature$State state;

        EditorFeature$State.Restorable restorable = null;
        Bundle bundle = timeCapsule.a;
        // Both a null bundle and a missing entry under the key leave restorable null, and both
        // lead to the fresh-state branch.
        if (bundle != null) {
            restorable = (EditorFeature$State.Restorable) bundle.getParcelable(EditorFeature.class.toString());
        }
        if (restorable != null) {
            // Only the analytics source and screen are copied from the saved Restorable; the third
            // argument is a fixed constant.
            analytics = new EditorFeature$State.Analytics(restorable.analyticsSource, restorable.analyticsScreen, 29);
            Pipeline.State styleApplicationState = restorable.pipelineState;

            state = new EditorFeature$State(
                restorable.imagePath,
                styleApplicationState,
                analytics,
                523759
            );
        } else {
            // With nothing saved, the image path, pipeline state and analytics are all null, and
            // only the fixed constant is passed.
            state = new EditorFeature$State(
                null,
                null,
                null,
                1048575
            );
        }
        return state;
    }
}
