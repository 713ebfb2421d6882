/*
 * Makes a dialog fragment its own coroutine scope: launches use the context of a scope made at
 * construction, and onDestroy hands the fragment to cancelScope.
 */
package app.paywall3

import androidx.fragment.app.DialogFragment
import app.coroutine.cancelScope
import app.coroutine.createDefaultScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

abstract class ScopedFragment : DialogFragment(), CoroutineScope {
    val scope = createDefaultScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        cancelScope(this)
    }
}
