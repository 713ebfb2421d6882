package app.paywall3

import androidx.fragment.app.DialogFragment
import kotlin.LazyKt as LazyHelper
import app.coroutine.cancelScope
import app.coroutine.createDefaultScope
import app.lambdas.FunctionReference
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

abstract class ScopedFragment : DialogFragment(), CoroutineScope {
    val scope = createDefaultScope()

    init {
        LazyHelper.create(FunctionReference(this, 15))
    }

    /**
     * Coroutines that subclasses start with launch run in this fragment's own scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops those coroutines once the fragment is destroyed.
        cancelScope(this)
    }
}
