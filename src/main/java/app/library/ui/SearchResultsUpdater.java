/*
 * Shows the outcome of a library search once results arrive. It always hides the search progress
 * view first. A non-empty list either fills the list view or, when search mode is off, is replaced
 * by a single retry item; an empty list switches to the empty state with the same texts and
 * visibility rules that SearchEmptyStateUpdater uses. create and invoke build a fresh copy over
 * the same binding, list and activity, and the body finishes without suspending.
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
import com.seltatia.widgets.progress.PrismaProgressView;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import widgets.recycler.ItemListController;

import items.RetryItem;

public final class SearchResultsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LibraryActivityBinding binding;
    public final LibraryActivity activity;
    public final List results;

    public SearchResultsUpdater(LibraryActivityBinding libraryActivityBinding, List list, LibraryActivity libraryActivity, Continuation continuation) {
        super(2, continuation);
        this.binding = libraryActivityBinding;
        this.results = list;
        this.activity = libraryActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LibraryActivityBinding libraryActivityBinding = this.binding;
        PrismaProgressView vSearchProgress = (PrismaProgressView) libraryActivityBinding.searchProgress;
        Intrinsics.checkNotNullExpressionValue(vSearchProgress, "vSearchProgress");
        AppUtils.setGone(vSearchProgress);
        List list = this.results;
        // true ^ isEmpty() negates the check, so isEmpty holds true when the list has items and
        // the first branch handles the non-empty case.
        boolean isEmpty = true ^ ((Collection) list).isEmpty();
        LibraryActivity libraryActivity = this.activity;
        if (isEmpty) {
            // listDecorator is late-initialized; each read checks it again and throws if it was
            // never set.
            ItemListController itemListController = libraryActivity.listDecorator;
            if (itemListController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listDecorator");
                throw null;
            }
            itemListController.clear();
            // With search mode off the results are not listed; a RetryItem bound to LibraryAction
            // kind 1 takes their place.
            if (libraryActivity.searchMode) {
                ItemListController itemListController2 = libraryActivity.listDecorator;
                if (itemListController2 != null) {
                    itemListController2.addItems(list);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listDecorator");
                    throw null;
                }
            } else {
                ItemListController itemListController3 = libraryActivity.listDecorator;
                if (itemListController3 != null) {
                    itemListController3.addItem(new RetryItem(new LibraryAction(libraryActivity, 1)));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listDecorator");
                    throw null;
                }
            }
            ((RecyclerView) libraryActivityBinding.searchList).scrollToPosition(0);
            LinearLayout vSearchEmpty = (LinearLayout) libraryActivityBinding.searchEmptyView;
            Intrinsics.checkNotNullExpressionValue(vSearchEmpty, "vSearchEmpty");
            AppUtils.setGone(vSearchEmpty);
            RecyclerView rvStylesSearch = (RecyclerView) libraryActivityBinding.searchList;
            Intrinsics.checkNotNullExpressionValue(rvStylesSearch, "rvStylesSearch");
            AppUtils.showView(rvStylesSearch);
        } else {
            ((TextView) libraryActivityBinding.emptyTitleView).setText(libraryActivity.searchMode ? 2131886447 : 2131886570);
            ((TextView) libraryActivityBinding.emptySubtitleView).setText(libraryActivity.searchMode ? 2131886446 : 2131886569);
            TextView vExplorePrismaClassic = (TextView) libraryActivityBinding.explorePrismaClassicView;
            Intrinsics.checkNotNullExpressionValue(vExplorePrismaClassic, "vExplorePrismaClassic");
            AppUtils.setVisible(vExplorePrismaClassic, libraryActivity.searchMode);
            LinearLayout vSearchEmpty2 = (LinearLayout) libraryActivityBinding.searchEmptyView;
            Intrinsics.checkNotNullExpressionValue(vSearchEmpty2, "vSearchEmpty");
            AppUtils.showView(vSearchEmpty2);
            RecyclerView rvStylesSearch2 = (RecyclerView) libraryActivityBinding.searchList;
            Intrinsics.checkNotNullExpressionValue(rvStylesSearch2, "rvStylesSearch");
            AppUtils.setGone(rvStylesSearch2);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchResultsUpdater(this.binding, this.results, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope for the cast; create ignores it and reuses
        // the captured binding, list and activity.
        return ((SearchResultsUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
