/*
 * A Firebase ObjectEncoder exposed as a single INSTANCE built in the static initializer, which
 * also prepares the "format" field descriptor. encode checks its value with Strings.checkInstance
 * before handling the context.
 */
package app.coroutine;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import callbacks.DatabaseCallback;
import hashing.FloatInterpolator;
import text.Strings;

/**
 * Encoder whose static block prepares a "format" field descriptor carrying tag 1 on an
 * DatabaseCallback(7).
 */
public final class FormatEncoder implements ObjectEncoder {
    public static final FormatEncoder INSTANCE;

    static {
        FormatEncoder encode = new FormatEncoder();
        INSTANCE = encode;
        FieldDescriptor.Builder builder = FieldDescriptor.builder("format");
        DatabaseCallback annotationValues = new DatabaseCallback(7);
        annotationValues.tag = 1;
        // attachProperty ties the tag-1 annotation to the "format" builder.
        FloatInterpolator.attachProperty(annotationValues, builder);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Strings.checkInstance(obj);
        // A second argument of any other type makes this cast throw.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
