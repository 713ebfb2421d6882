package app.editor.actions;

import java.io.File;

import image.save.ImageFileStorage;

/**
 * Files of one editing session: the working copies under files/editor (original.jpg,
 * original_preview.jpg) and the exported JPEGs under cache/export. clearCache drops both before a
 * new photo is taken.
 */
public final class ExportCacheCleaner {
    public final ImageFileStorage filesGateway;

    public ExportCacheCleaner(ImageFileStorage filesGateway) {
        this.filesGateway = filesGateway;
    }

    public File file(String dir, String name) {
        return filesGateway.getFilesFile(dir, name);
    }

    /** A new export file, named by the current time and the suffix. */
    public File getImageFile(String suffix) {
        return filesGateway.getCacheFile("export", filesGateway.createImageFileName(suffix));
    }

    public void clearCache() {
        ImageFileStorage.deleteRecursively(filesGateway.getFilesSubdir("editor"));
        ImageFileStorage.deleteRecursively(filesGateway.getCacheSubdir("export"));
    }
}
