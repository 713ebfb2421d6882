/*
 * ObjectEncoder singleton for a set of identified languages, described by the single field
 * identifiedLanguages. With no second field there is no nextField call; the static block registers
 * its one builder with the property tagged 1 when the class loads.
 */
package app.media;

import callbacks.DatabaseCallback;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class IdentifiedLanguagesEncoder implements ObjectEncoder {
    public static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();

    // Field descriptor, tagged 1.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("identifiedLanguages");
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
