/*
 * Edit wish holding a frame, which the mapper forwards in Processing.Frame.
 */
package app.editor.actions;

import com.seltatia.editor.domain.frame.Frame;

public final class ApplyFrame extends EditActionBase {
    public final Frame frame;

    public ApplyFrame(Frame frame) {
        this.frame = frame;
    }
}
