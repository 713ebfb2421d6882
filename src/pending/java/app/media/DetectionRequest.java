/*
 * Value object holding a detection request's metadata, enabled flag, event type, width and height
 * in final fields copied from a d_2 builder. equals compares the fields pairwise with
 * ObjectsUtil.equal, and hashCode feeds the same fields in the same order to Arrays.hashCode, so
 * equal requests get equal hashes.
 */
package app.media;

import com.facebook.d_2;
import objects.ObjectsUtil;

import java.util.Arrays;

public final class DetectionRequest {
    public final Boolean isEnabled;
    public final DetectionEventType eventType;
    public final Integer width;
    public final Integer height;
    public final DetectionMetadata metadata;

    /**
     * Each builder slot is cast to its field type, so a slot holding the wrong type throws
     * ClassCastException here; null slots stay null.
     */
    public DetectionRequest(d_2 builder) {
        this.metadata = (DetectionMetadata) builder.h;
        this.isEnabled = (Boolean) builder.i;
        this.eventType = (DetectionEventType) builder.j;
        this.width = (Integer) builder.k;
        this.height = (Integer) builder.l;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DetectionRequest) {
            DetectionRequest detectionRequest = (DetectionRequest) obj;
            return ObjectsUtil.equal(this.metadata, detectionRequest.metadata) && ObjectsUtil.equal(this.isEnabled, detectionRequest.isEnabled) && ObjectsUtil.equal(null, null) && ObjectsUtil.equal(this.eventType, detectionRequest.eventType) && ObjectsUtil.equal(this.width, detectionRequest.width) && ObjectsUtil.equal(this.height, detectionRequest.height);
        }
        return false;
    }

    /**
     * Uses only values that equals also compares, which keeps equal requests hashing equally; a
     * field added here must be added to equals too.
     */
    public final int hashCode() {
        Integer num = this.width;
        Integer num2 = this.height;
        return Arrays.hashCode(new Object[]{this.metadata, this.isEnabled, null, this.eventType, num, num2});
    }
}
