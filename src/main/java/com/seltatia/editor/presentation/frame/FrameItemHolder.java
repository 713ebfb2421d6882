package com.seltatia.editor.presentation.frame;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

/**
 * Holder of a frame row; the row uses only its item view.
 */
public final class FrameItemHolder extends BaseViewHolder {
}
