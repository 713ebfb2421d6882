/*
 * Immutable holder of model run settings, copied once from a ModelSettingsBuilder into final
 * fields.
 */
package app.coroutine;

import app.ui.layout.ModelSettingsBuilder;

public final class ModelSettings {
    public final Long startTimeMs;
    public final ImageSize modelType;
    public final ModelOptions modelConfig;
    public final Integer maxResults;
    public final Integer threadCount;
    public final Integer retryCount;
    public final Integer batchSize;

    /**
     * Casts each builder value to its field type. Nulls pass through, so every setting may be
     * absent, and a mismatched type throws ClassCastException here rather than later at use.
     */
    public ModelSettings(ModelSettingsBuilder modelSettingsBuilder) {
        this.startTimeMs = (Long) modelSettingsBuilder.startTimeMs;
        this.modelType = (ImageSize) modelSettingsBuilder.modelType;
        this.modelConfig = (ModelOptions) modelSettingsBuilder.modelConfig;
        this.maxResults = (Integer) modelSettingsBuilder.maxResults;
        this.threadCount = (Integer) modelSettingsBuilder.threadCount;
        this.retryCount = (Integer) modelSettingsBuilder.retryCount;
        this.batchSize = (Integer) modelSettingsBuilder.batchSize;
    }
}
