package app.core.io.stream.output.content;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents an object that can write itself to an output stream.
 */
public interface Writable {
    void writeTo(OutputStream stream) throws IOException;
}
