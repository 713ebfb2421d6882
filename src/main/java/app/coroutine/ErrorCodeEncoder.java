/*
 * Singleton Firebase ObjectEncoder whose static initializer starts a FieldDescriptor builder named
 * "errorCode" and passes it to FloatInterpolator.finish together with a DatabaseCallback whose tag
 * is set to 1. The block runs at class initialization, after INSTANCE is assigned.
 */
package app.coroutine;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import callbacks.DatabaseCallback;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    // Builds the field descriptor with tag 1.
    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        DatabaseCallback first = new DatabaseCallback(7);
        first.tag = 1;
        FloatInterpolator.finish(first, errorCodeBuilder);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Strings.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
