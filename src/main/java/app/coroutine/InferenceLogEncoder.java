/*
 * Singleton Firebase ObjectEncoder whose static initializer prepares descriptor builders for
 * inferenceCommonLogEvent, detectorOptions and imageInfo. Each builder is paired with a
 * DatabaseCallback carrying its tag and passed through FloatInterpolator.
 */
package app.coroutine;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import callbacks.DatabaseCallback;
import hashing.FloatInterpolator;
import textutil.Strings;

public final class InferenceLogEncoder implements ObjectEncoder {
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();

    // Builds the field descriptors, tagged in order from 1.
    static {
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        DatabaseCallback first = new DatabaseCallback(7);
        first.tag = 1;
        // finishAndStart takes the current builder, its tagged callback and the next field name,
        // and the builder it returns receives the next tag. So inferenceCommonLogEvent pairs with
        // 1, detectorOptions with 2 and imageInfo with 3, and finish closes the chain.
        FieldDescriptor.Builder detectorOptionsBuilder = FloatInterpolator.finishAndStart(first, inferenceCommonLogEventBuilder, "detectorOptions");
        DatabaseCallback second = new DatabaseCallback(7);
        second.tag = 2;
        FieldDescriptor.Builder imageInfoBuilder = FloatInterpolator.finishAndStart(second, detectorOptionsBuilder, "imageInfo");
        DatabaseCallback third = new DatabaseCallback(7);
        third.tag = 3;
        FloatInterpolator.finish(third, imageInfoBuilder);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Strings.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
