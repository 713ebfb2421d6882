package app.bottomsheet

import java.util.ArrayDeque
import java.util.Queue

/**
 * Actions held back while a fragment's state is saved; they run once it resumes.
 */
class PendingActionQueue {
    var isRunning = false
    val queue: Queue<Runnable> = ArrayDeque()

    fun runPending() {
        isRunning = true
        while (isRunning) {
            val action = queue.poll() ?: break
            action.run()
        }
    }
}
