package com.seltatia.library.activity

import analytics.destinations.AppModule
import analytics.events.AppComponent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventBuffer
import app.base.BaseActivity
import dagger.internal.Preconditions as NullChecks
import app.coroutine.createDefaultScope
import kotlinx.coroutines.Dispatchers
import app.host.ToolbarHost
import launcher.CoroutineLauncher
import app.library.style.DataSource
import app.library.sync.LibraryRepository
import app.library.ui.StylesLoadCoroutine
import app.library.ui.StylesObserveCoroutine
import app.module.LibraryModule
import app.parcel.OnlineProcessingSettings
import app.support.ComponentHolder
import app.toolbar.BackToolbarDecorator
import app.ui.forceRTL
import app.ui.obtainDependencies
import com.facebook.d_2
import com.seltatia.R
import kotlin.coroutines.CoroutineContext
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import androidx.viewbinding.ViewBindings
import widgets.recycler.GridListController
import widgets.recycler.ItemListController

class LibraryCollectionActivity : BaseActivity() {

	@JvmField
	val coroutineScope = createDefaultScope()

	override val coroutineContext: CoroutineContext
		get() = coroutineScope.coroutineContext

	lateinit var backToolbarDecorator: BackToolbarDecorator
	lateinit var stylesGateway: LibraryRepository
	lateinit var navigator: DataSource
	lateinit var listDecorator: ItemListController

	lateinit var adapter: d_2
	
	lateinit var imageLoader: OnlineProcessingSettings

	@JvmField
	var collectionId: String? = null

	lateinit var binding: d_2

	/**
	 * All lateinit fields are assigned here before either coroutine is launched.
	 */
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val view = layoutInflater.inflate(R.layout.activity_library_collection, null, false)
		// Id of the view being looked up, reported when it is missing
		var missingId = 2131296361
		// Each view is looked up only after the previous one was found. missingId holds the id of
		// the lookup that failed, for the exception below.
		val progressBar = ViewBindings.findChildViewById(view, 2131296361) as CircularProgressBar?
		if (progressBar != null) {
			val root = view as FrameLayout
			missingId = 2131296841
			val recyclerView = ViewBindings.findChildViewById(view, 2131296841) as RecyclerView?
			if (recyclerView != null) {
				missingId = 2131296890
				val toolbar = ViewBindings.findChildViewById(view, 2131296890) as Toolbar?
				if (toolbar != null) {
					this.binding = d_2(root, progressBar, root, recyclerView, toolbar, 9)
					this.setContentView(root)

					forceRTL(binding.root as FrameLayout)

					val applicationDependencies = obtainDependencies()
					val componentHolder = ComponentHolder(AppModule(12), LibraryModule(0), applicationDependencies, 0)
					val connectivityDetector = (componentHolder.appComponent as AppComponent).connectivityDetector()
					NullChecks.checkNotNull(connectivityDetector)
					this.connectivityDetector = connectivityDetector
					val localeProvider = (componentHolder.appComponent as AppComponent).localeProvider()
					NullChecks.checkNotNull(localeProvider)
					this.localeProvider = localeProvider
					val viewModel = (componentHolder.appComponent as AppComponent).libraryRepository()
					NullChecks.checkNotNull(viewModel)
					this.stylesGateway = viewModel
					this.adapter = componentHolder.createSessionManager()
					this.navigator = componentHolder.createDataSource()
					EventBuffer().entries = HashMap()
					NullChecks.checkNotNull((componentHolder.appComponent as AppComponent).remoteConfig())
					this.imageLoader = componentHolder.createUseCase()

					this.backToolbarDecorator = BackToolbarDecorator(this, binding.l as Toolbar)
					// Either extra may be absent, leaving collectionId or the title null.
					this.collectionId = this.intent.extras?.getString("collection_id_key")
					val collectionName = this.intent.extras?.getString("collection_name_key")
					(this.backToolbarDecorator.host as ToolbarHost).supportActionBar.setTitle(collectionName)
					this.listDecorator = GridListController(this, binding.k as RecyclerView)

					// Styles are observed on the default dispatcher and loaded on the IO
					// dispatcher.
					CoroutineLauncher.launch(this, Dispatchers.Default, StylesObserveCoroutine(this, null), 2)
					CoroutineLauncher.launch(this, Dispatchers.IO, StylesLoadCoroutine(this, null), 2)
					return
				}
			}
		}
		// This is reached only when one of the three lookups returned null. The message names that
		// view's resource.
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	override fun onNetworkChanged(isConnected: Boolean) {
		super.onNetworkChanged(isConnected)
		// Every call starts another load, whatever the value of isConnected.
		CoroutineLauncher.launch(this, Dispatchers.IO, StylesLoadCoroutine(this, null), 2)
	}

	fun showNoNetwork() {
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
