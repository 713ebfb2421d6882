/*
 * An ImageAction holding one PrismaImage, stored as given with no null check.
 */
package app.editor.actions;

import com.seltatia.background.PrismaImage;

public final class ApplyImageAction extends ImageAction {
    public final PrismaImage image;

    public ApplyImageAction(PrismaImage image) {
        this.image = image;
    }
}
