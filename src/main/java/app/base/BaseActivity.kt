package app.base

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.ConnectivityDetector

/**
 * Base of the screens that run coroutines in their own scope and react to connectivity changes:
 * while started, every change of the connection after the first reading goes to [onNetworkChanged].
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope {

    lateinit var connectivityDetector: ConnectivityDetector

    /** Set by the screen from its component; kept for the screens that read the app locale. */
    var localeProvider: Any? = null

    private var networkJob: Job? = null

    open fun onNetworkChanged(isConnected: Boolean) {}

    override fun onStart() {
        super.onStart()
        if (::connectivityDetector.isInitialized) {
            networkJob = connectivityDetector.observeConnection().drop(1).onEach { onNetworkChanged(it) }.launchIn(this)
        }
    }

    override fun onStop() {
        networkJob?.cancel()
        networkJob = null
        super.onStop()
    }
}
