package app.beauty

import com.renrevo.beauty.config.TNetModel
import com.renrevo.beauty.loadModelImpl
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import ml.Model
import java.util.concurrent.Executors

/**
 * Wrapper of the native beauty engine (com.renrevo.beauty). Engine calls run one at a time on a
 * single worker thread, the beauty master.
 */
class BeautyManager {
    val beautyMaster = BeautyMaster()

    class BeautyMaster {
        private val dispatcher = Executors.newSingleThreadExecutor { Thread(it, "beauty-master") }
            .asCoroutineDispatcher()

        /** Runs [block] on the beauty master thread and returns its result. */
        suspend fun <T> execute(block: Engine.() -> T): T = withContext(dispatcher) { Engine.block() }
    }

    /** Engine calls that must run on the beauty master thread. */
    object Engine {
        /** Loads a serialized model into the engine. */
        fun register(model: TNetModel): Model = Model(loadModelImpl(model))
    }
}
