/*
 * Holds a request, a count and an output copied from a DetectionResultBuilder, casting each slot
 * so a mismatched type fails at construction.
 */
package app.media;

public final class DetectionResult {
    public final Integer count;
    public final DetectionOutput result;
    public final DetectionRequest request;

    public DetectionResult(DetectionResultBuilder detectionResultBuilder) {
        this.request = (DetectionRequest) detectionResultBuilder.request;
        this.count = (Integer) detectionResultBuilder.count;
        this.result = (DetectionOutput) detectionResultBuilder.result;
    }
}
