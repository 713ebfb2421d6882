/*
 * Shows the style library: each collection with up to six of its styles when online, or the
 * offline styles and a retry item otherwise. onCreateView must run first, because it inflates the
 * binding, injects through Dagger and creates the list decorator and refresh layout that every
 * other method reads. loadLibrary is the central path. View creation, each connectivity emission,
 * pull-to-refresh, taps on the error view and retry all call it. If the gateway's cached library
 * is empty, it starts LibraryCollectionsLoader on IO, which fetches and then calls loadLibrary
 * again on Main.
 */
package app.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.seltatia.PrismaApplication
import app.library.sync.LibraryRepository as StylesGateway
import com.seltatia.widgets.swipetorefresh.BlackSwipeRefreshLayout
import databinding.FragmentLibraryBinding
import app.grid.GridListAdapter as SampleStyleListDecorator
import di.DaggerLibraryComponent
import items.RetryItem
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listeners.ChangeStateListener
import timber.log.Timber
import navigation.SampleCollectionNavigator
import network.ConnectivityDetector
import stylecollections.StylesCollectionViewModelFactory
import app.parcel.OnlineProcessingSettings

/**
 * Acting as its own CoroutineScope ties launch and launchIn calls here to the private MainScope,
 * not to the view lifecycle.
 */
class LibraryFragment : ViewCreatedBaseFragment(), CoroutineScope {
    @Inject
    lateinit var changeStateListenerFactory: ChangeStateListener.Factory

    private val scope = MainScope()

    @Inject
    lateinit var stylesCollectionViewModelFactory: StylesCollectionViewModelFactory

    @Inject
    lateinit var libraryStyleViewModelFactory: StyleItemFactory

    @Inject
    lateinit var connectivityDetector: ConnectivityDetector

    lateinit var configService: OnlineProcessingSettings

    lateinit var binding: FragmentLibraryBinding

    @Inject
    lateinit var collectionsNavigator: SampleCollectionNavigator

    lateinit var listDecorator: SampleStyleListDecorator

    lateinit var refreshLayout: BlackSwipeRefreshLayout

    @Inject
    lateinit var stylesGateway: StylesGateway

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Inflation comes first, so binding is set before the listeners below touch its views.
        binding = FragmentLibraryBinding.inflate(inflater, container, false)
        DaggerLibraryComponent.builder()
            .appComponent(PrismaApplication.appComponent(requireContext()))
            .build()
            .inject(this)
        listDecorator = SampleStyleListDecorator(activity as Context, binding.libraryCollections)
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        binding.libraryCollections.itemAnimator = null
        refreshLayout = binding.stylesRefresh
        refreshLayout.setOnRefreshListener { loadLibrary() }
        binding.vLoadingError.setOnClickListener { loadLibrary() }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here ends the connectivity collection and any loader still running.
        scope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchIn(this) collects in the fragment's MainScope, so every connectivity emission
        // reloads until onDestroy.
        connectivityDetector.observeConnection().onEach {
            loadLibrary()
        }.launchIn(this)
        // Loads at once rather than waiting for the first connectivity emission.
        loadLibrary()
    }

    fun showOfflineStyles() {
        // The error view appears only when connected, meaning the offline list was reached after a
        // failure rather than for lack of network.
        if (connectivityDetector.isConnected()) {
            binding.vLoadingError.isVisible = true
        }
        binding.libraryLoading.isVisible = false
        refreshLayout.isRefreshing = false
        binding.libraryCollections.visibility = View.VISIBLE
        listDecorator.clear()
        val offlineStyles = stylesGateway.state.value.offline.values
        // Keys follow the 1-based position, so the third offline style gets "library_offline_3";
        // callback index 1 takes the non-zero branch, whose action finishes the activity.
        listDecorator.addItems(offlineStyles.mapIndexed { index, style ->
            libraryStyleViewModelFactory.create(
                style,
                style.id == stylesGateway.state.value.daily?.id,
                ChangeStateCallback(this, 1),
                {},
                {},
                requestKey = "library_offline_${index + 1}"
            )
        })
        // Appended last, so the retry row always sits below the offline styles.
        listDecorator.addItem(RetryItem { loadLibrary() })
    }

    /**
     * The safe cast makes this do nothing when the host activity is of another type.
     */
    fun showNoNetwork() {
        (requireActivity() as? com.seltatia.library.activity.LibraryActivity)?.showNoNetwork()
    }

    fun loadLibrary() {
        if (connectivityDetector.isConnected()) {
            // An empty cache shows the spinner and fetches; the loader then calls loadLibrary
            // again, which takes the else branch once the library is filled.
            if (stylesGateway.state.value.library.isEmpty()) {
                binding.vLoadingError.isVisible = false
                binding.libraryLoading.isVisible = true
                binding.libraryCollections.isVisible = false
                launchLoader()
            } else {
                val library = stylesGateway.state.value.library
                try {
                    binding.vLoadingError.isVisible = false
                    // Clearing first keeps repeated loads from duplicating rows.
                    listDecorator.clear()
                    binding.libraryLoading.visibility = View.GONE
                    binding.libraryCollections.visibility = View.VISIBLE
                    for (collection in library) {
                        listDecorator.addItem(
                            stylesCollectionViewModelFactory.create(collection, requireContext()) {
                                collectionsNavigator.openCollection(collection)
                            }
                        )
                        // Collection name reduced to lowercase letters, digits and underscores for the item keys
                        val title = collection.name
                        // For example, "Neo Noir!" loses "!" and becomes "neo_noir", so its second
                        // style key is "library_neo_noir_2".
                        val regex = "[^A-Za-z0-9 ]".toRegex()
                        val collectionKey = title.replace(regex, "").lowercase(Locale.ROOT)
                            .replace(' ', '_')
                        // take(6) caps each collection at six style rows; shorter collections add
                        // all their styles.
                        collection.styles.take(6).forEachIndexed { index, style ->
                            listDecorator.addItem(
                                libraryStyleViewModelFactory.create(
                                    style,
                                    style.id == stylesGateway.state.value.daily?.id,
                                    ChangeStateCallback(this, 0),
                                    { listDecorator.adapter.notifyDataSetChanged() },
                                    LibraryActionReference(this, 1),
                                    requestKey = "library_" + collectionKey + "_" + (index + 1)
                                )
                            )
                        }
                    }
                    // One notification after all rows are added, instead of one per addItem.
                    listDecorator.adapter.notifyDataSetChanged()
                    refreshLayout.isRefreshing = false
                } catch (e: Throwable) {
                    Timber.e(
                        e,
                        """
                collections = $library
                isNetworkAvailable = ${connectivityDetector.isConnected()}
                isFragmentDetached = $isDetached
            """.trimIndent()
                    )
                    showOfflineStyles()
                    showNoNetwork()
                }
            }
        } else {
            showOfflineStyles()
            showNoNetwork()
        }
    }

    private fun launchLoader() {
        // The loader's fetch runs on IO in the fragment's scope, so onDestroy cancels it.
        launch(Dispatchers.IO, block = LibraryCollectionsLoader(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request codes 450 and 451 are handled; viewCreated guards the refresh because
        // listDecorator is assigned only in onCreateView.
        if (requestCode == 450 || requestCode == 451) {
            if (viewCreated) {
                listDecorator.adapter.notifyDataSetChanged()
            }
            // The activity closes only on RESULT_OK with the extra set to true; if the extra is
            // missing it defaults to false and nothing happens.
            if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("KEY_iS_FORCE_CLOSE", false)) {
                requireActivity().finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
