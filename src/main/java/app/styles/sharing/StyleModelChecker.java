/*
 * Answers whether a style's TFLite model file is already saved locally. It looks for the model's
 * exact file name in the "style_models" folder that the file storage provides. The object also
 * serves as a coroutine scope whose context comes from a scope created on the IO dispatcher.
 */
package app.styles.sharing;

import android.content.Context;

import com.seltatia.library.model.LibraryStyle;


import app.library.sync.LibraryRepository;

import image.save.ImageFileStorage;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Dispatchers;


import app.coroutine.CoroutineUtilsKt;


import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import kotlin.coroutines.CoroutineContext;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

import api.StyleModelApi;

public final class StyleModelChecker implements CoroutineScope {
    public final ImageFileStorage filesGateway;
    public final CoroutineScope scope;
    public final StyleModelApi styleModelApi;
    public final LibraryRepository stylesGateway;

    public StyleModelChecker(Context context, LibraryRepository libraryRepository, ImageFileStorage imageFileStorage, StyleModelApi styleModelApi2) {
        // The context is only null-checked and is not kept.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(libraryRepository, "stylesGateway");
        Intrinsics.checkNotNullParameter(imageFileStorage, "filesGateway");
        Intrinsics.checkNotNullParameter(styleModelApi2, "styleModelApi");
        this.stylesGateway = libraryRepository;
        this.filesGateway = imageFileStorage;
        this.styleModelApi = styleModelApi2;
        // Coroutines launched on this object run on Dispatchers.IO, because getCoroutineContext
        // hands back this scope's context.
        this.scope = CoroutineUtilsKt.newScope(Dispatchers.getIO());
    }

    public final boolean isModelPresent(String str) {
        // A blank name returns false at once, so no disk listing happens for it.
        if (StringsKt.isBlank(str)) {
            return false;
        }
        String[] list = this.filesGateway.getFilesSubdir("style_models").list();
        // File.list gives null when the folder is missing or cannot be read, and that case is
        // treated as no model.
        if (list == null) {
            Timber.i("Style models directory doesn't exist");
            return false;
        } else if (ArraysKt.contains(list, str)) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean hasDownloadedModel(LibraryStyle libraryStyle) {
        Intrinsics.checkNotNullParameter(libraryStyle, "style");
        String tfliteModel = libraryStyle.getTfliteModel();
        // A style with no model name counts as not downloaded.
        if (tfliteModel != null ? isModelPresent(tfliteModel) : false) {
            return true;
        }
        return false;
    }

    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
