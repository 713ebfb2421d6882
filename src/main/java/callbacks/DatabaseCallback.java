/*
 * Builds Field annotation instances in code, each carrying the tag set on the builder at the
 * moment build is called. Changing tag later does not alter an instance already built.
 */
package callbacks;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Builder of the protobuf field property that an encoder's field descriptor carries: its tag number. */
public final class DatabaseCallback {
    public final int kind;
    public int tag;

    public DatabaseCallback(int kind) {
        this.kind = kind;
    }

    /** The property a field descriptor carries: the field's protobuf tag. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Field {
        int tag();
    }

    public Field build() {
        final int fieldTag = this.tag;
        return new Field() {
            @Override
            public int tag() {
                return fieldTag;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return Field.class;
            }

            @Override
            public boolean equals(Object other) {
                // Only the tag is compared, so an instance built here equals a Field the runtime
                // makes for the same tag.
                return other instanceof Field && ((Field) other).tag() == fieldTag;
            }

            @Override
            public int hashCode() {
                // This follows the Annotation hashCode rule: 127 times the hash of the member name
                // "tag", XOR the value's hash, which for an int is the int itself.
                return (127 * "tag".hashCode()) ^ fieldTag;
            }

            @Override
            public String toString() {
                return "@callbacks.DatabaseCallback.Field(tag=" + fieldTag + ")";
            }
        };
    }
}
