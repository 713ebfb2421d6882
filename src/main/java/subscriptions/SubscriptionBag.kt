package subscriptions

import kotlinx.coroutines.Job

/** Jobs an owner started and cancels together. */
class SubscriptionBag {
    private val jobs = mutableListOf<Job>()

    fun add(job: Job) = synchronized(jobs) { jobs += job }

    fun clear() = synchronized(jobs) {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }
}
