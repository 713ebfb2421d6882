/*
 * Immutable record of a model's descriptive fields, filled once from a ModelMetadataBuilder. Every
 * field is final, so none changes afterwards.
 */
package app.coroutine;

public final class ModelMetadata {
    public final String name;
    public final String version;
    public final String checksum;
    public final String path;
    public final ModelSource source;
    public final String language;
    public final Boolean isEnabled;
    public final Boolean isQuantized;
    public final Boolean isCached;
    public final Integer width;
    public final Integer height;

    /**
     * Each builder value is cast to its field's type. A null stays null, so any field, the boxed
     * Boolean and Integer ones included, may be absent, while a value of another type throws
     * ClassCastException here.
     */
    public ModelMetadata(ModelMetadataBuilder modelMetadataBuilder) {
        this.name = (String) modelMetadataBuilder.name;
        this.version = (String) modelMetadataBuilder.version;
        this.checksum = (String) modelMetadataBuilder.checksum;
        this.path = (String) modelMetadataBuilder.path;
        this.source = (ModelSource) modelMetadataBuilder.source;
        this.language = (String) modelMetadataBuilder.language;
        this.isEnabled = (Boolean) modelMetadataBuilder.isEnabled;
        this.isQuantized = (Boolean) modelMetadataBuilder.isQuantized;
        this.isCached = (Boolean) modelMetadataBuilder.isCached;
        this.width = (Integer) modelMetadataBuilder.width;
        this.height = (Integer) modelMetadataBuilder.height;
    }
}
