package editor;

import com.seltatia.editor.presentation.EditorView;

import kotlin.jvm.internal.Intrinsics;
import H4.TimeCapsule;

/**
 * Pairs an editor view with the TimeCapsule of its saved state (presenter), which the editor
 * router is built over. Only editorView is null-checked; presenter is kept as given.
 */
public final class EditorViewHolder {
  public final EditorView editorView;
  public final TimeCapsule presenter;

  public EditorViewHolder(EditorView editorView, TimeCapsule presenter) {
    Intrinsics.checkNotNullParameter(editorView, "editorView");
    this.editorView = editorView;
    this.presenter = presenter;
  }
}
