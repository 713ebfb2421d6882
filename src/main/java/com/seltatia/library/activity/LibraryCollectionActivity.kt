/*
 * Shows the styles of one library collection in a grid. onCreate finds the layout's views, builds
 * the binding and wires dependencies from the application component. It then reads the collection
 * id and name from the intent. Last, it launches a styles observer on the default dispatcher and a
 * styles loader on the IO dispatcher, and both are handed this activity. Each network change
 * launches the loader again, and showNoNetwork offers a plain dialog for the offline case.
 */
package com.seltatia.library.activity

import com.seltatia.PrismaApplication
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.coroutine.createDefaultScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.library.StyleItemFactory
import app.library.style.CallbackWrapper
import app.library.sync.LibraryRepository
import app.library.ui.StylesLoadCoroutine
import app.library.ui.StylesObserveCoroutine
import app.parcel.OnlineProcessingSettings
import listeners.ChangeStateListener
import images.DataStore
import com.bumptech.glide.Glide
import com.seltatia.widgets.toolbar.ToolbarConfigurator as BackToolbarDecorator
import app.ui.forceRTL
import databinding.ActivityLibraryCollectionBinding
import com.seltatia.R
import kotlin.coroutines.CoroutineContext
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import androidx.viewbinding.ViewBindings
import widgets.recycler.GridListController
import widgets.recycler.ItemListController

class LibraryCollectionActivity : BaseActivity() {

	/**
	 * The activity exposes this scope's context, so every launch in this class runs in this scope.
	 */
	@JvmField
	val coroutineScope = createDefaultScope()

	override val coroutineContext: CoroutineContext
		get() = coroutineScope.coroutineContext

	lateinit var backToolbarDecorator: BackToolbarDecorator
	lateinit var stylesGateway: LibraryRepository
	lateinit var changeStateListenerFactory: ChangeStateListener.Factory
	lateinit var listDecorator: ItemListController

	lateinit var libraryStyleViewModelFactory: StyleItemFactory
	
	lateinit var configService: OnlineProcessingSettings

	@JvmField
	var collectionId: String? = null

	lateinit var binding: ActivityLibraryCollectionBinding

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val view = layoutInflater.inflate(R.layout.activity_library_collection, null, false)
		// Id of the view being looked up, reported when it is missing
		var missingId = 2131296361
		val progressBar = ViewBindings.findChildViewById(view, 2131296361) as CircularProgressBar?
		if (progressBar != null) {
			val root = view as FrameLayout
			missingId = 2131296841
			val recyclerView = ViewBindings.findChildViewById(view, 2131296841) as RecyclerView?
			if (recyclerView != null) {
				missingId = 2131296890
				val toolbar = ViewBindings.findChildViewById(view, 2131296890) as Toolbar?
				if (toolbar != null) {
					// The binding is built only after all three views are found; any miss falls
					// through to the throw at the end.
					this.binding = ActivityLibraryCollectionBinding(root, progressBar, recyclerView, toolbar)
					this.setContentView(root)

					forceRTL(binding.root as FrameLayout)

					val appComponent = PrismaApplication.getAppComponent(this)
					this.connectivityDetector = appComponent.connectivity
					this.localeProvider = appComponent.localeProvider
					// This must be assigned before StyleItemFactory and CallbackWrapper below,
					// which both take it; configService likewise has to be set before the factory.
					this.stylesGateway = appComponent.billingClient
					this.configService = OnlineProcessingSettings(appComponent.createRequestFactory(), appComponent.eventFlow)
					this.libraryStyleViewModelFactory = StyleItemFactory(
						DataStore(Glide.with(this)), stylesGateway, appComponent.userRepository,
						appComponent.subscriptionService, configService
					)
					this.changeStateListenerFactory = ChangeStateListener.Factory(CallbackWrapper(stylesGateway))

					this.backToolbarDecorator = BackToolbarDecorator(this, binding.toolbar)
					// This is null when the intent carries no extras or no collection_id_key.
					this.collectionId = this.intent.extras?.getString("collection_id_key")
					val collectionName = this.intent.extras?.getString("collection_name_key")
					this.backToolbarDecorator.setTitle(collectionName)
					this.listDecorator = GridListController(this, binding.recyclerView)

					// Every field above must be set first, because both coroutines receive the
					// activity; the two run concurrently in no fixed order.
					launch(Dispatchers.Default) { StylesObserveCoroutine(this@LibraryCollectionActivity).run() }
					launch(Dispatchers.IO) { StylesLoadCoroutine(this@LibraryCollectionActivity).run() }
					return
				}
			}
		}
		// missingId holds the id of whichever lookup returned null, so the message names the view
		// that was not found.
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	override fun onNetworkChanged(isConnected: Boolean) {
		super.onNetworkChanged(isConnected)
		// Each change starts a new load, and earlier loads are not cancelled here.
		launch(Dispatchers.IO) { StylesLoadCoroutine(this@LibraryCollectionActivity).run() }
	}

	fun showNoNetwork() {
		// The OK button has no listener, so it only closes the dialog.
		AlertDialog.Builder(this)
			.setTitle(R.string.no_connection_library_title)
			.setMessage(R.string.no_connection_library_message)
			.setPositiveButton(android.R.string.ok, null)
			.show()
	}

	companion object {

		internal const val NO_OFFSET = 0
	}
}
