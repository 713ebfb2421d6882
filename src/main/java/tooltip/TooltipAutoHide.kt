/*
 * Waits two seconds, then animates the tooltip only if the passed scope is still active after the
 * wait.
 */
package tooltip

import com.seltatia.editor.presentation.tooltip.ToolTipView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun tooltipAutoHide(scope: CoroutineScope, tooltipView: ToolTipView) {
    delay(2_000L)
    if (scope.isActive) {
        tooltipView.animateTooltip()
    }
}
