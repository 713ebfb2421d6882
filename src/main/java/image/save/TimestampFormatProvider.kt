/*
 * Returns a fresh millisecond-precision, US-locale formatter per call, so callers never share the
 * non-thread-safe SimpleDateFormat.
 */
package image.save

import java.text.SimpleDateFormat
import java.util.Locale

object TimestampFormatProvider : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US)
    }
}
