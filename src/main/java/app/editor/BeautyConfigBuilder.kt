/*
 * Turns a pipeline state into a BeautyConfig for the given image quality, filling in only the
 * sections whose state is non-null. Each build() call returns a new config. For style, it chooses
 * either a delegate spec or a tiling spec. The tiling path reads model bytes from disk and
 * registers them with the provider's engine before the spec is built. Adjustments, frame and
 * background replacement are copied straight across.
 */
package app.editor

import app.editor.actions.ImageQuality
import app.editor.actions.StyleIntensity
import com.renrevo.beauty.config.AdjustmentsConfig
import com.renrevo.beauty.config.BackgroundReplacementConfig
import com.renrevo.beauty.config.BeautyConfig
import com.renrevo.beauty.config.DelegateStyleSpec
import com.renrevo.beauty.config.StyleConfig
import com.renrevo.beauty.config.TNetModel
import com.renrevo.beauty.config.TilingStyleSpec
import com.seltatia.beauty.pipeline.Pipeline
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.FileNotFoundException

class BeautyConfigBuilder(
    private val state: Pipeline.State,
    private val mode: ImageQuality,
    private val provider: BeautyConfigProvider
) {
    suspend fun build(): BeautyConfig {
        val config = BeautyConfig()

        state.style?.run {
            val quality =
                if (mode == ImageQuality.NORMAL) StyleConfig.Quality.SD
                else StyleConfig.Quality.HD
            // The tiling spec is chosen only when quality is NORMAL and the gateway reports a
            // downloaded model for this style; every other case, including HD mode, takes the
            // delegate spec.
            val needToDownload = mode == ImageQuality.NORMAL &&
                provider.styleModelsGateway.hasDownloadedModel(style)

            config.style = StyleConfig().apply {
                id = this@run.style.id
                intensity = this@run.intensity
                // The when is an expression over all three StyleIntensity values, so a new value
                // will not compile until it is mapped here.
                planeSelection = when (maskMode) {
                    StyleIntensity.NONE -> StyleConfig.PlaneSelection.None
                    StyleIntensity.FOREGROUND -> StyleConfig.PlaneSelection.Foreground
                    StyleIntensity.BACKGROUND -> StyleConfig.PlaneSelection.Background
                }
                spec = if (!needToDownload) DelegateStyleSpec(quality)
                else TilingStyleSpec(run {
                    val engine = provider.beautyEngine
                    val models = provider.styleModelsGateway
                    // Throws a NullPointerException if the style has no tflite model, and a model
                    // absent from disk surfaces as FileNotFoundException before any bytes are
                    // read.
                    val file = style.tfliteModel!!
                    if (!models.isModelPresent(file)) throw
                        FileNotFoundException("styleModel [$file] not fetched")
                    // Reads the whole model file into memory; use closes the buffered source even
                    // if reading fails.
                    val data = models
                        .filesGateway
                        .getFilesSubdir("style_models")
                        .resolve(file)
                        .inputStream()
                        .source()
                        .buffer()
                        .use(BufferedSource::readByteArray)
                    val model = TNetModel().also {
                        it.name = style.id
                        it.net = data
                        it.`in` = longArrayOf(1, 3, 1080, 1920)
                        it.out = longArrayOf(1, 3, 1080, 1920)
                        it.requiresFP32 = true
                    }
                    // The handle returned from registering the model is what the tiling spec
                    // receives, so registration finishes before the spec exists.
                    val handle = engine.beautyMaster.execute {
                        register(model)
                    }
                    handle
                }, quality)
            }
        }
        state.adjustments?.let { adj ->
            config.adjustments = AdjustmentsConfig().general.apply {
                // Each adjustment is converted to Float and set only when present, so absent
                // values keep the defaults of the general adjustments object.
                adj.exposure?.let { exposure = it.toFloat() }
                adj.contrast?.let { contrast = it.toFloat() }
                adj.saturation?.let { saturation = it.toFloat() }
                adj.sharpen?.let { sharpen = it.toFloat() }
                adj.temperature?.let { temperature = it.toFloat() }
                adj.tint?.let { tint = it.toFloat() }
                adj.highlights?.let { highlights = it.toFloat() }
                adj.shadows?.let { shadows = it.toFloat() }
                adj.vibrance?.let { vibrance = it.toFloat() }
            }
        }

        state.frame?.let { config.frameTexture = it.texture.id }

        state.backgroundReplace?.let {
            config.backgroundReplacement = BackgroundReplacementConfig().apply {
                // Copies the texture id together with its width and height from the same texture.
                backgroundTexture = it.texture.id
                width = it.texture.width
                height = it.texture.height
            }
        }

        return config
    }
}
