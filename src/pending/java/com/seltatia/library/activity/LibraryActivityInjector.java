/*
 * Fills seven fields of a LibraryActivity for Dagger. The constructor keeps one Provider per
 * dependency, and injectMembers asks each provider for a value and hands it to the matching static
 * inject method. Each provider is asked once per injectMembers run, so whether the activity shares
 * an instance with other consumers depends on how that provider was bound, not on this class. The
 * static methods also work alone to set a single field.
 */
package com.seltatia.library.activity;

import com.facebook.Do0lo;
import com.seltatia.O1O1O.I1OQ0.ChangeStateListenerFactory;
import com.seltatia.styles2.LibraryService;
import com.seltatia.styles2.StylesState;
import com.seltatia.library.ui.BlockViewModelFactory;
import com.seltatia.library.ui.LibraryStyleViewModelFactory;
import com.seltatia.network2.OfflineModels;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each static method assigns straight to a LibraryActivity field, so those fields must stay
 * non-private and visible from this package; renaming one breaks its injector.
 */
public final class LibraryActivityInjector implements MembersInjector<LibraryActivity> {
    /**
     * Providers are held rather than values, so no dependency is requested until injectMembers
     * runs.
     */
    private final Provider<Do0lo> facebookSdkProvider;
    private final Provider<ChangeStateListenerFactory> sessionStateProvider;
    private final Provider<LibraryService> libraryServiceProvider;
    private final Provider<StylesState> userEventsProvider;
    private final Provider<BlockViewModelFactory> blockViewModelFactoryProvider;
    private final Provider<LibraryStyleViewModelFactory> trackerProvider;
    private final Provider<OfflineModels> offlineModelsProvider;

    /**
     * No argument is null-checked here; a null provider fails only later, when injectMembers calls
     * get() on it.
     */
    public LibraryActivityInjector(Provider<Do0lo> facebookSdkProvider, Provider<ChangeStateListenerFactory> sessionStateProvider, Provider<LibraryService> libraryServiceProvider, Provider<StylesState> userEventsProvider, Provider<BlockViewModelFactory> blockViewModelFactoryProvider, Provider<LibraryStyleViewModelFactory> trackerProvider, Provider<OfflineModels> offlineModelsProvider) {
        this.facebookSdkProvider = facebookSdkProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.libraryServiceProvider = libraryServiceProvider;
        this.userEventsProvider = userEventsProvider;
        this.blockViewModelFactoryProvider = blockViewModelFactoryProvider;
        this.trackerProvider = trackerProvider;
        this.offlineModelsProvider = offlineModelsProvider;
    }

    @Override
    public void injectMembers(LibraryActivity instance) {
        // Fields are set in this fixed order, with one get() per provider per call; injecting the
        // same activity again overwrites every field with whatever each provider returns at that
        // time.
        injectFacebookSdk(instance, facebookSdkProvider.get());
        injectSessionState(instance, sessionStateProvider.get());
        injectLibraryService(instance, libraryServiceProvider.get());
        injectUserEvents(instance, userEventsProvider.get());
        injectBlockViewModelFactory(instance, blockViewModelFactoryProvider.get());
        injectTracker(instance, trackerProvider.get());
        injectOfflineModels(instance, offlineModelsProvider.get());
    }


    /**
     * Being public and static, this sets just one field and needs none of the seven providers.
     */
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
        // This is the last assignment, so once injectMembers returns after it, all seven fields
        // have been written.
        instance.offlineModels = offlineModels;
    }
}
