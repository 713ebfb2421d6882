/*
 * Singleton Firebase ObjectEncoder whose static initializer prepares descriptor builders for
 * detectorOptions, errorCode and durationMs. Each builder is paired with a DatabaseCallback
 * carrying its tag and passed through FloatInterpolator.
 */
package app.coroutine;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import callbacks.DatabaseCallback;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class DetectorLogEncoder implements ObjectEncoder {
    public static final DetectorLogEncoder INSTANCE = new DetectorLogEncoder();

    // Builds the field descriptors, tagged in order from 1.
    static {
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        DatabaseCallback first = new DatabaseCallback(7);
        first.tag = 1;
        // finishAndStart takes the current builder, its tagged callback and the next field name,
        // and the builder it returns gets the next tag. So detectorOptions pairs with 1, errorCode
        // with 2 and durationMs with 3, and finish closes the chain.
        FieldDescriptor.Builder errorCodeBuilder = FloatInterpolator.finishAndStart(first, detectorOptionsBuilder, "errorCode");
        DatabaseCallback second = new DatabaseCallback(7);
        second.tag = 2;
        FieldDescriptor.Builder durationMsBuilder = FloatInterpolator.finishAndStart(second, errorCodeBuilder, "durationMs");
        DatabaseCallback third = new DatabaseCallback(7);
        third.tag = 3;
        FloatInterpolator.finish(third, durationMsBuilder);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Strings.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
