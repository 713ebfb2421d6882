/*
 * Single-method callback interface that receives an ExternalImportActivity instance.
 */
package com.seltatia.camera.ui;

public interface ExternalImportListener {

    void onExternalImport(ExternalImportActivity e);
}
