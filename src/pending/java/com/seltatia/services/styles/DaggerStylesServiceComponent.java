/*
 * Builds the object graph for StylesLoadAndroidService from an AppComponent and three module
 * objects, then injects it. Control enters at inject, which calls getStylesConfig; that getter
 * walks down through the downloader, repository, file loader, cache and device-information
 * getters. Every private getter builds its result anew on each call and fetches shared values from
 * appModule again, so nothing is cached between or within injections. Each value from appModule is
 * null-checked, and a null throws NullPointerException. A component can only be made through
 * Builder.build, which fills the module fields before the private constructor runs initialize.
 */
package com.seltatia.services.styles;

import okhttp3.OkHttpClient;

import android.content.Context;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.border.BorderModule;
import com.seltatia.border.BorderModuleFactory;
import com.seltatia.di.device.DeviceInfoSource;
import com.seltatia.di.device.DeviceInformationProvider;
import com.seltatia.device.info.DeviceSerializer;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.logging.ReleaseLogTree;
import com.seltatia.network2.FileDownloader;
import com.seltatia.network2.OfflineModels;
import com.seltatia.preferences.PreferenceStore;
import com.seltatia.storage.ReferrerClient;
import com.seltatia.storage.StylesStateFactory;
import com.seltatia.storage.StylesStorageFactory;
import com.seltatia.library.model.StylesStorage;
import com.seltatia.styles2.StylesState;
import com.seltatia.styles.FileDownloaderFactory;
import com.seltatia.styles.StylesConfigFactory;
import com.seltatia.styles.StylesImageModule;
import com.seltatia.styles.StylesModule;
import com.seltatia.styles.cache.StylesCache;
import com.seltatia.styles.combined.CombinedStyles;
import com.seltatia.styles.image.ImageMapper;
import com.seltatia.styles.image.ImageState;
import com.seltatia.styles.image.StylesConfig;

import dagger.internal.Preconditions;

public final class DaggerStylesServiceComponent implements StylesServiceComponent {
    /**
     * Copied from the builder in initialize. Builder has no setter for it, so it is always the
     * default instance created in build.
     */
    private StylesModule stylesModule;
    /**
     * Source of the app-wide values (context, resources, preferences, HTTP client, log tree and
     * others). Getters call it again each time rather than keeping its results.
     */
    private AppComponent appModule;
    /**
     * Holds a ReferrerClient, which is passed to both the StylesState and the StylesStorage
     * factory methods.
     */
    private ReferrerClient networkModule;
    /**
     * Holds a BorderModule despite its name. Only getStylesLoader uses it.
     */
    private BorderModule styleRepository;

    /**
     * Injects three members in order: the styles config, a device-information provider and the
     * image-state provider from appModule. The config is built first and creates its own
     * DeviceInformationProvider, so the instance injected next is a separate object. A null
     * image-state provider throws only after the first two members are already set.
     */
    private StylesLoadAndroidService injectStylesLoadService(StylesLoadAndroidService stylesLoadAndroidService) {
        StylesLoadAndroidServiceMembersInjector.inject(stylesLoadAndroidService, getStylesConfig());
        StylesLoadAndroidServiceMembersInjector.inject(stylesLoadAndroidService, getStylesPreferences());
        QI0Qo.oDDlo.OollO.Q11D1<ImageState> imageStateProvider = this.appModule.getImageStateProvider();
        Preconditions.checkNotNull(imageStateProvider, "Cannot return null from a non-@Nullable component method");
        StylesLoadAndroidServiceMembersInjector.inject(stylesLoadAndroidService, imageStateProvider);
        return stylesLoadAndroidService;
    }

    /**
     * Builds a FileDownloader from stylesModule and the app's OkHttpClient. Each getFileLoader
     * call makes a new one.
     */
    private FileDownloader getFileStorage() {
        StylesModule stylesModule = this.stylesModule;
        OkHttpClient httpClient = this.appModule.getHttpClient();
        Preconditions.checkNotNull(httpClient, "Cannot return null from a non-@Nullable component method");
        return FileDownloaderFactory.provideDownloader(stylesModule, httpClient);
    }

    /**
     * Reads the release log tree here and again inside getStylesRepository, so one call makes two
     * reads from appModule. It also builds a new StylesStorage to pass along.
     */
    private StylesState getStylesDownloader() {
        ReferrerClient networkModule = this.networkModule;
        ReleaseLogTree logTree = this.appModule.getReleaseLogTree();
        Preconditions.checkNotNull(logTree, "Cannot return null from a non-@Nullable component method");
        return StylesStateFactory.provideStylesState(networkModule, logTree, getStylesRepository());
    }

    /**
     * Combines the BorderModule held in styleRepository with the app Resources.
     */
    private QI0Qo.QI0Qo.OollO.Q11D1 getStylesLoader() {
        BorderModule borderModule = this.styleRepository;
        Resources resources = this.appModule.getResources();
        Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable component method");
        return BorderModuleFactory.provideBorder(borderModule, resources);
    }

    /**
     * Gathers the combined-styles provider, log tree and preference store, checking each one for
     * null before the factory call. Each call returns a new storage, and getStylesDownloader is
     * its only caller.
     */
    private StylesStorage getStylesRepository() {
        ReferrerClient networkModule = this.networkModule;
        QI0Qo.oDDlo.OollO.Q11D1<CombinedStyles> combinedStyles = this.appModule.getCombinedStylesProvider();
        Preconditions.checkNotNull(combinedStyles, "Cannot return null from a non-@Nullable component method");
        ReleaseLogTree logTree = this.appModule.getReleaseLogTree();
        Preconditions.checkNotNull(logTree, "Cannot return null from a non-@Nullable component method");
        PreferenceStore preferenceStore = this.appModule.getPreferences();
        Preconditions.checkNotNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
        return StylesStorageFactory.provideStylesStorage(networkModule, combinedStyles, logTree, preferenceStore);
    }

    /**
     * Each call builds a new ImageFileManager on the app context.
     */
    private ImageFileManager getFileStore() {
        Context context = this.appModule.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return new ImageFileManager(context);
    }

    /**
     * Each call builds a new StylesCache over the app preference store.
     */
    private StylesCache getStylesCache() {
        PreferenceStore preferenceStore = this.appModule.getPreferences();
        Preconditions.checkNotNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
        return new StylesCache(preferenceStore);
    }

    /**
     * Reads the context here, and getFileStore reads it again. Three new collaborators are built
     * for each OfflineModels.
     */
    private OfflineModels getFileLoader() {
        Context context = this.appModule.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        ImageFileManager fileStore = getFileStore();
        QI0Qo.QI0Qo.OollO.Q11D1 stylesLoader = getStylesLoader();
        FileDownloader fileStorage = getFileStorage();
        return new OfflineModels(context, fileStore, stylesLoader, fileStorage);
    }

    /**
     * Root of the config graph. One call reads preferences from appModule three times (in
     * getStylesRepository, in getStylesCache and at the end here) and reads resources twice (here
     * and in getStylesLoader). The arguments are passed in the order that provideStylesConfig
     * takes them.
     */
    private StylesConfig getStylesConfig() {
        StylesModule stylesModule = this.stylesModule;
        Resources resources = this.appModule.getResources();
        Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable component method");
        ImageMapper imageMapper = StylesImageModule.provideImageMapper(stylesModule);
        StylesState stylesDownloader = getStylesDownloader();
        OfflineModels fileLoader = getFileLoader();
        StylesCache stylesCache = getStylesCache();
        DeviceInformationProvider stylesPreferences = getStylesPreferences();
        PreferenceStore preferenceStore = this.appModule.getPreferences();
        Preconditions.checkNotNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
        return StylesConfigFactory.provideStylesConfig(stylesModule, resources, imageMapper, stylesDownloader, fileLoader, stylesCache, stylesPreferences, preferenceStore);
    }

    /**
     * Builds a new DeviceInformationProvider from the context, the device info source and the
     * serializer. During one injection this runs twice: once for the config and once for direct
     * injection.
     */
    private DeviceInformationProvider getStylesPreferences() {
        Context context = this.appModule.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        DeviceInfoSource deviceInfo = this.appModule.getDeviceInfoSource();
        Preconditions.checkNotNull(deviceInfo, "Cannot return null from a non-@Nullable component method");
        DeviceSerializer deviceSerializer = this.appModule.getDeviceSerializer();
        Preconditions.checkNotNull(deviceSerializer, "Cannot return null from a non-@Nullable component method");
        return new DeviceInformationProvider(context, deviceInfo, deviceSerializer);
    }

    /**
     * The only way to obtain a component, because the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The three module fields are never null here, because build replaces any unset module with a
     * default before construction.
     */
    private void initialize(Builder builder) {
        this.stylesModule = builder.stylesModule;
        this.appModule = builder.appComponent;
        this.networkModule = builder.networkModule;
        this.styleRepository = builder.borderModule;
    }

    /**
     * The injected instance returned by injectStylesLoadService is ignored. The caller's own
     * reference sees the changes.
     */
    @Override
    public void inject(StylesLoadAndroidService stylesLoadAndroidService) {
        injectStylesLoadService(stylesLoadAndroidService);
    }

    private DaggerStylesServiceComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Collects the inputs for one component. Only appComponent can be set from outside.
     */
    public static final class Builder {
        private StylesModule stylesModule;
        private ReferrerClient networkModule;
        private AppComponent appComponent;
        private BorderModule borderModule;

        private Builder() {
        }

        /**
         * Puts a new default instance in place of each unset module, then requires appComponent.
         * If appComponent was never set, it throws IllegalStateException naming AppComponent.
         */
        public StylesServiceComponent build() {
            if (this.stylesModule == null) {
                this.stylesModule = new StylesModule();
            }
            if (this.networkModule == null) {
                this.networkModule = new ReferrerClient();
            }
            if (this.borderModule == null) {
                this.borderModule = new BorderModule();
            }
            if (this.appComponent != null) {
                int i = 3 >> 0;
                return new DaggerStylesServiceComponent(this);
            }
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }

        /**
         * Rejects null at once with NullPointerException, so build's missing-component check only
         * catches a setter that was never called.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
