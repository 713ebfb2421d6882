/*
 * Transformer that returns its input cast to byte[], so a non-null value of another type throws
 * ClassCastException.
 */
package app.media;

import transport.Transformer;

public final class BytesIdentityMapper implements Transformer {
    public static final BytesIdentityMapper INSTANCE = new BytesIdentityMapper();

    @Override // transport.Transformer
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
