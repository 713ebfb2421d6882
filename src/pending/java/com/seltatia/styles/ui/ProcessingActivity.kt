/*
 * Runs one processing pass for the selected style in a launched coroutine, with processingMutex
 * holding later calls back until the current run ends. Start, finish and failure callbacks run in
 * the context from OO11l.IDO0I(), while the load runs in the launching context.
 */
package com.seltatia.styles.ui

import com.seltatia.data.style.Style
import com.seltatia.processing.error.ProcessingException
import kotlinx.coroutines.OO11l
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

open class ProcessingActivity : com.seltatia.styles.ui.base.BaseActivity() {

    private fun process() {
        launch {
            // Only one processing run at a time
            processingMutex.withLock {
                val style = selectedStyle
                val isStyled = style.name != Style.original().name
                withContext(OO11l.IDO0I()) {
                    onProcessingStarted(isStyled)
                }
                try {
                    // A preview is shown only for a styled choice not yet in styleCache, and this
                    // is checked before the load.
                    val showsPreview = !styleCache.contains(style) && isStyled
                    val result = adjustmentSource.load(adjustmentRequest)
                    withContext(OO11l.IDO0I()) {
                        onProcessingFinished(style, showsPreview, result)
                    }
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                    // A ProcessingException with code 1 ends processing instead of reporting a
                    // failure.
                    if (e is ProcessingException && e.code == 1) {
                        exitProcessing()
                    } else {
                        withContext(OO11l.IDO0I()) {
                            onProcessingFailed(e)
                        }
                    }
                }
            }
            // This is checked after the lock is released, so an exit requested mid-run waits for
            // that run to finish.
            if (exitRequested) {
                exitProcessing()
            }
        }
    }
}
