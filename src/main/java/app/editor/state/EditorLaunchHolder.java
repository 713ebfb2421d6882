/*
 * Mutable holder for an editor view, an activity result launcher and a no-argument callback, all
 * null until assigned.
 */
package app.editor.state;

import com.seltatia.editor.presentation.EditorView;

import kotlin.jvm.functions.Function0;

public final class EditorLaunchHolder {
    public androidx.activity.result.ActivityResultLauncher resultLauncher;

    public EditorView editorView;

    public Function0 fullyDrawnAction;
}
