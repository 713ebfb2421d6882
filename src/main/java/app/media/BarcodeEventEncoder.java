/*
 * ObjectEncoder singleton for an event with the fields inferenceCommonLogEvent, options and
 * imageInfo. Its static block runs once when the class loads and builds the descriptors in order,
 * chaining each builder through FloatInterpolator.nextField and handing the last one to
 * FloatInterpolator.register. encode takes the event and an ObjectEncoderContext.
 */
package app.media;

import callbacks.DatabaseCallback;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class BarcodeEventEncoder implements ObjectEncoder {
    public static final BarcodeEventEncoder INSTANCE = new BarcodeEventEncoder();

    // Field descriptors, tagged 1 to 3.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        DatabaseCallback property1 = new DatabaseCallback(8);
        property1.tag = 1;
        // Each builder is passed together with the property tagged for it, so
        // inferenceCommonLogEvent pairs with tag 1, options with 2 and imageInfo with 3;
        // reordering these calls would shift the pairing.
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
