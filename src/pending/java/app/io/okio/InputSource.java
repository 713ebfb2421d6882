/*
 * Source with two modes fixed by the constructor. Kind 1 reads from an InputStream straight into
 * the sink buffer's tail segment, checking a plain Timeout first. Kind 0 wraps another source, so
 * each read and close runs between enter and exit of an AsyncTimeout. Because target and delegate
 * hold different types per kind, every method switches on kind before casting.
 */
package app.io.okio;

import kotlin.jvm.internal.Intrinsics;
import platform.AndroidSupport;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class InputSource implements Source {
  public final int kind;
  public final Object delegate;
  public final Object target;

  public InputSource(InputStream in, Timeout _timeout) {
    this.kind = 1;
    this.target = in;
    this.delegate = _timeout;
  }

  public InputSource(SocketAsyncTimeout timeout, InputSource source) {
    this.kind = 0;
    this.target = timeout;
    this.delegate = source;
  }

  @Override
  public final void close() {
    try {
      switch (kind) {
        case 1: {
          InputStream in = (InputStream) target;
          in.close();
          return;
        }

        default: {
          AsyncTimeout this_ = (AsyncTimeout) target;
          Closeable source = (Source) delegate;
          this_.enter();
          try {
            try {
              source.close();
            } catch (IOException e) {
              // If exit reports the deadline passed, the IOException becomes the cause of a
              // timeout exception; otherwise it is rethrown unchanged.
              throw this_.exit() ? this_.newTimeoutException(e) : e;
            }
          } catch (Throwable e) {
            this_.exit();
            throw e;
          }
          // A close that finished after the deadline still fails, with a timeout exception that
          // has no cause.
          if (this_.exit()) {
            throw this_.newTimeoutException(null);
          }
          return;
        }
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public final Timeout timeout() {
    switch (kind) {
      case 1: {
        return (Timeout) delegate;
      }

      default: {
        return (AsyncTimeout) target;
      }
    }
  }

  public final String toString() {
    switch (kind) {
      case 1: {
        return "source(" + (InputStream) target + ")";
      }

      default: {
        return "AsyncTimeout.source(" + (Source) delegate + ")";
      }
    }
  }

  @Override
  public final long read(Buffer sink, long byteCount) {
    try {
      switch (kind) {
        case 1: {
          Intrinsics.checkNotNullParameter(sink, "sink");
          long l = 0L;
          // A request of 0 returns 0 without touching the stream or the timeout.
          if (byteCount != 0L) {
            if (byteCount < 0L) {
              throw new IllegalArgumentException(
                  "byteCount < 0: " + byteCount);
            } else {
              try {
                ((Timeout) delegate).throwIfReached();

                // The tail segment has at least one free byte, and the read is capped at the room
                // left in its 8192 bytes. With limit 8000 and byteCount 1000, at most 192 bytes
                // are read.
                Segment tail = sink.writableSegment(1);
                int limit = tail.limit;
                int maxToCopy = (int) Math.min(byteCount, 8192 - limit);
                byte[] data = tail.data;
                limit = tail.limit;
                InputStream in = (InputStream) target;
                int bytesRead = in.read(data, limit, maxToCopy);
                if (bytesRead == -1) {
                  // At end of stream an empty tail segment is unlinked and recycled, so the buffer
                  // keeps no empty segment.
                  if (tail.pos == tail.limit) {
                    sink.head = tail.pop();
                    SegmentPool.recycle(tail);
                  }
                  return -1L;
                } else {
                  tail.limit += bytesRead;
                  long j = sink.size;
                  sink.size = j + bytesRead;
                  l = bytesRead;
                }
              } catch (AssertionError e) {
                // Only the AssertionError that AndroidSupport recognizes becomes an IOException;
                // any other one propagates.
                if (!AndroidSupport.isAndroidGetsocknameError(e)) {
                  throw e;
                }
                throw new IOException(e);
              }
            }
          }
          return l;
        }

        default: {
          Intrinsics.checkNotNullParameter(sink, "sink");
          Source source = (Source) delegate;
          AsyncTimeout this_ = (AsyncTimeout) target;
          this_.enter();
          long read;
          try {
            try {
              read = source.read(sink, byteCount);
            } catch (IOException e) {
              throw this_.exit() ? this_.newTimeoutException(e) : e;
            }
          } catch (Throwable e) {
            this_.exit();
            throw e;
          }
          // A read that returns after the deadline is also turned into a timeout exception, and
          // its byte count is not returned.
          if (this_.exit()) {
            throw this_.newTimeoutException(null);
          }
          return read;
        }
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Erasure makes the cast unchecked, so any Throwable, checked or not, leaves unchanged; the
   * RuntimeException return type only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
