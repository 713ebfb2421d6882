/*
 * Implements the style delegate by round-tripping images through an online service. upload reads a
 * GL texture back into a bitmap, compresses it to JPEG and uploads the bytes, returning the id the
 * service gives. applyStyle takes such an id and a style id, waits for the latest editor image
 * info, asks the service for a processed file at that quality, decodes it and loads it as a new
 * texture. Both methods block the calling thread with runBlocking until the coroutine work
 * finishes. The class is also a coroutine scope backed by its own IO scope.
 */
package app.beauty;

import app.coroutine.CoroutineUtilsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.styles.sharing.StyleImageUploader;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renrevo.beauty.OpenGlUtils;
import com.renrevo.beauty.StyleDelegate;

import kotlin.coroutines.CoroutineContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

import launcher.CoroutineLauncher;

import timber.log.Timber;

public final class OnlineStyleProcessor implements StyleDelegate, CoroutineScope {

    public final SharedFlow imageInfoProvider;

    public final CoroutineScope scope;

    public final StyleImageUploader onlineProcessing;

    public OnlineStyleProcessor(
            StyleImageUploader styleOnlineProcessing,
            SharedFlow editorImageInfoProvider
    ) {
        Intrinsics.checkNotNullParameter(styleOnlineProcessing, "styleOnlineProcessing");
        Intrinsics.checkNotNullParameter(editorImageInfoProvider, "editorImageInfoProvider");

        this.onlineProcessing = styleOnlineProcessing;

        this.imageInfoProvider = editorImageInfoProvider;

        // Each instance gets its own IO-backed scope; upload runs its blocking call in this
        // scope's context.
        this.scope = CoroutineUtilsKt.newScope(Dispatchers.getIO());
    }

    @Override
    public final int applyStyle(String uploadedImageId, String styleId) {
        Intrinsics.checkNotNullParameter(uploadedImageId, "uploadedImageId");
        Intrinsics.checkNotNullParameter(styleId, "styleId");

        File processedImageFile;

        try {
            // Waits for the first value the shared flow emits; if nothing is ever emitted, this
            // call keeps blocking.
            EditorImageInfo imageInfo = (EditorImageInfo) CoroutineLauncher.runBlocking(Dispatchers.getIO(), (scope, cont) -> FlowKt.first(imageInfoProvider, cont));
            // The quality from the image info is passed on, so the processed file is requested at
            // the editor's current quality.
            processedImageFile = (File) CoroutineLauncher.runBlocking(
                    Dispatchers.getIO(),
                    (scope, cont) -> onlineProcessing.cacheProcessedImage(styleId, uploadedImageId, imageInfo.quality, cont)
            );
        } catch (Throwable throwable) {
            // Logged at info level, then the same exception is rethrown, so callers still see the
            // failure.
            Timber.i("Online Processing apply style exception: " + throwable);

            throw throwable;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(processedImageFile.getAbsolutePath());

        // decodeFile returns null when the file cannot be decoded as an image, which is turned
        // into an IllegalStateException here.
        if (bitmap == null) {
            throw new IllegalStateException(
                    "Online Processing apply style exception: can't decode processed image file".toString()
            );
        }

        // Returns the texture handle the loader produces for the decoded bitmap.
        return OpenGlUtils.loadTexture(bitmap, -1, true);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    @Override
    public final String upload(int imageHandle) throws IOException {
        // Reads the texture named by imageHandle back into a bitmap.
        Bitmap bitmap = OpenGlUtils.downloadTexture(imageHandle);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // Quality 90 on JPEG's 0 to 100 scale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);

        byte[] imageBytes = byteArrayOutputStream.toByteArray();

        Intrinsics.checkNotNullExpressionValue(imageBytes, "toByteArray(...)");

        try {
            // Runs in this object's own scope context, unlike applyStyle, which uses a plain IO
            // dispatcher.
            return (String) CoroutineLauncher.runBlocking(
                    this.getCoroutineContext(),
                    (scope, cont) -> onlineProcessing.uploadImage(imageBytes, cont)
            );
        } catch (Throwable throwable) {
            Timber.i("Online Processing upload photo exception: " + throwable);

            throw throwable;
        } finally {
            // Runs whether the upload returned or threw, so the bitmap is always recycled after
            // the attempt.
            bitmap.recycle();
            byteArrayOutputStream.close();
        }
    }

}
