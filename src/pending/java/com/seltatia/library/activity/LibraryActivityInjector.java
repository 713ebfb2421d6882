package com.seltatia.library.activity;

import com.facebook.Do0lo;
import com.seltatia.O1O1O.I1OQ0.ChangeStateListenerFactory;
import com.seltatia.styles2.LibraryService;
import com.seltatia.styles2.StylesState;
import com.seltatia.library.ui.BlockViewModelFactory;
import com.seltatia.library.ui.LibraryStyleViewModelFactory;
import com.seltatia.network2.OfflineModels;

import dagger.MembersInjector;

/**
 * Each static method assigns straight to a LibraryActivity field, so those fields must stay
 * non-private and visible from this package; renaming one breaks its injector.
 */
public final class LibraryActivityInjector implements MembersInjector<LibraryActivity> {

    public static void injectFacebookSdk(LibraryActivity instance, Do0lo facebookSdk) {
        instance.facebookSdk = facebookSdk;
    }

    public static void injectSessionState(LibraryActivity instance, ChangeStateListenerFactory sessionState) {
        instance.sessionState = sessionState;
    }

    public static void injectLibraryService(LibraryActivity instance, LibraryService libraryService) {
        instance.libraryService = libraryService;
    }

    public static void injectUserEvents(LibraryActivity instance, StylesState userEvents) {
        instance.userEvents = userEvents;
    }

    public static void injectBlockViewModelFactory(LibraryActivity instance, BlockViewModelFactory blockViewModelFactory) {
        instance.blockViewModelFactory = blockViewModelFactory;
    }

    /**
     * The argument is stored as given, with no null check; the tracker field holds a
     * LibraryStyleViewModelFactory.
     */
    public static void injectTracker(LibraryActivity instance, LibraryStyleViewModelFactory tracker) {
        instance.tracker = tracker;
    }

    public static void injectOfflineModels(LibraryActivity instance, OfflineModels offlineModels) {
        instance.offlineModels = offlineModels;
    }
}
