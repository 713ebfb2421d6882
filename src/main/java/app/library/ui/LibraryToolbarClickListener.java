/*
 * Handles toolbar and search clicks on the library screen, with clickType choosing the action. 0
 * goes back, 1 focuses the search field, 2 clears a non-empty search or otherwise acts as 1, and
 * any other value shows a notification only when search mode is off.
 */
package app.library.ui;

import android.text.Editable;
import android.view.View;

import analytics.events.LibraryActivityBinding;

import com.seltatia.widgets.notification.NotificationView;
import kotlin.jvm.internal.Intrinsics;
import app.viewconfig.IconTitleView;

import kotlin.text.StringsKt;

import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.widgets.PrismaEditText;

public final class LibraryToolbarClickListener implements View.OnClickListener {
    public final int clickType;
    public final LibraryActivity activity;

    public LibraryToolbarClickListener(LibraryActivity libraryActivity, int i) {
        this.clickType = i;
        this.activity = libraryActivity;
    }

    @Override
    public final void onClick(View view) {
        LibraryActivity this$0 = this.activity;
        switch (this.clickType) {
            case 0:
                int i = LibraryActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Takes the same path as the system back button, including any override the
                // activity has.
                this$0.onBackPressed();
                return;
            case 1:
                int i2 = LibraryActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                LibraryActivityBinding libraryActivityBinding = this$0.binding;
                if (libraryActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((PrismaEditText) libraryActivityBinding.searchEditText).requestFocusFromTouch();
                return;
            case 2:
                int i3 = LibraryActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                LibraryActivityBinding libraryActivityBinding2 = this$0.binding;
                if (libraryActivityBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable text = ((PrismaEditText) libraryActivityBinding2.searchEditText).getText();
                // Null or blank text is not cleared, so clearSearch never runs on an
                // empty query.
                if (text != null && !StringsKt.isBlank(text)) {
                    this$0.clearSearch();
                    return;
                }
                // Blank, the icon is faded out over the word Search (library_search_start): the
                // tap starts the search as kind 1 does.
                new LibraryToolbarClickListener(this$0, 1).onClick(view);
                return;
            default:
                int i4 = LibraryActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // In search mode the click does nothing; outside it a NotificationView is shown
                // with a fixed ViewConfig.
                if (!this$0.searchMode) {
                    int i5 = IconTitleView.DEFAULT_VARIANT;
                    NotificationView.Companion.show(this$0, new NotificationView.ViewConfig(2131231072, 2131886575, 2131886574, 1300L));
                    return;
                }
                return;
        }
    }
}
