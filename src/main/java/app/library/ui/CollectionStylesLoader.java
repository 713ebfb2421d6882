/*
 * Fills the collection screen's list once a list of collections arrives. It clears the current
 * items, swaps the progress bar for the recycler view, finds the collection whose id matches the
 * activity's collectionId and adds one item per style in it. Each item gets a flag telling whether
 * the style is the current daily style from the styles gateway state, three objects built on the
 * activity, and an identifier made from the collection name and the style's position. create and
 * invoke make a fresh copy bound to a new continuation and run the body at once, and nothing in
 * the body suspends.
 */
package app.library.ui;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatia.library.activity.LibraryCollectionActivity;
import com.seltatia.library.model.LibraryCollection;
import com.seltatia.library.model.LibraryStyle;
import com.seltatia.styles.storage.StylesGateway;

import databinding.ActivityLibraryCollectionBinding;
import app.library.StyleItemFactory;

import app.coroutine.CollectionUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.lambdas.ActionHandler;
import app.library.sync.LibraryRepository;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import widgets.recycler.ItemListController;

public final class CollectionStylesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LibraryCollectionActivity activity;
    /**
     * Candidate collections; only the first one whose id equals the activity's collectionId is
     * shown, and the rest are ignored.
     */
    public final List collections;

    public CollectionStylesLoader(LibraryCollectionActivity libraryCollectionActivity, List list, Continuation continuation) {
        super(2, continuation);
        this.activity = libraryCollectionActivity;
        this.collections = list;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no view is touched in that
        // case.
        ResultKt.throwOnFailure(obj);
        LibraryCollectionActivity libraryCollectionActivity = this.activity;
        // Clearing comes first, so when no collection matches, the list ends up empty but visible
        // rather than keeping stale items.
        libraryCollectionActivity.getListDecorator().clear();
        ActivityLibraryCollectionBinding activityBinding = libraryCollectionActivity.binding;
        LibraryCollection libraryCollection = null;
        // binding is a late-initialized property; reading it before it is set throws instead of
        // going on with null.
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityBinding.progressBar.setVisibility(View.GONE);
        ActivityLibraryCollectionBinding activityBinding2 = libraryCollectionActivity.binding;
        if (activityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityBinding2.recyclerView.setVisibility(View.VISIBLE);
        // Linear search that stops at the first match. If ids repeat, later collections with the
        // same id are never used, and a null collectionId matches only a collection whose id is
        // also null.
        Iterator it = this.collections.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((LibraryCollection) next).getId(), libraryCollectionActivity.collectionId)) {
                libraryCollection = (LibraryCollection) next;
                break;
            }
        }
        LibraryCollection libraryCollection2 = libraryCollection;
        if (libraryCollection2 != null) {
            int i = 0;
            for (Object obj2 : libraryCollection2.getStyles()) {
                // i is the 0-based position and i2 the 1-based one used in the item identifier, so
                // the first style gets the suffix 1.
                int i2 = i + 1;
                // i only goes negative if the counter wrapped past Integer.MAX_VALUE, which is
                // reported as an index overflow.
                if (i < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                LibraryStyle styleModel = (LibraryStyle) obj2;
                String name = libraryCollection2.getName();
                // Builds a slug from the collection name. It drops every character that is not an
                // ASCII letter, digit or space, lowercases with Locale.ROOT so the result does not
                // depend on the device language, then turns each space into an underscore. For
                // example 'Art & Pop 2' becomes 'Art  Pop 2', then 'art  pop 2', then
                // 'art__pop_2', since the removed ampersand leaves two spaces.
                Pattern compile = Pattern.compile("[^A-Za-z0-9 ]");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                Intrinsics.checkNotNullParameter(name, "input");
                String replaceAll = compile.matcher(name).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                String lowerCase = replaceAll.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String replace = lowerCase.replace(' ', '_');
                ItemListController listDecorator = libraryCollectionActivity.getListDecorator();
                StyleItemFactory styleViewModelFactory = libraryCollectionActivity.libraryStyleViewModelFactory;
                if (styleViewModelFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("libraryStyleViewModelFactory");
                    throw null;
                }
                String styleId = styleModel.getId();
                LibraryRepository libraryRepository = libraryCollectionActivity.stylesGateway;
                if (libraryRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stylesGateway");
                    throw null;
                }
                // The daily style comes from the gateway's current state value. When there is no
                // daily style the id is null, and no item is marked daily unless its own style id
                // is null too.
                LibraryStyle daily = ((StylesGateway.State) libraryRepository.getState().getValue()).getDaily();
                String id = daily != null ? daily.getId() : null;
                boolean areEqual = Intrinsics.areEqual(styleId, id);
                // The last argument is the per-item identifier, for example 'library_art__pop_2_1'
                // for the first style of the collection above.
                listDecorator.addItem(styleViewModelFactory.create(styleModel, areEqual,
                        new CollectionStateListener(libraryCollectionActivity, 0),
                        new ActionHandler(libraryCollectionActivity, 5),
                        new LibraryNavigation(libraryCollectionActivity, 3),
                        "library", "library_" + replace + "_" + i2));
                i = i2;
            }
            // Scroll is reset only when a matching collection was found.
            libraryCollectionActivity.getListDecorator().resetScroll();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CollectionStylesLoader(this.activity, this.collections, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance through create and runs it at once with Unit as the resume value;
        // the first argument must be a CoroutineScope for the cast to succeed.
        return ((CollectionStylesLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
