package app.editor.actions

import image.save.ImageFileStorage
import java.io.File

/** The editor's working files (the imported original and its exports) and their cleanup. */
class ExportCacheCleaner(@JvmField val filesGateway: ImageFileStorage) {

    fun file(dir: String, name: String): File = filesGateway.getFilesFile(dir, name)

    /** Drops the files of the previous editing session before a new photo comes in. */
    fun clearCache() {
        ImageFileStorage.deleteRecursively(filesGateway.getFilesSubdir(EDITOR_DIR))
        ImageFileStorage.deleteRecursively(filesGateway.getCacheSubdir(EDITOR_DIR))
    }

    companion object {
        const val EDITOR_DIR = "editor"
    }
}
