/*
 * Background wish carrying an image, which the mapper passes unchanged to Processing.Background.
 */
package app.editor.actions;

import com.seltatia.background.PrismaImage;

public final class ApplyBackgroundImage extends AbstractBackgroundEvent {
    public final PrismaImage image;

    public ApplyBackgroundImage(PrismaImage prismaImage) {
        this.image = prismaImage;
    }
}
