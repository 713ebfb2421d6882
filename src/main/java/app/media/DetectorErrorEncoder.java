/*
 * ObjectEncoder singleton for a detector error with the fields detectorOptions and errorCode. When
 * the class loads, the static block starts a builder for the first name, chains it through
 * FloatInterpolator.nextField to the second, and passes that last builder to
 * FloatInterpolator.register.
 */
package app.media;

import callbacks.DatabaseCallback;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class DetectorErrorEncoder implements ObjectEncoder {
    public static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();

    // Field descriptors, tagged 1 and 2.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("detectorOptions");
        DatabaseCallback property1 = new DatabaseCallback(8);
        property1.tag = 1;
        // detectorOptions is passed along with the property tagged 1, and errorCode later goes to
        // register with tag 2.
        FieldDescriptor.Builder builder1 = FloatInterpolator.nextField(property1, builder, "errorCode");
        DatabaseCallback property2 = new DatabaseCallback(8);
        property2.tag = 2;
        FloatInterpolator.register(property2, builder1);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder, com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        Strings.requireNonNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this error is not supported.
        throw null;
    }
}
