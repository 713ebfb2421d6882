/*
 * Singleton Firebase ObjectEncoder whose static initializer prepares descriptor builders for
 * options, eventType and errorCode. Each builder is paired with a DatabaseCallback carrying its
 * tag and passed through FloatInterpolator.
 */
package app.coroutine;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import callbacks.DatabaseCallback;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class OptionsLogEncoder implements ObjectEncoder {
    public static final OptionsLogEncoder INSTANCE = new OptionsLogEncoder();

    // Builds the field descriptors, tagged in order from 1.
    static {
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        DatabaseCallback first = new DatabaseCallback(7);
        first.tag = 1;
        // finishAndStart takes the current builder, its tagged callback and the next field name,
        // and the builder it returns gets the next tag. So options pairs with 1, eventType with 2
        // and errorCode with 3, and finish closes the chain.
        FieldDescriptor.Builder eventTypeBuilder = FloatInterpolator.finishAndStart(first, optionsBuilder, "eventType");
        DatabaseCallback second = new DatabaseCallback(7);
        second.tag = 2;
        FieldDescriptor.Builder errorCodeBuilder = FloatInterpolator.finishAndStart(second, eventTypeBuilder, "errorCode");
        DatabaseCallback third = new DatabaseCallback(7);
        third.tag = 3;
        FloatInterpolator.finish(third, errorCodeBuilder);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Strings.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
