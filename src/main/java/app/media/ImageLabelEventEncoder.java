/*
 * ObjectEncoder singleton for an image labeling event with the fields inferenceCommonLogEvent,
 * options and imageInfo. At class load the static block creates the first builder, advances
 * through FloatInterpolator.nextField once per following name, and ends with
 * FloatInterpolator.register on the last builder.
 */
package app.media;

import callbacks.DatabaseCallback;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class ImageLabelEventEncoder implements ObjectEncoder {
    public static final ImageLabelEventEncoder INSTANCE = new ImageLabelEventEncoder();

    // Field descriptors, tagged 1 to 3.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        DatabaseCallback property1 = new DatabaseCallback(8);
        property1.tag = 1;
        // Tags follow the call order: the inferenceCommonLogEvent builder is sent with tag 1,
        // options with 2 and imageInfo with 3 at register.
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
