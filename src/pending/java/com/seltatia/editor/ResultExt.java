/*
 * Static helpers over EditorResult: two narrow a result to its bitmap or file subtype by a plain
 * cast, and one releases a bitmap result's bitmap through recycleSafely. A null argument throws
 * before any cast.
 */
package com.seltatia.editor;

import com.seltatia.editor.model.EditorResult;
import com.seltatia.editor.model.EditorResult.BitmapResult;
import com.seltatia.editor.model.EditorResult.FileResult;
import com.seltatia.ext.BitmapExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class ResultExt {
    public static final BitmapResult toBitmap(EditorResult result) {
        Intrinsics.checkParameterIsNotNull(result, "$this$bitmap");
        // A result of any other subtype throws ClassCastException here.
        return (BitmapResult) result;
    }

    public static final FileResult toFile(EditorResult result) {
        Intrinsics.checkParameterIsNotNull(result, "$this$file");
        return (FileResult) result;
    }

    public static final void invalidate(EditorResult result) {
        Intrinsics.checkParameterIsNotNull(result, "$this$invalidate");
        // File results are left untouched.
        if (result instanceof BitmapResult) {
            BitmapExtKt.recycleSafely(((BitmapResult) result).bitmap());
        }
    }
}
