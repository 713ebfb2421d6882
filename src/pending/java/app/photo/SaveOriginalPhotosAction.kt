package app.photo

import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import P3.OnlineProcessingSettings
import com.facebook.d_2
import d2.Results
import app.support.ComponentHolder
import image.save.BitmapSaveRoutine
import util.functional.UnitValue
import kotlin.coroutines.Continuation
import l1.CoroutineBuilders
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2 as SuspendFunction2

/** Coroutine body that hands the photo bytes to the saver when the "save_original_photos" preference is on. */
class SaveOriginalPhotosAction(
    @JvmField val manager: d_2,
    @JvmField val bytes: ByteArray?,
    @JvmField val saveOriginal: Boolean,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), SuspendFunction2<Any?, Any?, Any?> {
    /**
     * 0 means not started. 1 means the coroutine is resuming after the save.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        return SaveOriginalPhotosAction(manager, bytes, saveOriginal, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScopeHolder, completion as Continuation<*>) as SaveOriginalPhotosAction)
            .invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        val unit = UnitValue.INSTANCE
        if (state != 0) {
            if (state != 1) {
                // Any other label means this continuation was resumed without being started.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Rethrows a failure from the save.
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            val manager = this.manager
            // A missing preference counts as on.
            if ((manager.i as OnlineProcessingSettings).cache.getBoolean("save_original_photos", true)) {
                val saver = manager.j as ComponentHolder
                // Set before the call so that a suspended save resumes into state 1.
                label = 1
                val outcome = CoroutineBuilders.withContext(
                    this,
                    CoroutineDispatchers.IO,
                    BitmapSaveRoutine(saver, bytes, saveOriginal, null)
                )
                // COROUTINE_SUSPENDED is passed up so the caller suspends. Otherwise the save has
                // already finished and Unit is returned.
                if ((if (outcome !== suspended) unit else outcome) === suspended) {
                    return suspended
                }
            }
        }
        return unit
    }
}
