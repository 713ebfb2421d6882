/*
 * Play Core completion listener that ignores the finished Void task, whatever its outcome.
 */
package com.seltatia.styles.ui

object ResultDiscarder : com.google.android.play.core.tasks.OnCompleteListener<Void> {
    override fun onComplete(result: com.google.android.play.core.tasks.Task<Void>) {}
}
