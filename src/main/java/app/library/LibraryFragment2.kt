/*
 * Shows the user's favourite library styles in a three-column grid. It reloads them on
 * swipe-to-refresh, on view creation, on each later connectivity emission that is true, and when
 * request 451 returns without a force-close flag. Every reload goes through loadFavoriteStyles.
 * That method rebuilds the grid from the repository's current favourite list, launches
 * OfflineStylesLoader on the IO dispatcher when that list is empty, and shows a no-internet dialog
 * when offline. Coroutines run in a scope that is recreated in onViewCreated and passed to
 * cancelScope in onDestroyView.
 */
package app.library

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lambdas.ActionHandler
import app.library.StyleItemFactory as d_2
import com.seltatia.R
import com.seltatia.library.model.LibraryStyle
import com.seltatia.widgets.swipetorefresh.BlackSwipeRefreshLayout
import androidx.appcompat.app.AlertDialog
import app.coroutine.cancelScope
import app.coroutine.createDefaultScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import databinding.LibraryFragment2Binding
import di.DaggerLibraryComponent
import di.appComponentOf
import app.grid.GridListAdapter
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ConnectivityDetector
import widgets.recycler.ItemListController
import app.library.sync.LibraryRepository
import app.library.ui.CollectionStateListener
import app.parcel.OnlineProcessingSettings

class LibraryFragment2 :
        ViewCreatedBaseFragment(),
        CoroutineScope {

    lateinit var binding: LibraryFragment2Binding

    lateinit var changeStateListenerFactory: listeners.ChangeStateListener.Factory

    @Inject
    internal lateinit var libraryStyleViewModelFactory: d_2

    /**
     * For style favorite. To get List of [LibraryStyle]
     */
    @Inject
    internal lateinit var stylesGateway: LibraryRepository

    @Inject
    internal lateinit var connectivityDetector: ConnectivityDetector

    lateinit var configService: OnlineProcessingSettings

    /**
     * Holds the GridListAdapter built in onCreateView, and loadFavoriteStyles clears and refills
     * the grid only through it, so it must be set before the first load.
     */
    lateinit var listDecorator: ItemListController

    private lateinit var listView: RecyclerView
    private lateinit var refreshLayout: BlackSwipeRefreshLayout

    /**
     * The scope created at construction is replaced in onViewCreated each time a view is created,
     * because the previous scope is passed to cancelScope in onDestroyView.
     */
    private var coroutineScope = createDefaultScope()
    /**
     * Each read delegates to the current scope, created anew for each view, so every coroutine
     * launched here shares its context.
     */
    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    /**
     * Create view and setup [GridListAdapter]
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = LibraryFragment2Binding.inflate(inflater, container, false)

        /**
         * Dagger inject
         */
        DaggerLibraryComponent.builder().appComponent(appComponentOf(requireContext())).build().inject(this)

        listView = binding.libraryItemList

        /**
         * Setup [RecyclerView] Grid
         */
        val gridListAdapter = GridListAdapter(activity as Context, listView, 0)
        with(listView) {
            // The grid has three columns, and each item's span within them is looked up through
            // app.grid.SpanSizeLookup wrapping the adapter.
            layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = app.grid.SpanSizeLookup(gridListAdapter)
            }
        }
        listDecorator = gridListAdapter

        /**
         * Setup refresh behaviour
         */
        refreshLayout = binding.stylesRefresh
        with(refreshLayout) {
            // A pull reruns the whole load; the offline and rebuild branches clear isRefreshing,
            // while the empty-list branch leaves it set.
            setOnRefreshListener {
                loadFavoriteStyles()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelScope(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadFavoriteStyles and launchIn below, which launch into this scope.
        coroutineScope = createDefaultScope()
        loadFavoriteStyles()
        // Each later connectivity state emission goes to ConnectivityChangeHandler (the current
        // state, emitted first, was handled by the call above), and the collection is tied to
        // this fragment's scope.
        connectivityDetector.observeConnection().drop(1).onEach { if (it) loadFavoriteStyles() }.launchIn(this)
    }

    fun loadFavoriteStyles() {
        if (connectivityDetector.isConnected()) {
            // A snapshot of the repository state at call time; nothing here waits for it to
            // change.
            val stylesList = stylesGateway.state.value.favorite
            if (stylesList.isEmpty()) {
                // With no favourites yet, loading is handed to OfflineStylesLoader on the IO
                // dispatcher and the spinner is left as it is.
                launch(Dispatchers.IO, block = OfflineStylesLoader(this))
            } else {
                // Clearing first keeps a repeated load from appending duplicates.
                listDecorator.clear()
                for ((index, libraryStyle) in stylesList.withIndex()) {
                    // Each item gets a 1-based request key, so the third favourite gets
                    // "library_favorite_3". Its daily flag compares its id with the id of the
                    // repository's daily style, which is read as null when there is none.
                    listDecorator.addItem(
                            libraryStyleViewModelFactory.create(
                                    libraryStyle,
                                    libraryStyle.id == stylesGateway.state.value.daily?.id,
                                    CollectionStateListener(this, 1),
                                    ActionHandler(this, 7),
                                    LibraryActionReference(this, 4),
                                    requestKey = "library_favorite_" + (index + 1)
                            )
                    )
                }
                listDecorator.resetScroll()
                refreshLayout.isRefreshing = false
            }
        } else {
            // Offline, the spinner stops and a dialog opens whose OK button has no listener, so it
            // only dismisses.
            refreshLayout.isRefreshing = false
            AlertDialog.Builder(requireActivity()).setTitle(R.string.no_internet_title).setMessage(R.string.no_internet_text).setPositiveButton(android.R.string.ok, null).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            451 -> {
                // False when data is null or has no such extra.
                val forceClose = data?.getBooleanExtra("KEY_iS_FORCE_CLOSE", false) ?: false
                if (forceClose) {
                    requireActivity().finish()
                } else if (viewCreated) {
                    loadFavoriteStyles()
                }
            }
        }
        // Runs for every request code, including 451 after finish().
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** Shows the favourites fetched by [OfflineStylesLoader]; an empty result only stops the spinner. */
    fun showOfflineStyles() {
        refreshLayout.isRefreshing = false
        // Reloads only with a non-empty list, so while connected loadFavoriteStyles takes the
        // rebuild branch and cannot launch the loader again; offline it shows the dialog instead.
        if (stylesGateway.state.value.favorite.isNotEmpty()) loadFavoriteStyles()
    }

    /** Tells that the styles cannot be loaded without a connection (the library screen's dialog). */
    fun showNoNetwork() {
        (requireActivity() as? com.seltatia.library.activity.LibraryActivity)?.showNoNetwork()
    }
}
