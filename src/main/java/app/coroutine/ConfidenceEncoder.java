/*
 * Singleton Firebase ObjectEncoder whose static initializer starts a FieldDescriptor builder named
 * "confidence" and passes it to FloatInterpolator.finish together with a DatabaseCallback whose
 * tag is set to 1. The block runs at class initialization, after INSTANCE is assigned.
 */
package app.coroutine;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import callbacks.DatabaseCallback;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class ConfidenceEncoder implements ObjectEncoder {
    public static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();

    // Builds the field descriptor with tag 1.
    static {
        FieldDescriptor.Builder confidenceBuilder = FieldDescriptor.builder("confidence");
        DatabaseCallback first = new DatabaseCallback(7);
        first.tag = 1;
        FloatInterpolator.finish(first, confidenceBuilder);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Strings.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
