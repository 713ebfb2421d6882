/*
 * Observer that continues startup once experiment status arrives: a value reports defaults and
 * continues, while completion or error does so only if the shared timed-out flag is still set.
 */
package app.starter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import com.seltatia.starter.StarterActivity
import kotlin.jvm.internal.Ref

class ExperimentsCallback(private val experimentsTimedOut: Ref.BooleanRef, private val activity: StarterActivity) : Observer<Boolean> {
    override fun onSubscribe(d: Disposable) = Unit

    override fun onComplete() = stopTimer(false)

    override fun onError(e: Throwable) = stopTimer(false)

    override fun onNext(isInFixedExperiment: Boolean) {
        // Clearing the shared flag stops a later completion or error from reporting and continuing
        // startup a second time.
        experimentsTimedOut.element = false
        activity.experimentsAnalytics.reportDefaultExperiments(isInFixedExperiment.not())
        activity.continueStartup()
    }

    private fun stopTimer(isInFixedExperiment: Boolean) {
        if (experimentsTimedOut.element) {
            activity.experimentsAnalytics.reportDefaultExperiments(isInFixedExperiment.not())
            activity.continueStartup()
        }
    }
}
