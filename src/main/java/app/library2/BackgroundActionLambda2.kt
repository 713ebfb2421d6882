/*
 * Carries out frame-panel actions chosen by kind: 0 and 1 toggle the frame panel off and on, and
 * any other kind removes the applied frame.
 */
package app.library2

import app.editor.actions.ApplyFrame
import app.editor.actions.ToggleFrame
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class BackgroundActionLambda2(
    private val frames: FramesPanelView,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // runBlocking holds the calling thread until emit returns, so each action reaches
            // wishEvents before invoke ends.
            0 -> runBlocking {
                frames.wishEvents.emit(ToggleFrame(false))
            }
            1 -> runBlocking {
                frames.wishEvents.emit(ToggleFrame(true))
            }
            else -> {
                frames.frame = null
                runBlocking {
                    frames.wishEvents.emit(ApplyFrame(null))
                }
                frames.launch {
                    refreshPanelJob(frames)
                }
            }
        }
    }
}
