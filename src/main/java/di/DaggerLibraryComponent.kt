/*
 * Copies services from the application component into the fields of the two library fragments,
 * building per-fragment helpers on the way. Each inject method reads back fields it has just set,
 * so the order of its assignments matters. The builder refuses to build until an application
 * component is given.
 */
package di

import analytics.events.AppComponent
import app.library.LibraryFragment
import app.library.LibraryFragment2
import app.library.StyleItemFactory
import app.parcel.OnlineProcessingSettings
import com.bumptech.glide.Glide
import images.DataStore

/**
 * Fills the injected fields of the library tabs from the application component.
 */
class DaggerLibraryComponent private constructor(val appComponent: AppComponent) {

    class Builder {
        private var appComponent: AppComponent? = null

        fun appComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        /**
         * checkNotNull throws IllegalStateException with this message when appComponent was never
         * set.
         */
        fun build(): DaggerLibraryComponent =
            DaggerLibraryComponent(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    fun inject(fragment: LibraryFragment2) {
        fragment.stylesGateway = appComponent.billingClient
        fragment.connectivityDetector = appComponent.connectivity
        // Wraps the stylesGateway assigned two lines above. Moving this before that assignment
        // would wrap whatever the field held before.
        fragment.changeStateListenerFactory = listeners.ChangeStateListener.Factory(app.library.style.CallbackWrapper(fragment.stylesGateway))
        fragment.configService = OnlineProcessingSettings(appComponent.createRequestFactory(), appComponent.eventFlow)
        // Needs configService from the line before. The DataStore holds a Glide request manager
        // tied to this fragment.
        fragment.libraryStyleViewModelFactory = styleItemFactory(Glide.with(fragment).let(::DataStore), fragment.stylesGateway, fragment.configService)
    }

    fun inject(fragment: LibraryFragment) {
        fragment.stylesGateway = appComponent.billingClient
        fragment.connectivityDetector = appComponent.connectivity
        fragment.changeStateListenerFactory = listeners.ChangeStateListener.Factory(app.library.style.CallbackWrapper(fragment.stylesGateway))
        // One loader serves both the style cells and the collections here, while the
        // LibraryFragment2 path makes one inline.
        val imageLoader = DataStore(Glide.with(fragment))
        fragment.configService = OnlineProcessingSettings(appComponent.createRequestFactory(), appComponent.eventFlow)
        fragment.libraryStyleViewModelFactory = styleItemFactory(imageLoader, fragment.stylesGateway, fragment.configService)
        fragment.stylesCollectionViewModelFactory = stylecollections.StylesCollectionViewModelFactory(imageLoader)
        fragment.collectionsNavigator = navigation.SampleCollectionNavigator(fragment)
    }

    /** The factory of the style cells, as the library screen builds it. */
    fun styleItemFactory(imageLoader: DataStore, stylesGateway: app.library.sync.LibraryRepository, configService: OnlineProcessingSettings): StyleItemFactory =
        StyleItemFactory(
            imageLoader, stylesGateway, appComponent.userRepository, appComponent.subscriptionService,
            configService
        )

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
