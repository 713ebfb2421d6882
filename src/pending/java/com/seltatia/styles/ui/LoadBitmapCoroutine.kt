/*
 * Applies a finished adjustment load to the processing screen. It shows at most one of the style's
 * one-time hint or the tooltip. It then sizes and displays the bitmap, rebuilds views and
 * controls, and restores the loaded adjustments.
 */
package com.seltatia.styles.ui

import com.seltatia.adjustments.AdjustmentSource
import com.seltatia.data.model.Style
import jonathanfinerty.once.Once

fun loadBitmapCoroutine(
    luStyle: Style,
    showTooltip: Boolean,
    loadResult: AdjustmentSource.LoadResult,
    processingActivity: ProcessingActivity,
) {
    // The style hint is shown only until it has been marked as done once
    if (luStyle.hasHint() && !Once.beenDone(luStyle.getHint()?.getTag())) {
        processingActivity.showStyleHint(luStyle)
    } else if (showTooltip) {
        processingActivity.showTooltip()
    }

    val decoded = loadResult.getBitmap()
    // Width and height are stored first because fitProcessedImage reads them back from the
    // activity.
    processingActivity.setImageWidth(decoded.width)
    processingActivity.setImageHeight(decoded.height)
    processingActivity.fitProcessedImage(processingActivity.getImageWidth(), processingActivity.getImageHeight())
    processingActivity.showOriginalBitmap(decoded)
    processingActivity.setupImageViews()
    processingActivity.setupControls()
    processingActivity.updateViews()
    processingActivity.getProcessedImageView().isEnabled = loadResult.isImageEnabled()
    processingActivity.setAdjustments(loadResult.getAdjustments())
}
