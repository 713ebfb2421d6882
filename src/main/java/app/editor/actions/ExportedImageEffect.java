package app.editor.actions;

import com.seltatia.editor.domain.EditorNews;

import java.io.File;

/**
 * The image was exported: the view shares it and, if showDialog is set, confirms with a snackbar;
 * additionalRoute is queued to run after that.
 */
public final class ExportedImageEffect extends EditorRoute {
    public final File exportedImage;
    public final boolean showDialog;
    public final EditorNews.Route additionalRoute;

    public ExportedImageEffect(File exportedImage, boolean showDialog, EditorNews.Route additionalRoute) {
        this.exportedImage = exportedImage;
        this.showDialog = showDialog;
        this.additionalRoute = additionalRoute;
    }
}
