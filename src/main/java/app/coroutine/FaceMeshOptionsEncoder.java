/*
 * Singleton Firebase ObjectEncoder whose static initializer starts a FieldDescriptor builder named
 * "isFaceMeshEnabled" and passes it to FloatInterpolator.finish together with a DatabaseCallback
 * whose tag is set to 1. The block runs once, at class initialization, after INSTANCE is assigned.
 */
package app.coroutine;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import callbacks.DatabaseCallback;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class FaceMeshOptionsEncoder implements ObjectEncoder {
    public static final FaceMeshOptionsEncoder INSTANCE = new FaceMeshOptionsEncoder();

    // Builds the field descriptor with tag 1.
    static {
        FieldDescriptor.Builder isFaceMeshEnabledBuilder = FieldDescriptor.builder("isFaceMeshEnabled");
        DatabaseCallback first = new DatabaseCallback(7);
        first.tag = 1;
        FloatInterpolator.finish(first, isFaceMeshEnabledBuilder);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Strings.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
