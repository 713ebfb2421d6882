/*
 * When styleDownloaded is true, calls getHintService on the activity; otherwise does nothing.
 */
package com.seltatia.styles.ui

fun finishProcessingCoroutine(styleDownloaded: Boolean, processingActivity: ProcessingActivity) {
    if (styleDownloaded) {
        processingActivity.getHintService()
    }
}
