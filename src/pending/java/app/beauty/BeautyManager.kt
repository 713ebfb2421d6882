package app.beauty

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLExt
import app.beauty2.BeautyThread
import com.renrevo.beauty.AIBeauty
import com.renrevo.beauty.OpenGlUtils
import com.renrevo.beauty.StyleDelegate
import com.renrevo.beauty.bundle.ModelBundle
import com.renrevo.beauty.config.BeautyConfig
import com.renrevo.beauty.config.TNetModel
import com.renrevo.beauty.custom.LoadedTexture
import com.renrevo.beauty.loadModelImpl
import com.renrevo.beauty.nativeConstructor
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import ml.Model
import java.util.concurrent.Executors

/**
 * Wrapper of the native beauty engine (com.renrevo.beauty). Engine calls run one at a time on a
 * single worker thread, the beauty master, which holds the engine's GL context. The engine is
 * created and initialized with [bundle] on first use.
 */
class BeautyManager(
    private val cachePath: String,
    private val bundle: ModelBundle,
    private val styleDelegate: StyleDelegate
) {
    val beautyMaster = BeautyMaster()

    /** Applies [config] to the engine. */
    suspend fun applyConfig(config: BeautyConfig) = beautyMaster.execute { setConfig(config) }

    /** Reads the texture [textureId] back into a bitmap. */
    suspend fun requestPreset(textureId: Int): Bitmap = beautyMaster.execute { OpenGlUtils.downloadTexture(textureId) }

    /** Uploads [bitmap] into a new texture and returns its id; with [recycle] the bitmap is recycled. */
    suspend fun processBitmap(bitmap: Bitmap, recycle: Boolean): Int =
        beautyMaster.execute { OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, recycle) }

    /** Drops the engine's cached intermediate results. */
    suspend fun refresh() = beautyMaster.execute { clearCache() }

    inner class BeautyMaster {
        private val dispatcher = Executors.newSingleThreadExecutor { Thread(it, "beauty-master") }
            .asCoroutineDispatcher()
        private var engine: Engine? = null

        /** Runs [block] on the beauty master thread and returns its result. */
        suspend fun <T> execute(block: Engine.() -> T): T = withContext(dispatcher) {
            val current = engine ?: Engine().also { engine = it }
            current.block()
        }

        /** Runs an engine action (see BeautyActions) and returns what it produced. */
        suspend fun load(action: Engine.() -> Any?): Any? = execute(action)

        /** Runs an engine action for its effect only. */
        suspend fun dispatch(action: Engine.() -> Any?) {
            execute(action)
        }
    }

    /** The engine as seen from the beauty master thread. */
    inner class Engine internal constructor() {
        val eglContext: EGLContext = makeCurrentContext()
        private val thread = BeautyThread(AIBeauty().apply {
            nativeHandle = nativeConstructor()
            initialize(bundle, cachePath, styleDelegate)
        })

        /** Loads a serialized model into the engine. */
        fun register(model: TNetModel): Model = Model(loadModelImpl(model))

        fun setConfig(config: BeautyConfig) = com.renrevo.beauty.setConfig(thread.beauty.nativeHandle, config)

        /** Renders the current config and returns the result texture. */
        fun beauty(): LoadedTexture = com.renrevo.beauty.beauty(thread.beauty.nativeHandle)

        fun clearCache() = com.renrevo.beauty.clearCache(thread.beauty.nativeHandle)

        fun hasForeground(): Boolean = com.renrevo.beauty.hasForeground(thread.beauty.nativeHandle)
    }

    private fun makeCurrentContext(): EGLContext {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        check(EGL14.eglInitialize(display, version, 0, version, 1)) { "eglInitialize failed" }
        val attributes = intArrayOf(
            EGL14.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        check(EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) && count[0] > 0) {
            "no EGL config for GLES 3"
        }
        val context = EGL14.eglCreateContext(
            display, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE), 0
        )
        val surface = EGL14.eglCreatePbufferSurface(
            display, configs[0], intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0
        )
        check(EGL14.eglMakeCurrent(display, surface, surface, context)) { "eglMakeCurrent failed" }
        return context
    }
}
