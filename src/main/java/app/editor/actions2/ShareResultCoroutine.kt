/*
 * Hands the exported image to mediaGateway on the IO dispatcher and suspends until it returns. It
 * then increments a stored share counter and, when the flag is set, shows a snackbar anchored to
 * the root view.
 */
package app.editor.actions2

import android.content.Context
import com.seltatia.editor.domain.EditorNews.ExportedWithRoute as ExportedImageEffect
import com.google.android.material.snackbar.Snackbar
import com.seltatia.editor.presentation.EditorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditorView.shareResultCoroutine(params: ExportedImageEffect) {
    withContext(Dispatchers.IO) {
        mediaGateway(params.exportedImage)
    }
    val prefs = getSharedPreferences("statistics", Context.MODE_PRIVATE)
    // The counter defaults to 0, so the first share stores 1; apply writes the new value
    // asynchronously.
    val shareCount = prefs.getInt("number_of_shares", 0) + 1
    prefs.edit().putInt("number_of_shares", shareCount).apply()
    if (params.flag) {
        val anchor = binding.root
        Snackbar.make(anchor, anchor.resources.getText(2131886713), -1)
            .setAction(2131886164, NoOpClickListener())
            .show()
    }
}
