/*
 * Declares four callbacks for an implementer: start, progress as a float, error and finish.
 */
package com.seltatia.styles.ui;

public interface StyleProcessingListener {
    void onStart();

    void onProgress(float progress);

    void onError();

    void onFinish();
}
