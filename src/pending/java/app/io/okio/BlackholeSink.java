/*
 * Sink that discards all data: write skips byteCount bytes of the source buffer, close and flush
 * do nothing, and timeout returns Timeout.NONE.
 */
package app.io.okio;

import kotlin.jvm.internal.Intrinsics;

public final class BlackholeSink implements Sink {
  public BlackholeSink() {}

  @Override
  public final void close() {}

  @Override
  public final void flush() {}

  @Override
  public final Timeout timeout() {
    return Timeout.NONE;
  }

  @Override
  public final void write(Buffer source, long byteCount) {
    Intrinsics.checkNotNullParameter(source, (String) "source");
    ((Buffer) source).skip(byteCount);
  }
}
