/*
 * ObjectEncoder singleton for an object detection event with the fields inferenceCommonLogEvent,
 * options and imageInfo. At class load the static block walks the names in order, each builder
 * going to FloatInterpolator.nextField with the next name, and the last to
 * FloatInterpolator.register.
 */
package app.media;

import callbacks.DatabaseCallback;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class ObjectDetectionEventEncoder implements ObjectEncoder {
    public static final ObjectDetectionEventEncoder INSTANCE = new ObjectDetectionEventEncoder();

    // Field descriptors, tagged 1 to 3.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        DatabaseCallback property1 = new DatabaseCallback(8);
        property1.tag = 1;
        // The property passed alongside each builder holds its tag, giving inferenceCommonLogEvent
        // 1, options 2 and imageInfo 3 in call order.
        FieldDescriptor.Builder builder1 = FloatInterpolator.nextField(property1, builder, "options");
        DatabaseCallback property2 = new DatabaseCallback(8);
        property2.tag = 2;
        FieldDescriptor.Builder builder2 = FloatInterpolator.nextField(property2, builder1, "imageInfo");
        DatabaseCallback property3 = new DatabaseCallback(8);
        property3.tag = 3;
        FloatInterpolator.register(property3, builder2);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder, com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        Strings.requireNonNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this event is not supported.
        throw null;
    }
}
