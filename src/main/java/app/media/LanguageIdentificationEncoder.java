/*
 * ObjectEncoder singleton for a language identification result with the fields confidence and
 * languageCode. When the class loads, the static block builds a confidence descriptor, chains it
 * through FloatInterpolator.nextField to languageCode, and passes that builder to
 * FloatInterpolator.register.
 */
package app.media;

import callbacks.DatabaseCallback;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class LanguageIdentificationEncoder implements ObjectEncoder {
    public static final LanguageIdentificationEncoder INSTANCE = new LanguageIdentificationEncoder();

    // Field descriptors, tagged 1 and 2.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("confidence");
        DatabaseCallback property1 = new DatabaseCallback(8);
        property1.tag = 1;
        // confidence is handed over with the property tagged 1; languageCode reaches register with
        // tag 2.
        FieldDescriptor.Builder builder1 = FloatInterpolator.nextField(property1, builder, "languageCode");
        DatabaseCallback property2 = new DatabaseCallback(8);
        property2.tag = 2;
        FloatInterpolator.register(property2, builder1);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder, com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        Strings.requireNonNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this value is not supported.
        throw null;
    }
}
