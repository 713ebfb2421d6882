/*
 * Builds LibraryStyleState objects. Each one gets the injected image loader, library service and
 * subscription service, plus the style, divider flag, listener and section name given for that
 * call. The constructor takes the three collaborators through injection and rejects null for each.
 * createState combines them with the call's arguments. createState$default serves callers that
 * leave out the section.
 */
package com.seltatia.library.ui;

import com.seltatia.core.library.LibraryService;
import com.seltatia.library.model.LibraryStyle;
import com.seltatia.subscription.factory.SubscriptionService;

import javax.inject.Inject;

import OQQQO.OQQQO.I0OoI.lO01D;
import lO0o1.IolII.O10DI.D00ID;

public final class LibraryStateCreator {
    private final LibraryService libraryService;
    private final SubscriptionService subscriptionService;
    private final lO01D imageLoader;

    @Inject
    public LibraryStateCreator(lO01D imageLoader, LibraryService libraryService, SubscriptionService subscriptionService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(libraryService, "libraryService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionService, "subscriptionService");
        this.imageLoader = imageLoader;
        this.libraryService = libraryService;
        this.subscriptionService = subscriptionService;
    }

    /**
     * Default-argument bridge. Bit 8 of mask marks the fourth argument, section, as omitted, so
     * section becomes null and createState then turns it into "library". For example, mask 8 with
     * section "x" still produces section "library". Other mask bits and marker are not read.
     */
    public static LibraryStyleState createState$default(LibraryStateCreator creator, LibraryStyle style, boolean showDivider, D00ID listener, String section, int mask, Object marker) {
        if ((mask & 8) != 0) {
            section = null;
        }

        return creator.createState(style, showDivider, listener, section);
    }

    public final LibraryStyleState createState(LibraryStyle style, boolean showDivider, D00ID<? super LibraryStyleState, ? super Boolean, ? super String, lO0o1.DQoD0> changeStateListener, String section) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(style, "style");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changeStateListener, "changeStateListener");
        LibraryStyleState state;
        // A null section falls back to "library"; a non-null section is passed through as given.
        state = new LibraryStyleState(imageLoader, style, changeStateListener, subscriptionService, libraryService, showDivider, section == null ? "library" : section);
        return state;
    }
}
