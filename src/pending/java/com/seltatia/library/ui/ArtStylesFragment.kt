/*
 * Shows a list of style blocks, each as a header row followed by up to six of its styles. The list
 * is loaded through the library service and rebuilt when connectivity flips, on pull-to-refresh,
 * or on retry. Dependencies are injected in onCreateView, which must run before onViewCreated
 * subscribes to the connectivity stream and starts the first load. Each load hides the error text
 * and the list and shows the spinner. BlocksLoadObserver then fills the list decorator: on success
 * with the blocks, and on failure with a header, every locally stored style and a retry row.
 */
package com.seltatia.library.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrevo.R
import com.seltatia.PrismaApplication
import com.seltatia.network.NetworkObserver
import com.seltatia.core.DaggerLibraryComponent
import com.seltatia.library.model.LibraryBlock
import com.seltatia.core.model.RetryItem
import com.seltatia.styles2.LibraryService
import com.seltatia.O1O1O.I1OQ0.ChangeStateListenerFactory
import com.seltatia.grid.LibraryListDecorator
import com.seltatia.ext.makeGone
import com.seltatia.ext.makeVisible
import com.seltatia.library.activity.LibraryBlockActivity
import com.seltatia.network2.OfflineModels
import com.seltatia.rx.RxObserver
import com.seltatia.rx.RxSingleObserver
import com.seltatia.widgets.notification.NotificationView
import com.seltatia.widgets.swipetorefresh.BlackSwipeRefreshLayout
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import javax.inject.Inject

class ArtStylesFragment : LibraryBaseFragment() {
    @Inject
    lateinit var connectivityDetector: NetworkObserver

    @Inject
    lateinit var libraryService: LibraryService

    @Inject
    lateinit var blockViewModelFactory: BlockViewModelFactory

    @Inject
    lateinit var libraryStyleViewModelFactory: LibraryStyleViewModelFactory

    @Inject
    lateinit var changeStateListenerFactory: ChangeStateListenerFactory

    @Inject
    lateinit var offlineModels: OfflineModels

    /**
     * Last successful result, written only in onSuccess.
     */
    private var blocks: List<LibraryBlock>? = null
    /**
     * Starts false and is changed only by the connectivity observer; the load mapping reads it to
     * decide whether to fail.
     */
    private var connected = false

    lateinit var refreshLayout: BlackSwipeRefreshLayout

    lateinit var listDecorator: LibraryListDecorator

    private fun showNoInternet() {
        NotificationView.show(
            requireActivity(),
            NotificationView.Message(
                R.drawable.ic_no_internet,
                R.string.no_internet_message_title,
                R.string.no_internet_message_text
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.library_artstyles_fragment, container, false)

        // Injection happens here so the lateinit fields are set before onViewCreated uses
        // connectivityDetector and libraryService.
        DaggerLibraryComponent.builder().apply {
            appComponent(PrismaApplication.get(context!!))
        }.build().inject(this)
        // Wraps the library_blocks RecyclerView and is created with setEnabled(false).
        listDecorator = LibraryListDecorator(activity as Context, view.findViewById(R.id.library_blocks)).apply {
            setEnabled(false)
        }
        refreshLayout = view.findViewById(R.id.styles_refresh)
        // Pull-to-refresh and a tap on the error text both rerun the same load.
        refreshLayout.setOnRefreshListener { loadBlocks() }
        view.findViewById<TextView>(com.seltatia.R.id.vLoadingError).setOnClickListener { loadBlocks() }


        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // these results change what the list has to show
        if (requestCode == 453 || requestCode == 452) {
            bindContent()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reloads only when the emitted value differs from the stored flag, so repeated identical
        // emissions cause no extra loads; the subscription goes through lifecycleProvider().
        connectivityDetector.observe().IQOIQ(lifecycleProvider()).IQOIQ(object : RxObserver<Boolean>() {
            override fun onConnectionChanged(value: Boolean) {
                if (connected != value) {
                    connected = value
                    loadBlocks()
                }
            }
        })
        // If no connectivity value has arrived yet, connected is still false and this load ends in
        // handleError.
        loadBlocks()
    }

    override fun bindContent() {
        resetContent()

        if (viewCreated) {
            listDecorator.adapter.clearViewModels()
        }
    }

    fun loadBlocks() {
        view!!.findViewById<TextView>(com.seltatia.R.id.vLoadingError).makeGone()
        view!!.findViewById<CircularProgressBar>(com.seltatia.R.id.library_loading).makeVisible()
        view!!.findViewById<RecyclerView>(com.seltatia.R.id.library_blocks).makeGone()
        libraryService.getBlocks(false)
            .map {
                // Throwing inside map turns the result into an error, so every load made while
                // offline reaches handleError with an IOException.
                if (!connected) throw IOException("No internet")
                // styles that have a local entry are replaced by it
                val map = LibraryService.localStyles()
                // The lookup is by style id; styles without a local entry are kept, and block id
                // and name are copied unchanged.
                it.map { block -> block.copy(block.id, block.name, block.styles.map { map[it.id] ?: it }) }
            }
            .IQOIQ(AndroidSchedulers.mainThread())
            .IQOIQ(lifecycleProvider())
            .lDOQo { refreshLayout.isRefreshing = false }
            .IQOIQ(BlocksLoadObserver())
    }

    inner class BlocksLoadObserver : RxSingleObserver<List<LibraryBlock>>() {

        override fun onSuccess(result: List<LibraryBlock>) {
            listDecorator.notifyAdapterChanged()
            view!!.findViewById<ProgressBar>(com.seltatia.R.id.library_loading).visibility = View.GONE
            view!!.findViewById<ViewGroup>(com.seltatia.R.id.library_blocks).visibility = View.VISIBLE
            // Each block adds one header view model, and tapping it opens LibraryBlockActivity for
            // that block.
            blocks = result.toList()
            blocks?.forEach { block ->
                listDecorator.addViewModel(blockViewModelFactory.create(block, context!!, true) {
                    LibraryBlockActivity.start(
                        this@ArtStylesFragment,
                        block
                    )
                }
                )

                // At most six styles per block are shown. A style counts as available when online,
                // or when it is premium and its model is downloaded. For example, offline, a
                // downloaded premium style stays usable, while a tap on a non-premium one shows
                // the no-internet notice.
                block.styles.take(6).forEach { style ->
                    val available = connected || (style.isPremium && offlineModels.isDownloaded(style.id))
                    listDecorator.addViewModel(libraryStyleViewModelFactory.create(style, available) { m, z, s ->
                        if (available) {
                            // A listener is built for each state change from the current view,
                            // fragment manager and context, and its callback reloads the blocks.
                            changeStateListenerFactory.create(
                                view!!,
                                fragmentManager!!,
                                context!!,
                                listDecorator
                            ) { loadBlocks() }.onStateChange(m, z, s)
                        } else {
                            showNoInternet()
                        }

                    })
                }
            }

            listDecorator.scrollToPosition(0)
            // Both observer callbacks clear the refresh indicator, so it stops whichever way the
            // load ends.
            refreshLayout.isRefreshing = false
        }

        override fun handleError(e: Throwable) {
            timber.log.Timber.e(e)
            // The error text appears only for non-IO failures; the offline IOException from
            // loadBlocks leaves it hidden and shows only the offline list.
            if (e !is IOException) {
                view!!.findViewById<TextView>(com.seltatia.R.id.vLoadingError).makeVisible()
            }

            view!!.findViewById<CircularProgressBar>(com.seltatia.R.id.library_loading).makeGone()
            refreshLayout.isRefreshing = false

            view!!.findViewById<ViewGroup>(com.seltatia.R.id.library_blocks).visibility = View.VISIBLE
            listDecorator.notifyAdapterChanged()

            // Header with an empty id, the no_internet_library_search_title string and no styles;
            // false is passed and its click does nothing.
            listDecorator.addViewModel(
                blockViewModelFactory.create(
                    LibraryBlock("", getString(R.string.no_internet_library_search_title), listOf()),
                    requireContext(),
                    false
                ) {}
            )

            // Every local style is listed with true, so each is treated as available whatever the
            // connection state.
            listDecorator.addViewModels(LibraryService.localStyles().values.map {
                libraryStyleViewModelFactory.create(it, true) { m, z, s ->
                    changeStateListenerFactory.create(
                        view!!,
                        fragmentManager!!,
                        context!!,
                        listDecorator
                    ) { loadBlocks() }.onStateChange(m, z, s)
                }
            })

            // A retry row at the end reruns loadBlocks.
            listDecorator.addViewModel(RetryItem { loadBlocks() })
        }
    }
}
