package app.bottomsheet

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di.DependencyRegistry
import com.seltatia.PrismaApplication
import com.google.android.gms.internal.firebase_perf.y_2
import java.util.Queue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class CoroutineFragmentBase : Fragment(), CoroutineScope {
    /**
     * The job is created in onAttach and cancelled in onDetach, so reading coroutineContext before
     * attach throws UninitializedPropertyAccessException.
     */
    private lateinit var job: Job
    var created = false
        private set
    /**
     * The lazy scope captures the context, and so the job, current at its first access.
     */
    val coroutineScope by lazy { CoroutineScope(coroutineContext) }
    val pendingQueue = y_2(6)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        job = Job()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = PrismaApplication.getAppComponent(requireContext())
        // Dependencies are registered on every onCreate, using the app component built from the
        // current context.
        DependencyRegistry.register(component.dependencies())
    }

    override fun onDestroy() {
        if (!created) {
            with(pendingQueue) {
                c = false
                (h as Queue<*>).clear()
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
        pendingQueue.a()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // No super call here, so only the flag and the queue field are updated.
        created = true
        pendingQueue.c = false
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
