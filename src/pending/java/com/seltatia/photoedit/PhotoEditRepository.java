/*
 * Names the cache files used during a photo edit session and forwards edit-state reads and writes
 * to EditStateStore. Every path comes from ImageFileManager.getCacheChildFile with one of three
 * subdirectories. edit_photo holds the source, cropped, preprocessed, thumbnail and
 * background-replaced images. edit_photo_filtered holds blended images and filtered previews, and
 * processed holds per-filter outputs. Processed and preview names start from the base name of the
 * preprocess file for a resolution, so the variants without a resolution argument depend on the
 * intensity currently held in the store. clearEditFiles empties all three directories and then the
 * store.
 */
package com.seltatia.photoedit;

import com.seltatia.editor.adjustment.BackgroundReplacementState;
import com.seltatia.editor.adjustment.Filter;
import com.seltatia.editor.adjustment.FilterParams;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.processing.preprocessing.ImagePreprocessor.Resolution;

import java.io.File;
import java.util.Set;

import javax.inject.Inject;

public class PhotoEditRepository {

    private ImageFileManager fileStorage;
    private EditStateStore editStateStore;

    @Inject
    public PhotoEditRepository(ImageFileManager fileStorage, EditStateStore editStateStore) {
        this.fileStorage = fileStorage;
        this.editStateStore = editStateStore;
    }

    public File getOriginalPhotoFile() {
        // The only file name here without a .jpg extension.
        return fileStorage.getCacheChildFile("edit_photo", "original_photo");
    }

    public File getOriginCroppedFile() {
        return fileStorage.getCacheChildFile("edit_photo", "origin_cropped.jpg");
    }

    public File getCroppedPhotoFile() {
        return fileStorage.getCacheChildFile("edit_photo", "cropped.jpg");
    }

    public File getPreprocessPhotoFile(Resolution resolution) {
        // Embeds resolution.toString(); for example, a resolution that prints as NORMAL gives
        // preprocess_photo_NORMAL.jpg.
        return fileStorage.getCacheChildFile("edit_photo", "preprocess_photo_" + resolution + ".jpg");
    }

    public File getThumbnailFile() {
        return fileStorage.getCacheChildFile("edit_photo", "thumbnail.jpg");
    }

    public File getNormalPreprocessFile() {
        return getPreprocessPhotoFile(Resolution.NORMAL);
    }

    public File getBackgroundReplacedFile(Resolution resolution) {
        return fileStorage.getCacheChildFile("edit_photo", "background_replaced_photo_" + resolution + ".jpg");
    }

    public File createProcessedFile(String filterKey, Resolution intensity) {
        // Joins the base name of the preprocess file for this resolution with "_" and filterKey,
        // placed under processed rather than edit_photo.
        String baseName = ImageFileManager.baseNameOf(getPreprocessPhotoFile(intensity));
        return fileStorage.getCacheChildFile("processed", baseName + "_" + filterKey + ".jpg");
    }

    public File getProcessedFile(String filterKey) {
        // Uses the stored intensity, so the same key maps to a different file after
        // setIntensityLevel.
        return createProcessedFile(filterKey, getSelectedIntensity());
    }

    public File getBlendedFile(Resolution intensity) {
        File result = fileStorage.getCacheChildFile("edit_photo_filtered","blended_" + intensity + ".jpg");
        // Creates an empty file when it is missing; any failure is ignored, so the returned file
        // may still not exist.
        if (!result.exists()) {
            try {
               result.createNewFile();
            } catch (Exception e) {

            }
        }
        return result;
    }

    public String getSelectedFilterKey() {
        return editStateStore.getSelectedFilterKey();
    }

    public FilterParams getFilterSettings() {
        return editStateStore.getFilterSettings();
    }

    public BackgroundReplacementState getEditState() {
        return editStateStore.getEditState();
    }

    public void setEditState(BackgroundReplacementState state) {
        editStateStore.setEditState(state);
    }

    public Filter getFilter(String filterKey) {
        return editStateStore.getFilter(filterKey);
    }

    public void saveFilterSettings(FilterParams settings) {
        editStateStore.saveFilterSettings(settings);
    }

    public void setIntensityLevel(Resolution level) {
        // Stored as toString(); getSelectedIntensity parses it back with Resolution.valueOf, so
        // the text must be a name valueOf accepts.
        editStateStore.setIntensityLevel(level.toString());
    }

    public Resolution getSelectedIntensity() {
        return Resolution.valueOf(editStateStore.getSelectedIntensity());
    }

    public Set<String> getSavedFilterNames() {
        return editStateStore.getSavedFilterNames();
    }

    public boolean hasSavedState() {
        return editStateStore.hasSavedState();
    }

    public void setHasEdits(boolean hasEdits) {
        editStateStore.setHasEdits(hasEdits);
    }

    public File getFilteredPreviewFile(String filterKey) {
        return createFilteredPreviewFile(filterKey, getSelectedIntensity());
    }

    public void saveFilter(String filterKey, Filter filter) {
        editStateStore.saveFilter(filterKey, filter);
    }

    public File createFilteredPreviewFile(String filterKey, Resolution intensity) {
        String basename = ImageFileManager.baseNameOf(getPreprocessPhotoFile(intensity));
        // Same base-name scheme as createProcessedFile, but in edit_photo_filtered with a
        // _filtered_preview suffix, which keeps previews apart from processed outputs.
        return fileStorage.getCacheChildFile("edit_photo_filtered", basename + "_" + filterKey + "_filtered_preview.jpg");
    }

    public void deleteFilter(String filterKey) {
        editStateStore.deleteFilter(filterKey);
    }

    public void clearFilter(String filterKey) {
        editStateStore.clearFilter(filterKey);
    }

    public void clearEditFiles() {
        fileStorage.clearDirectory("edit_photo_filtered");
        fileStorage.clearDirectory("edit_photo");
        fileStorage.clearDirectory("processed");
        editStateStore.clear();
    }
}
