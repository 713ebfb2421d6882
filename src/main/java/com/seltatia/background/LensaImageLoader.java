/*
 * Turns an image reference into a readable stream, and from that stream into a Bitmap.
 * openInputStream picks the source from the image's runtime type: an asset path through the
 * context's asset manager, a file, or a content URI through the content resolver. Any other type
 * throws NoWhenBranchMatchedException. decodeBitmap builds on openInputStream, always closes the
 * stream, and never lets an exception out: it logs the exception and returns null.
 */
package com.seltatia.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class LensaImageLoader {
    public static final InputStream openInputStream(PrismaImage lensaImage, Context context) throws IOException {
        Intrinsics.checkNotNullParameter(lensaImage, "$this$inputStream");
        Intrinsics.checkNotNullParameter(context, "context");
        if (lensaImage instanceof AssetImage) {
            InputStream open = context.getAssets().open(((AssetImage) lensaImage).getPath());
            Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(this.path)");
            return open;
        } else if (lensaImage instanceof FileImage) {
            return new FileInputStream(((FileImage) lensaImage).getFile());
        } else {
            if (lensaImage instanceof UriImage) {
                InputStream openInputStream = context.getContentResolver().openInputStream(((UriImage) lensaImage).getUri());
                // ContentResolver.openInputStream can return null, so the result goes through
                // Intrinsics.checkNotNull before being returned.
                Intrinsics.checkNotNull(openInputStream);
                Intrinsics.checkNotNullExpressionValue(openInputStream, "context.contentResolver.openInputStream(uri)!!");
                return openInputStream;
            }
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public static final Bitmap decodeBitmap(PrismaImage lensaImage, Context context) {
        Intrinsics.checkNotNullParameter(lensaImage, "$this$toBitmap");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            InputStream stream = openInputStream(lensaImage, context);
            Bitmap bitmap;
            try {
                // BitmapFactory returns null for data it cannot decode, so a null bitmap can also
                // come back without any exception.
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (Throwable t) {
                // Close the stream, keeping the original failure as the primary one.
                kotlin.io.CloseableKt.closeFinally(stream, t);
                throw t;
            }
            kotlin.io.CloseableKt.closeFinally(stream, null);
            return bitmap;
        } catch (Exception e) {
            timber.log.Timber.e(e);
            return null;
        }
    }
}
