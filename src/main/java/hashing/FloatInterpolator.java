package hashing;

import callbacks.DatabaseCallback;
import com.google.firebase.encoders.FieldDescriptor;

/** Shared small steps: linear interpolation, string joins and building encoder field descriptors. */
public final class FloatInterpolator {
    private FloatInterpolator() {
    }

    /** {@code (end - start) * fraction + offset}; with offset = start this is the point at fraction between start and end. */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder startWithNewline(String text, String newline) {
        return new StringBuilder(text).append(newline);
    }

    /** Completes the descriptor of {@code builder} with the tag of {@code property}. */
    public static FieldDescriptor finish(DatabaseCallback property, FieldDescriptor.Builder builder) {
        return builder.withProperty(property.build()).build();
    }

    public static FieldDescriptor register(DatabaseCallback property, FieldDescriptor.Builder builder) {
        return finish(property, builder);
    }

    public static FieldDescriptor attachProperty(DatabaseCallback property, FieldDescriptor.Builder builder) {
        return finish(property, builder);
    }

    /** Completes the current descriptor, then starts the builder of the field named {@code next}. */
    public static FieldDescriptor.Builder finishAndStart(DatabaseCallback property, FieldDescriptor.Builder builder, String next) {
        finish(property, builder);
        return FieldDescriptor.builder(next);
    }

    public static FieldDescriptor.Builder nextField(DatabaseCallback property, FieldDescriptor.Builder builder, String next) {
        return finishAndStart(property, builder, next);
    }
}
