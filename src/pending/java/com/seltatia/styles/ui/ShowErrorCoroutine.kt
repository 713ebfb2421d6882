/*
 * Shows the exception on the processing screen, then refreshes its views to reflect the error.
 */
package com.seltatia.styles.ui

fun showErrorCoroutine(exception: Exception, processingActivity: ProcessingActivity) {
    processingActivity.showError(exception)
    processingActivity.updateViews()
}
