/*
 * Waits one second, then shows the tooltip on the main dispatcher, whatever dispatcher the caller
 * used.
 */
package tooltip

import com.seltatia.editor.presentation.tooltip.ToolTipView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun tooltipDelayedShow(tooltipView: ToolTipView) {
    delay(1_000L)
    withContext(Dispatchers.Main) { tooltipView.showTooltip() }
}
