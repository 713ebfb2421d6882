/*
 * Fragment base whose coroutines run on the main dispatcher under a Job that lives from attach to
 * detach. It tracks saved state with the created flag and a PendingActionQueue. Saving stops the
 * queue, resume clears the flag and runs pending actions, and destroy clears the queue only if no
 * state was saved.
 */
package app.bottomsheet

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltatia.PrismaApplication
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class CoroutineFragmentBase : Fragment(), CoroutineScope {
    private lateinit var job: Job
    var created = false
        private set
    /**
     * The scope is built once, on first access, from the job that is current at that moment.
     */
    val coroutineScope by lazy { CoroutineScope(coroutineContext) }
    val pendingQueue = PendingActionQueue()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        job = Job()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails early when the application has no app component.
        PrismaApplication.getAppComponent(requireContext())
    }

    override fun onDestroy() {
        if (!created) {
            with(pendingQueue) {
                isRunning = false
                queue.clear()
            }
        }
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        job.cancel(null)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        created = false
        super.onResume()
        pendingQueue.runPending()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        created = true
        pendingQueue.isRunning = false
    }

    /**
     * Reading this before onAttach throws UninitializedPropertyAccessException from the lateinit
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
