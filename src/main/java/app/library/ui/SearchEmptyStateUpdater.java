/*
 * Switches the library search area to its empty state. It sets the empty title and subtitle to one
 * of two string pairs chosen by the activity's searchMode, shows the explore-classic view only in
 * search mode, shows the empty view and hides the search results list. The body runs straight
 * through without suspending, and create and invoke build a fresh copy with the same binding and
 * activity for each run.
 */
package app.library.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.events.LibraryActivityBinding;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.media.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import com.seltatia.library.activity.LibraryActivity;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SearchEmptyStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LibraryActivityBinding binding;
    public final LibraryActivity activity;

    public SearchEmptyStateUpdater(LibraryActivityBinding libraryActivityBinding, LibraryActivity libraryActivity, Continuation continuation) {
        super(2, continuation);
        this.binding = libraryActivityBinding;
        this.activity = libraryActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LibraryActivityBinding libraryActivityBinding = this.binding;
        ((TextView) libraryActivityBinding.emptyTitleView).setText(this.activity.searchMode ? 2131886447 : 2131886570);
        ((TextView) libraryActivityBinding.emptySubtitleView).setText(this.activity.searchMode ? 2131886446 : 2131886569);
        TextView vExplorePrismaClassic = (TextView) libraryActivityBinding.explorePrismaClassicView;
        Intrinsics.checkNotNullExpressionValue(vExplorePrismaClassic, "vExplorePrismaClassic");
        AppUtils.setVisible(vExplorePrismaClassic, this.activity.searchMode);
        LinearLayout vSearchEmpty = (LinearLayout) libraryActivityBinding.searchEmptyView;
        Intrinsics.checkNotNullExpressionValue(vSearchEmpty, "vSearchEmpty");
        // The empty view is shown and the results list hidden as a pair, so the empty view takes
        // the list's place.
        AppUtils.showView(vSearchEmpty);
        RecyclerView rvStylesSearch = (RecyclerView) libraryActivityBinding.searchList;
        Intrinsics.checkNotNullExpressionValue(rvStylesSearch, "rvStylesSearch");
        AppUtils.setGone(rvStylesSearch);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchEmptyStateUpdater(this.binding, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope for the cast, but create does not otherwise
        // use it.
        return ((SearchEmptyStateUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
