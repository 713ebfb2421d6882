/*
 * Applies a new search-mode flag to the library activity and runs the search again with the
 * field's current text. The flag arrives as the first argument of invoke, and create stores it in
 * searchActive on a fresh copy before the body runs.
 */
package app.library.ui;

import android.text.Editable;

import analytics.events.LibraryActivityBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.widgets.PrismaEditText;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SearchModeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the Boolean argument; it is false until then.
     */
    public boolean searchActive;
    public final LibraryActivity activity;

    public SearchModeUpdater(LibraryActivity libraryActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = libraryActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.searchActive;
        LibraryActivity libraryActivity = this.activity;
        // Assigned before updateSearchMode and performSearch, so both are called while the
        // activity already holds the new value.
        libraryActivity.searchMode = z;
        libraryActivity.updateSearchMode(z);
        LibraryActivityBinding libraryActivityBinding = libraryActivity.binding;
        if (libraryActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Editable text = ((PrismaEditText) libraryActivityBinding.searchEditText).getText();
        String obj2;
        // A null Editable falls back to an empty query rather than skipping the search.
        if (text == null || (obj2 = text.toString()) == null) {
            obj2 = "";
        }
        libraryActivity.performSearch(obj2);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SearchModeUpdater searchModeUpdater = new SearchModeUpdater(this.activity, continuation);
        searchModeUpdater.searchActive = ((Boolean) obj).booleanValue();
        return searchModeUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Boolean; it is unboxed and boxed again before it reaches
        // create.
        return ((SearchModeUpdater) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
