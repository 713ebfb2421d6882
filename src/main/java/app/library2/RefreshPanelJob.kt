/*
 * Resets the frame selection, then replaces the bottom panel's items with the current frameItems.
 */
package app.library2

internal suspend fun refreshPanelJob(frames: FramesPanelView) {
    frames.updateFrameSelection(null)
    FramesPanelView.bindingOf(frames).bottomPanel.itemsController.run { clear(); addItems(frames.frameItems) }
}
