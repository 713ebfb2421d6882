package editor;

import com.seltatia.editor.presentation.EditorView;

import kotlin.jvm.internal.Intrinsics;
import presenter.EditorPresenter;

/**
 * Pairs an editor view with its presenter. Only editorView is passed to Intrinsics.f; presenter is
 * kept as given.
 */
public final class EditorViewHolder {
  public final EditorView editorView;
  public final EditorPresenter presenter;

  public EditorViewHolder(EditorView editorView, EditorPresenter presenter) {
    Intrinsics.checkNotNullParameter(editorView, "editorView");
    this.editorView = editorView;
    this.presenter = presenter;
  }
}
