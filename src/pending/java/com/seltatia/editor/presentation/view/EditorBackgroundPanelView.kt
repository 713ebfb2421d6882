/*
 * Backs the editor's background picker. After injection it starts a gateway load, keeps the
 * uploaded images and the current selection, and rebuilds the whole list in renderItems whenever
 * the selection, an upload or a gateway load state changes. Every list starts with a clear item
 * and a select-none item. Uploaded images and downloaded files follow, then a loading or error
 * item at the end. User choices become EditorAction values emitted on wishEmitter, and load states
 * are collected only between attach and detach.
 */
package com.seltatia.editor.presentation.view

import adapter.ListItem
import analytics.EditorAnalytics
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import backgrounds.BackgroundGateway
import backgrounds.BackgroundImageItem
import backgrounds.SelectNoneItem
import butterknife.ButterKnife
import com.seltatia.PrismaApplication
import com.seltatia.background.DownloadedFileImage
import com.seltatia.background.PrismaImage
import com.seltatia.background.UriImage
import com.seltatia.editor.domain.EditorAction
import common.ClearItem
import databinding.EditorBackgroundBinding
import di.EditorComponent
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import status.ErrorItem
import status.LoadingItem

class EditorBackgroundPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CoroutineScope {
    /**
     * Set by the inject call in init, which must run before loadBackgrounds uses it.
     */
    @Inject lateinit var backgroundGateway: BackgroundGateway

    private val scope = MainScope()
    /**
     * The single extra buffer slot with DROP_OLDEST means emit never suspends. If collectors lag,
     * only the newest wish is kept, and with no collector a wish is dropped.
     */
    private val wishChannel = MutableSharedFlow<EditorAction>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Lazy, so the layout is inflated into this view on first access, which happens in init when
     * the click listeners are set.
     */
    private val binding by lazy { EditorBackgroundBinding.inflate(LayoutInflater.from(context), this) }
    val wishEmitter = wishChannel.asSharedFlow()

    private var loadState = BackgroundGateway.LoadState.LOADING
    /**
     * A set, so adding an image equal to one already held leaves a single entry.
     */
    private val images = mutableSetOf<PrismaImage>()

    /**
     * Null marks the clear item as selected. Each built image item is compared to this value with
     * ==.
     */
    private var selectedImage: PrismaImage? = null

    private var loadStatesJob: Job? = null

    init {
        // Injection comes first so that backgroundGateway is set before loadBackgrounds launches.
        EditorComponent.builder()
            .appComponent(PrismaApplication.getComponent(context))
            .build()
            .inject(this)
        ButterKnife.bind(this)
        loadBackgrounds()
        binding.panel.setOnCloseClick {
            EditorAnalytics.trackClose()
            wishChannel.emitWish { EditorAction.Background.Finish(isApplied = false) }
        }
        binding.panel.setOnApplyClick {
            wishChannel.emitWish { EditorAction.Background.Finish(isApplied = true) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-render the list whenever the gateway reports a new load state
        loadStatesJob = launch {
            // Runs on the main scope, so loadState and the panel are only touched from the main
            // thread. A for loop, not consumeEach, so cancelling on detach leaves the channel open
            // for the next attach.
            for (state in backgroundGateway.loadStates()) {
                loadState = state
                renderItems()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Only the collecting job is cancelled. The main scope stays alive, so the next attach can
        // launch a new collector.
        loadStatesJob?.cancel()
        loadStatesJob = null
        super.onDetachedFromWindow()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private fun loadBackgrounds() {
        // The load runs on the IO dispatcher. Its results come back only through loadStates, which
        // re-renders on the main thread while the view is attached.
        launch(Dispatchers.IO) {
            backgroundGateway.load()
        }
    }

    private fun selectNone() {
        // Index 1 is the SelectNone item, the second entry in the list that renderItems builds.
        binding.panel.setSelectedIndex(1)
        EditorAnalytics.trackSelectNone()
        wishChannel.emitWish { EditorAction.Background.SelectNone(452) }
    }

    private fun selectImage(image: PrismaImage, index: Int) {
        binding.panel.setSelectedIndex(index)
        selectedImage = image
        renderItems()
        wishChannel.emitWish { EditorAction.Background.SelectImage(image) }
    }

    private fun clearSelection() {
        // Index 0 is the clear item, the first entry in the list.
        binding.panel.setSelectedIndex(0)
        selectedImage = null
        renderItems()
        wishChannel.emitWish { EditorAction.Background.SelectImage(selectedImage) }
    }

    private fun renderItems(scrollToSelected: Boolean = false) {
        // Downloaded files are read from the gateway on every render and wrapped in fresh
        // DownloadedFileImage objects, so they are never stored in images.
        val downloadedFileEntries = backgroundGateway.downloadedFiles()

        var items: List<ListItem> = listOf(
            ClearItem(selectedImage == null) {
                clearSelection()
            },
            SelectNoneItem {
                selectNone()
            },
        )

        // Uploaded images come after the two fixed items and before downloaded files, in the set's
        // iteration order.
        items = items + images.map { image ->
            BackgroundImageItem(
                image = image,
                selected = selectedImage == image,
                onClick = { item, index -> selectImage(item, index) },
            )
        }

        items = items + downloadedFileEntries.map { downloadedFile ->
            val image = DownloadedFileImage(downloadedFile.name, downloadedFile.file)
            BackgroundImageItem(
                image = image,
                selected = selectedImage == image,
                onClick = { item, index -> selectImage(item, index) },
            )
        }

        // While loading or after a failure, exactly one status item ends the list. The error
        // item's button restarts the load.
        items = items + when (loadState) {
            BackgroundGateway.LoadState.LOADING -> listOf(LoadingItem())
            BackgroundGateway.LoadState.ERROR -> listOf(
                ErrorItem(
                    onButtonClick = { loadBackgrounds() },
                ),
            )

            BackgroundGateway.LoadState.LOADED -> emptyList()
        }

        binding.panel.setItems(items)

        // Runs when the panel reports it is not scrolled to the selection, or when the caller
        // forces it.
        if (!binding.panel.isScrolledToSelection() || scrollToSelected) {
            // Example: for clear, none, A (selected), B, loading, the index 2 becomes 3. With no
            // selected image item, the -1 becomes 0.
            var position = items.indexOfFirst { item: ListItem ->
                item is BackgroundImageItem && item.selected
            }

            // Move one past the selected item unless it is the last one
            if (position < items.size - 1) {
                position++
            }

            if (position >= 0) {
                binding.panel.setSelectedIndex(position)
            }
        }
    }

    fun addUriImage(imageUri: Uri) {
        // The upload is selected and announced at once, without waiting for the gateway.
        val image = UriImage(imageUri)

        images += image
        selectedImage = image
        renderItems()
        wishChannel.emitWish { EditorAction.Background.SelectImage(image) }
        EditorAnalytics.trackUpload()
    }

    fun setSelectedImage(image: PrismaImage?) {
        // Changes the selection from outside without emitting a wish, and forces the scroll step.
        selectedImage = image
        renderItems(true)
    }

    private fun MutableSharedFlow<EditorAction>.emitWish(action: () -> EditorAction) {
        // runBlocking waits for emit, which returns at once given the buffer policy of
        // wishChannel.
        runBlocking {
            emit(action())
        }
    }
}
