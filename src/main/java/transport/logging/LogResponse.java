/*
 * A value holding how long to wait before the next log request, parsed from a JSON response body.
 * parse walks the object's fields until it reaches nextRequestWaitMillis, which it accepts as a
 * JSON number or as a numeric string. It throws IOException when that field is absent.
 */
package transport.logging;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogResponse) {
            if (this.nextRequestWaitMillis == ((LogResponse) obj).nextRequestWaitMillis) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The long is folded into an int with x ^ (x >>> 32) and then XORed with 1000003. For
        // example, 5000 hashes to 5000 ^ 1000003 = 1003979.
        return ((int) (this.nextRequestWaitMillis ^ (this.nextRequestWaitMillis >>> 32))) ^ 1000003;
    }

    @Override
    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }

    public static LogResponse parse(BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // parse returns as soon as the field is found and leaves the rest of the object
                // unread. Earlier fields are skipped whole, nested values included.
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // A string value such as "3600" is parsed with Long.parseLong, which throws
                    // NumberFormatException for text that is not numeric.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new LogResponse(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Closing the JsonReader also closes the BufferedReader passed in, on every path,
            // including the exception paths.
            jsonReader.close();
        }
    }
}
