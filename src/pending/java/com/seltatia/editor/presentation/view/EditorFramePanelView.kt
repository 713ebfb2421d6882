/*
 * Shows a selectable list of frames loaded from the gateway, with a leading clear entry and an
 * empty-state entry when there are no frames. User choices and panel confirm or close clicks go
 * out as EditorAction values on wishEmitter. All list work runs in a main-thread coroutine scope:
 * the init block loads frames and then builds the list, restore sets the selection and style and
 * rebuilds it, and frame clicks rebuild it. The frames list is shared state, and updateFrames
 * turns it into list items.
 */
package com.seltatia.editor.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import butterknife.ButterKnife
import com.seltatia.PrismaApplication
import com.seltatia.editor.domain.EditorAction
import com.seltatia.editor.domain.frame.Frame
import com.seltatia.library.model.LibraryStyle
import databinding.EditorFramePanelBinding
import di.EditorComponent
import emptystate.EmptyItem
import framelist.ClearItem
import framelist.FrameItem
import gateway.FrameGateway
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import listitems.ItemPayload
import listitems.ListItem

class EditorFramePanelView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CoroutineScope {

  @Inject
  lateinit var frameGateway: FrameGateway

  /**
   * The view is its own CoroutineScope through this scope, so every launch here runs on the main
   * dispatcher.
   */
  private val scope = MainScope()

  private val frames = mutableListOf<Frame>()
  private val items = mutableListOf<ListItem<out ItemPayload>>()

  private var selectedFrame: Frame? = null
  /**
   * Set by restore and read each time items are built, to mark which frames get the best-frame
   * flag.
   */
  var selectedStyleArtwork: String = ""

  /**
   * No replay and one extra slot that drops the oldest value, so emitting never suspends, and
   * actions sent while nothing is collecting are lost.
   */
  private val wishBuffer = MutableSharedFlow<EditorAction>(
    0, 1, BufferOverflow.DROP_OLDEST
  )

  val wishEmitter = wishBuffer.asSharedFlow()

  private val binding by lazy {
    EditorFramePanelBinding.inflate(
      LayoutInflater.from(context),
      this,
      true
    )
  }

  override val coroutineContext = scope.coroutineContext

  init {
    EditorComponent.builder()
      .appComponent(PrismaApplication.getComponent(context))
      .build()
      .inject(this)

    ButterKnife.bind(this)

    binding.panel.setOnCloseClick {
      emit(EditorAction.FramePanel.Confirm(false))
    }

    binding.panel.setOnApplyClick {
      emit(EditorAction.FramePanel.Confirm(true))
    }

    // The list is refreshed once loading has finished, whether it succeeded or not
    launch {
      // runCatching swallows a failed fetch, so the completion handler still runs and the list
      // shows only the clear entry and the empty entry.
      launch { runCatching { loadFrames() } }.join()
    }.invokeOnCompletion {
      launch {
        updateFrames()
        binding.panel.setItems(items)
      }
    }
  }

  /**
   * Maps the style artwork to frame ids that buildItems compares with frame.id; an unknown or
   * empty artwork flags no frame.
   */
  private fun bestFrameNumbers(): Set<Int> {
    val list = when (selectedStyleArtwork) {
      "Balloon" -> listOf(9)
      "Curly Hair" -> listOf(8)
      "Dallas" -> listOf(1, 6)
      "Dragon" -> listOf(11)
      "Femme" -> listOf(4)
      "Frangipani" -> listOf(5)
      "Glare" -> listOf(3)
      "Gothic" -> listOf(2)
      "Mononoke" -> listOf(7)
      "Thota Vaikuntam" -> listOf(10)
      else -> emptyList()
    }

    return list.toSet()
  }

  /**
   * position is passed through, so updateFrames scrolls after every frame click, including a click
   * on the clear entry.
   */
  private fun onFrameClick(frame: Frame?, position: Int = 0) {
    selectedFrame = frame
    emit(EditorAction.FramePanel.FrameSelected(frame))

    launch {
      updateFrames(position)
    }
  }

  private fun buildItems(frames: List<Frame>): List<FrameItem> {
    return frames.map { frame ->
      FrameItem(
        frame,
        frame.id == selectedFrame?.id,
        bestFrameNumbers().contains(frame.id)
      ) { image, position ->
        onFrameClick(image, position)
      }
    }
  }

  /**
   * runBlocking lets the non-suspending click lambdas emit; it returns at once because the buffer
   * never suspends.
   */
  private fun emit(action: EditorAction) = runBlocking {
    wishBuffer.emit(action)
  }

  private suspend fun loadFrames(): Boolean {
    val list = withContext(Dispatchers.IO) { frameGateway.fetchFrames() }

    frames.clear()
    return frames.addAll(list)
  }

  fun restore(frame: Frame?, style: LibraryStyle?) = launch {
    selectedFrame = frame
    selectedStyleArtwork = style?.artwork ?: ""

    // Adds one to the frame index because the clear entry sits at list position 0; for example,
    // frame index 2 gives 3.
    val position = frames.indexOfFirst { frame != null && it.id == frame.id }.let { if (it != -1) it + 1 else -1 }

    // updateFrames checks only that position is not null and finds the scroll target again from
    // the selected item.
    updateFrames(if (position != -1) position else null)
  }

  private suspend fun updateFrames(position: Int? = null) {
    withContext(Dispatchers.Main) {
      val list = mutableListOf<ListItem<out ItemPayload>>()
      // This entry is selected only when no frame is selected.
      list.add(ClearItem(selectedFrame == null) { onFrameClick(null) })

      if (frames.isNotEmpty()) {
        list.addAll(buildItems(frames))
      } else {
        list += EmptyItem()
      }

      items.clear()
      items.addAll(list)
      binding.panel.setItems(list)

      position?.let {
        // Scrolls to the item after the selected frame
        var index = list.indexOfFirst { item -> item is FrameItem && item.isSelected }
        // With the selected frame at list index 3 of 6, the list scrolls to 4; the last item stays
        // put, and no selection gives -1, which becomes 0.
        if (index < list.size - 1) {
          index++
        }
        if (index >= 0) {
          binding.panel.scrollToPosition(index)
        }
      }
    }
  }
}
