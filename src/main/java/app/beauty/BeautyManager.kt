package app.beauty

import android.graphics.Bitmap
import android.opengl.EGLExt
import android.opengl.GLES20
import com.seltatia.editor.pipeline.GlTexture
import app.beauty2.BeautyThread
import app.beauty2.SessionCommand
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
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ml.Model
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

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
    val session = Session()

    /** Applies [config] to the engine. */
    suspend fun applyConfig(config: BeautyConfig) = beautyMaster.execute { setConfig(config) }

    /** Reads the texture [textureId] back into a bitmap. */
    suspend fun requestPreset(textureId: Int): Bitmap = beautyMaster.execute { OpenGlUtils.downloadTexture(textureId) }

    /** Uploads [bitmap] into a new texture and returns its id; with [recycle] the bitmap is recycled. */
    suspend fun processBitmap(bitmap: Bitmap, recycle: Boolean): Int =
        beautyMaster.execute { OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, recycle) }

    /** Whether [textureId] still names a live GL texture on the beauty master's context. */
    suspend fun requestTextureProperties(textureId: Int): Boolean =
        textureId != 0 && beautyMaster.execute { GLES20.glIsTexture(textureId) }

    /** Makes [textureId] the engine's origin image, the input of every later render. */
    suspend fun applyBeautyLevel(textureId: Int) = beautyMaster.execute { setOrigin(textureId) }

    /** Renders the current config once and returns the engine's result texture. */
    suspend fun requestLoadedTexture(): LoadedTexture = beautyMaster.execute { beauty() }

    /** Hands a texture the engine produced back to it. */
    suspend fun applyTexture(texture: LoadedTexture) = beautyMaster.execute { releaseTexture(texture) }

    /** Frees a texture the editor no longer holds (one it got back from a render). */
    suspend fun processBitmapTexture(texture: LoadedTexture) = beautyMaster.execute { releaseTexture(texture) }

    /** Deletes a texture this wrapper uploaded. */
    suspend fun releaseTexture(texture: GlTexture) =
        beautyMaster.execute { GLES20.glDeleteTextures(1, intArrayOf(texture.id), 0) }

    /** Drops the engine's cached intermediate results. */
    suspend fun refresh() = beautyMaster.execute { clearCache() }

    inner class BeautyMaster {
        private val dispatcher = Executors.newSingleThreadExecutor { Thread(it, "beauty-master") }
            .asCoroutineDispatcher()
        private var egl: EglState? = null
        private var engine: Engine? = null

        /** The GL context of the beauty master thread, created on first use. */
        suspend fun eglState(): EglState = withContext(dispatcher) { currentEgl() }

        private fun currentEgl(): EglState = egl ?: makeCurrentContext().also { egl = it }

        /** Runs [block] on the beauty master thread and returns its result. */
        suspend fun <T> execute(block: Engine.() -> T): T = withContext(dispatcher) {
            currentEgl()
            val current = engine ?: Engine().also { engine = it }
            current.block()
        }

        /** Releases the engine; the next call creates a new one. */
        suspend fun release() = withContext(dispatcher) {
            engine?.release()
            engine = null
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

        fun setOrigin(textureId: Int) = com.renrevo.beauty.setOrigin(thread.beauty.nativeHandle, textureId)

        fun releaseTexture(texture: LoadedTexture) = com.renrevo.beauty.releaseTexture(thread.beauty.nativeHandle, texture)

        fun hasForeground(): Boolean = com.renrevo.beauty.hasForeground(thread.beauty.nativeHandle)

        internal fun release() {
            com.renrevo.beauty.release(thread.beauty.nativeHandle)
            com.renrevo.beauty.destroy(thread.beauty.nativeHandle)
        }
    }

    /** The GL context (EGL10, so that a GLSurfaceView can share it) of the beauty master thread. */
    class EglState(val display: EGLDisplay, val surface: EGLSurface, val context: EGLContext)

    /** Processing flag of the editor session. */
    class Processor {
        val isEnabled = AtomicBoolean(false)
    }

    /** The engine as one editing session sees it. */
    inner class Session {
        val processor = Processor()

        /** The beauty master's GL context; waits until the master thread has created it. */
        val eglState: EglState
            get() = runBlocking { beautyMaster.eglState() }

        /** Runs [command] on the beauty master; RELEASE frees the engine and stops processing. */
        fun post(command: SessionCommand) {
            when (command) {
                SessionCommand.RELEASE -> {
                    processor.isEnabled.set(false)
                    runBlocking { beautyMaster.release() }
                }
            }
        }
    }

    private fun makeCurrentContext(): EglState {
        val egl = EGLContext.getEGL() as EGL10
        val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        check(egl.eglInitialize(display, IntArray(2))) { "eglInitialize failed" }
        val attributes = intArrayOf(
            EGL10.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR,
            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
            EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
            EGL10.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        check(egl.eglChooseConfig(display, attributes, configs, 1, count) && count[0] > 0) { "no EGL config for GLES 3" }
        val context = egl.eglCreateContext(
            display, configs[0], EGL10.EGL_NO_CONTEXT, intArrayOf(EGL_CONTEXT_CLIENT_VERSION, 3, EGL10.EGL_NONE)
        )
        val surface = egl.eglCreatePbufferSurface(
            display, configs[0], intArrayOf(EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE)
        )
        check(egl.eglMakeCurrent(display, surface, surface, context)) { "eglMakeCurrent failed" }
        return EglState(display, surface, context)
    }

    private companion object {
        const val EGL_CONTEXT_CLIENT_VERSION = 0x3098
    }
}
