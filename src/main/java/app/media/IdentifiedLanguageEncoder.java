/*
 * ObjectEncoder singleton for one identified language, with a single identifiedLanguage field.
 * Because there is only one field, the static block skips nextField and gives its builder directly
 * to FloatInterpolator.register with the property tagged 1, once at class load.
 */
package app.media;

import callbacks.DatabaseCallback;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class IdentifiedLanguageEncoder implements ObjectEncoder {
    public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

    // Field descriptor, tagged 1.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("identifiedLanguage");
        DatabaseCallback property1 = new DatabaseCallback(8);
        property1.tag = 1;
        FloatInterpolator.register(property1, builder);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder, com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        Strings.requireNonNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this value is not supported.
        throw null;
    }
}
