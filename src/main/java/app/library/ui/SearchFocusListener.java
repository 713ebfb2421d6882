/*
 * Reacts to the library search field gaining or losing focus. Gaining focus logs a search tap,
 * shows the search results container, clicks the field once if search mode is still off, and runs
 * an empty search. Losing focus with a blank query reloads the content behind the search, either
 * the library or the favorites, depending on the activity's libraryType.
 */
package app.library.ui;

import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;

import analytics.destinations.DestinationNames;
import analytics.events.LibraryActivityBinding;

import app.analytics.ObjectHolder;
import app.library.LibraryFragment;
import app.library.LibraryFragment2;
import app.media.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.widgets.PrismaEditText;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final LibraryActivity activity;
    public final PrismaEditText searchField;

    public SearchFocusListener(LibraryActivity libraryActivity, PrismaEditText prismaEditText) {
        this.activity = libraryActivity;
        this.searchField = prismaEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = LibraryActivity.REQUEST_CODE;
        LibraryActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View searchField = this.searchField;
        Intrinsics.checkNotNullParameter(searchField, "$this_with");
        if (z) {
            new ObjectHolder("library_search_tap", null, DestinationNames.firebaseAmplitudeList, 10).sendAnalyticsEvent();
            LibraryActivityBinding libraryActivityBinding = this$0.binding;
            if (libraryActivityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FrameLayout vSearchListContainer = (FrameLayout) libraryActivityBinding.searchListContainer;
            Intrinsics.checkNotNullExpressionValue(vSearchListContainer, "vSearchListContainer");
            AppUtils.showView(vSearchListContainer);
            if (!this$0.searchMode) {
                // callOnClick runs the field's own click listener, if one is set; it is skipped
                // when search mode is already on.
                searchField.callOnClick();
            }
            // Runs with an empty query on every focus gain, whatever text the field already holds.
            this$0.performSearch("");
            return;
        }
        LibraryActivityBinding libraryActivityBinding2 = this$0.binding;
        if (libraryActivityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Editable text = ((PrismaEditText) libraryActivityBinding2.searchEditText).getText();
        // Returns when the text is null or has any non-blank character, so only a non-null blank
        // query leads to a reload.
        if (text == null || !StringsKt.isBlank(text)) {
            return;
        }
        // Ordinal 0 reloads the library and 1 the favorites; any other library type reloads
        // nothing.
        int ordinal = this$0.libraryType.ordinal();
        if (ordinal == 0) {
            ((LibraryFragment) this$0.libraryFragment.getValue()).loadLibrary();
        } else if (ordinal == 1) {
            ((LibraryFragment2) this$0.favoritesFragment.getValue()).loadFavoriteStyles();
        }
    }
}
