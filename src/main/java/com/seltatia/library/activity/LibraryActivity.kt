/*
 * Hosts the styles library, where a tab layout switches one fragment container between the
 * collections fragment and the favourites fragment, and a search field swaps the container for a
 * results list. onCreate builds the dependencies from the app component, wires the views and opens
 * the first tab. Search mode flows through searchModeFlow to SearchModeUpdater. Typed text goes
 * through search, which waits before performSearch starts a background job, and clearSearch undoes
 * all of it. The activity is its own main-thread coroutine scope, cancelled in onDestroy.
 */
package com.seltatia.library.activity

import analytics.events.LibraryActivityBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.api.library.LibraryApi
import app.library.LibraryFragment
import app.library.LibraryFragment2
import app.library.StyleItem
import app.library.StyleItemFactory
import app.library.style.CallbackWrapper
import app.library.sync.LibraryRepository
import app.library.ui.LibraryActionClickListener
import app.library.ui.LibrarySearchCoroutine
import app.library.ui.LibraryToolbarClickListener
import app.library.ui.SearchEmptyStateUpdater
import app.library.ui.SearchFocusListener
import app.library.ui.SearchModeUpdater
import app.library.ui.SearchResultsUpdater
import app.library.ui.ViewModelFactory
import app.parcel.OnlineProcessingSettings
import app.ui.layout.SearchTextWatcher
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.seltatia.PrismaApplication
import com.seltatia.R
import images.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import listeners.ChangeStateListener
import widgets.recycler.GridListController
import widgets.recycler.ItemListController

/**
 * The styles library: a "Styles" tab with the collections and a "My styles" tab with the
 * favourites, and a search field whose results replace both tabs while it is in use.
 */
class LibraryActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    enum class LibraryType { LIBRARY, FAVORITES }

    lateinit var binding: LibraryActivityBinding
    lateinit var stylesGateway: LibraryRepository
    lateinit var libraryStyleViewModelFactory: StyleItemFactory
    lateinit var changeStateListenerFactory: ChangeStateListener.Factory
    lateinit var listDecorator: ItemListController
    lateinit var configService: OnlineProcessingSettings

    /**
     * Read through stylesGateway on each access, so it is only usable after onCreate has assigned
     * the gateway.
     */
    val libraryApi: LibraryApi
        get() = stylesGateway.libraryApi

    /**
     * When true, onTabSwitch clears the search before a tab opens.
     */
    @JvmField
    var searchMode = false

    /** The text last seen in the search field, as typed. */
    @JvmField
    var query = ""

    @JvmField
    var libraryType = LibraryType.LIBRARY

    /**
     * Each fragment is built on the first opening of its tab and reused after that, so switching
     * back puts the same instance into the container.
     */
    @JvmField
    val libraryFragment: Lazy<LibraryFragment> = lazy { ViewModelFactory.libraryFactory() as LibraryFragment }

    @JvmField
    val favoritesFragment: Lazy<LibraryFragment2> = lazy { ViewModelFactory.collectionFactory() as LibraryFragment2 }

    /**
     * Starts at false; as a StateFlow it emits only on change, so setting true on every tap into
     * the field reaches the updater once.
     */
    private val searchModeFlow = MutableStateFlow(false)
    /**
     * Holds at most one pending or running search: search, performSearch and clearSearch each
     * cancel it before going on.
     */
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LibraryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val appComponent = PrismaApplication.getAppComponent(this)
        // The gateway is assigned first because the listener factory and the style item factory
        // below both take it; configService is likewise built before the style factory.
        stylesGateway = appComponent.billingClient
        changeStateListenerFactory = ChangeStateListener.Factory(CallbackWrapper(stylesGateway))
        configService = OnlineProcessingSettings(appComponent.createRequestFactory(), appComponent.eventFlow)
        libraryStyleViewModelFactory = StyleItemFactory(
            DataStore(Glide.with(this)), stylesGateway, appComponent.userRepository,
            appComponent.subscriptionService, configService
        )
        listDecorator = GridListController(this, binding.searchList)

        binding.backView.setOnClickListener(LibraryToolbarClickListener(this, 0))
        binding.searchIcon.setOnClickListener(LibraryToolbarClickListener(this, 2))
        binding.noNetworkView.setOnClickListener(LibraryToolbarClickListener(this, 3))
        binding.searchEditText.setOnClickListener { searchModeFlow.value = true }
        binding.searchEditText.onFocusChangeListener = SearchFocusListener(this, binding.searchEditText)
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        binding.explorePrismaClassicView.setOnClickListener {
            // Picks the first collection whose name contains "classic" in any case, else the first
            // collection. For example, names Art and Classic Ink pick Classic Ink, and an empty
            // library gives null, so the tap does nothing.
            val classic = stylesGateway.state.value.library.let { library ->
                library.firstOrNull { it.name.contains("classic", ignoreCase = true) } ?: library.firstOrNull()
            }
            if (classic != null) {
                LibraryActionClickListener(this, classic.id, classic.name, 0).onClick(it)
            }
        }

        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.library_tab_styles))
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.library_tab_my_styles))
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Search is left first; position 0 opens the collections and any other position opens
            // the favourites, both without force.
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabSwitch()
                if (tab.position == 0) openArtStyles(false) else openAnimatedArt(false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        launch {
            // drop(1) skips the initial false, so the updater runs only when search mode changes;
            // collection lasts until onDestroy cancels the scope.
            searchModeFlow.drop(1).collect { SearchModeUpdater(this@LibraryActivity, null).invoke(it, null) }
        }
        // Force is needed here: libraryType already starts as LIBRARY, so without it openTab would
        // return early and leave the container empty.
        openArtStyles(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope stops the search-mode collector and any search job.
        cancel()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The collection screen asks to close the whole library, e.g. after a style was chosen.
        if (requestCode == REQUEST_CODE && data?.getBooleanExtra("KEY_iS_FORCE_CLOSE", false) == true) {
            finish()
        }
    }

    /** Shows the collections; with force the fragment is put in place even when already shown. */
    fun openArtStyles(force: Boolean) = openTab(LibraryType.LIBRARY, libraryFragment.value, force)

    /** Shows the favourites; with force the fragment is put in place even when already shown. */
    fun openAnimatedArt(force: Boolean) = openTab(LibraryType.FAVORITES, favoritesFragment.value, force)

    /**
     * With force false and the same type already shown, this returns without a transaction;
     * otherwise the type is recorded before the fragment replaces whatever the container held.
     */
    private fun openTab(type: LibraryType, fragment: Fragment, force: Boolean) {
        if (!force && type == libraryType) return
        libraryType = type
        supportFragmentManager.beginTransaction()
            .replace(R.id.library_fragment_container, fragment)
            .commit()
    }

    /** Leaves search before another tab opens. */
    fun onTabSwitch() {
        if (searchMode) clearSearch()
    }

    /** Searches after a short pause in typing, so each keystroke does not reach the server. */
    fun search(query: String) {
        // Typing a and then ab within 300 ms cancels the first job during its delay, so only ab is
        // searched, 300 ms after the last change.
        searchJob?.cancel()
        searchJob = launch {
            delay(SEARCH_DELAY_MS)
            performSearch(query)
        }
    }

    fun performSearch(query: String) {
        // When reached from search, the job cancelled here is the calling delay job, which is
        // finishing anyway; the new job is launched in the activity scope, so it still runs.
        searchJob?.cancel()
        binding.searchProgress.visibility = android.view.View.VISIBLE
        searchJob = launch(Dispatchers.IO) { LibrarySearchCoroutine(this@LibraryActivity, query, binding).run() }
    }

    fun resultsUpdater(results: List<StyleItem>) {
        SearchResultsUpdater(binding, results, this, null).invoke(this, null)
    }

    fun showError() {
        binding.searchProgress.visibility = android.view.View.GONE
        SearchEmptyStateUpdater(binding, this, null).invoke(this, null)
    }

    fun updateSearchMode(enabled: Boolean) {
        binding.tabs.visibility = if (enabled) android.view.View.GONE else android.view.View.VISIBLE
        // INVISIBLE rather than GONE keeps the fragment container's space in the layout while
        // search is shown.
        binding.fragmentContainer.visibility = if (enabled) android.view.View.INVISIBLE else android.view.View.VISIBLE
        binding.searchListContainer.visibility = if (enabled) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun clearSearch() {
        // Cancels the pending search, empties the field, drops focus and the keyboard, clears the
        // results and turns search mode off, in that order; the flow reaches the updater only if
        // search mode was on.
        searchJob?.cancel()
        binding.searchEditText.setText("")
        binding.searchEditText.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
        listDecorator.clear()
        searchModeFlow.value = false
    }

    fun showNoNetwork() {
        AlertDialog.Builder(this)
            .setTitle(R.string.no_connection_library_title)
            .setMessage(R.string.no_connection_library_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        const val NO_OFFSET = 0
        /**
         * The request code checked in onActivityResult; a result with this code and the
         * force-close extra finishes the library.
         */
        const val REQUEST_CODE = 450
        const val IMAGE_REQUEST_CODE = 451
        /**
         * The pause, in milliseconds, after the last search call before the query is sent.
         */
        private const val SEARCH_DELAY_MS = 300L

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LibraryActivity::class.java))
        }
    }
}
