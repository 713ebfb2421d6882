/*
 * Downloads processed images into a local cache file and uploads JPEG bytes with an HMAC
 * signature, both through OnlineProcessingApi. cacheProcessedImage maps the quality setting to a
 * request value and fetches the response body. It then streams that body into a file named from
 * the base URL and image id. uploadImage wraps the raw bytes as a multipart part and signs a
 * sample of them with a key read from string resources. It returns the image id the server
 * reports.
 */
package app.styles.sharing

import android.content.Context
import android.util.Base64
import app.editor.actions.ImageQuality
import app.styles.online.OnlineProcessingApi
import com.seltatia.R
import com.seltatia.styles.model.StyleUploadResult
import image.save.ImageFileStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.CoroutineContext

class StyleImageUploader(
    private val context: Context,
    private val onlineProcessingApi: OnlineProcessingApi,
    val filesGateway: ImageFileStorage
) : CoroutineScope {

    /**
     * Work launched on this uploader runs on the IO dispatcher, because coroutineContext delegates
     * to this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    suspend fun cacheProcessedImage(
        baseUrl: String,
        imageId: String,
        imageQuality: ImageQuality
    ): File {

        val file = filesGateway.getCacheFile(
            "online_processed",
            "$baseUrl${"_"}$imageId"
        )

        // The fetch runs before the old cache file is deleted, so a failed request leaves any
        // earlier copy in place.
        val outputContent = fetchImageFromProcessingEndPoint(baseUrl, imageId, imageQuality)

        val source = outputContent.source().inputStream()

        try {
            if (file.exists()) {
                file.delete()
            }

            source.use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }

            return file
        } catch (e: Exception) {
            // A partially written file is removed before the error propagates
            Timber.e(e)
            file.delete()
            throw e
        }
    }

    private suspend fun fetchImageFromProcessingEndPoint(
        baseUrl: String,
        imageId: String,
        imageQuality: ImageQuality
    ): ResponseBody {

        // NORMAL maps to "sd", and every other quality value maps to "hd".
        val quality = if (imageQuality == ImageQuality.NORMAL) "sd" else "hd"

        return onlineProcessingApi.fetch(imageId, baseUrl, quality)
    }

    suspend fun uploadImage(content: ByteArray): String {

        val mediaType = "image/jpeg".toMediaTypeOrNull()

        val requestBody = content.toRequestBody(
            contentType = mediaType,
            offset = 0,
            byteCount = content.size
        )

        val multipartBody = MultipartBody.Part.createFormData(
            "image",
            "online_process_image",
            requestBody
        )

        // The HMAC key comes from string resources and is passed only to computeSignature.
        val secret = context.getString(R.string.files_api_key)

        val signature = computeSignature(content, secret)

        val response: StyleUploadResult = onlineProcessingApi.upload(multipartBody, signature)

        return response.imageId
    }

    private fun computeSignature(content: ByteArray, secret: String): String {

        // Large payloads are signed over their first and last 42 bytes only
        val input = if (content.size < 82) {
            content
        } else {

            // For a 100-byte payload this takes bytes 0 to 41 and 58 to 99, so 84 bytes are
            // signed; below 82 bytes the whole array is signed.
            val front = content.copyOfRange(0, 42)
            val back = content.copyOfRange(content.size - 42, content.size)

            front + back
        }

        return try {

            val secretKeySpec = SecretKeySpec(
                secret.toByteArray(Charset.forName("UTF-8")),
                "HmacSHA256"
            )

            val mac = Mac.getInstance("HmacSHA256")

            mac.init(secretKeySpec)

            val digest = mac.doFinal(input)

            // Base64.DEFAULT adds line breaks, so the trim strips the trailing newline before the
            // signature is sent.
            Base64.encodeToString(digest, Base64.DEFAULT).trim { it <= ' ' }

        } catch (e: Exception) {

            // Any exception from key setup or hashing is logged, and an empty string is returned
            // instead of throwing.
            Timber.e(e, "Error encoding image")

            ""
        }
    }
}
