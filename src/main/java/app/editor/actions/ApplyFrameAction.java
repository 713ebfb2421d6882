/*
 * An ImageAction holding one Frame; the constructor stores it unchecked, null included.
 */
package app.editor.actions;

import com.seltatia.editor.domain.frame.Frame;

public final class ApplyFrameAction extends ImageAction {
    public final Frame frame;

    public ApplyFrameAction(Frame frame) {
        this.frame = frame;
    }
}
