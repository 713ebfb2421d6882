/*
 * Sink with two modes fixed by the constructor. Kind 1 writes buffer segments directly to an
 * OutputStream, checking a plain Timeout before each segment and recycling drained segments. Kind
 * 0 wraps another sink, so close, flush and each write chunk run between enter and exit of an
 * AsyncTimeout. target and delegate change type with kind, so each method switches on kind before
 * casting.
 */
package app.io.okio;

import kotlin.jvm.internal.Intrinsics;
import app.coroutine.Util;

import java.io.IOException;
import java.io.OutputStream;

public final class OutputSink implements Sink {
  public final int kind;
  public final Object target;
  public final Object delegate;

  public OutputSink(OutputStream out, Timeout _delegate) {
    this.kind = 1;
    this.target = out;
    this.delegate = _delegate;
  }

  public OutputSink(SocketAsyncTimeout timeout, OutputSink sink) {
    this.kind = 0;
    this.target = timeout;
    this.delegate = sink;
  }

  @Override
  public final void close() {
    try {
      switch (kind) {
        case 1: {
          OutputStream out = (OutputStream) target;
          out.close();
          return;
        }

        default: {
          AsyncTimeout this_ = (AsyncTimeout) target;
          Sink sink = (Sink) delegate;
          this_.enter();
          try {
            try {
              sink.close();
            } catch (IOException e) {
              // A timed-out IOException is wrapped as the cause of a timeout exception; otherwise
              // it is rethrown as is.
              throw this_.exit() ? this_.newTimeoutException(e) : e;
            }
          } catch (Throwable e) {
            this_.exit();
            throw e;
          }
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
  public final void flush() {
    try {
      switch (kind) {
        case 1: {
          OutputStream out = (OutputStream) target;
          out.flush();
          return;
        }

        default: {
          AsyncTimeout this_ = (AsyncTimeout) target;
          Sink sink = (Sink) delegate;
          this_.enter();
          try {
            try {
              sink.flush();
            } catch (IOException e) {
              throw this_.exit() ? this_.newTimeoutException(e) : e;
            }
          } catch (Throwable e) {
            this_.exit();
            throw e;
          }
          // A flush that completes after the deadline still throws a timeout exception.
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
        return "sink(" + (OutputStream) target + ")";
      }

      default: {
        return "AsyncTimeout.sink(" + (Sink) delegate + ")";
      }
    }
  }

  @Override
  public final void write(Buffer source, long byteCount) {
    try {
      switch (kind) {
        case 1: {
          Intrinsics.checkNotNullParameter(source, "source");
          // byteCount is checked against the buffer size before any byte is written.
          Util.checkOffsetAndCount(source.size, 0L, byteCount);
          while (byteCount > 0L) {
            ((Timeout) delegate).throwIfReached();
            Segment segment = source.head;
            Intrinsics.checkNotNull(segment);
            // Each pass writes the lesser of byteCount and the head segment's unread bytes. With
            // pos 100, limit 4196 and byteCount 10000, one pass writes 4096.
            int min = (int) Math.min(byteCount, segment.limit - segment.pos);
            OutputStream out = (OutputStream) target;
            byte[] data = segment.data;
            int pos = segment.pos;
            out.write(data, pos, min);
            // pos, byteCount and the buffer size all move by the bytes written, before the next
            // timeout check.
            pos += min;
            segment.pos = pos;
            long l = min;
            byteCount -= l;
            source.size -= l;
            // A drained head is unlinked and recycled, so the next pass starts on the following
            // segment.
            if (pos == segment.limit) {
              source.head = segment.pop();
              SegmentPool.recycle(segment);
            }
          }
          return;
        }

        default: {
          Intrinsics.checkNotNullParameter(source, "source");
          Util.checkOffsetAndCount(source.size, 0L, byteCount);
          while (byteCount > 0L) {
            Segment toCopy = source.head;
            Intrinsics.checkNotNull(toCopy);
            // write at most about 64 KiB per timed call, rounded to whole segments
            long toCopy2 = 0L;
            // Sums whole segment lengths from the head until 65536 is reached or byteCount is
            // covered. With 8192-byte segments and byteCount 10000, the second segment brings the
            // sum to 16384, which is cut to 10000.
            while (toCopy2 < 65536L) {
              toCopy2 += toCopy.limit - toCopy.pos;
              if (toCopy2 >= byteCount) {
                toCopy2 = byteCount;
                break;
              }
              toCopy = toCopy.next;
              Intrinsics.checkNotNull(toCopy);
            }

            AsyncTimeout this_ = (AsyncTimeout) target;
            Sink sink = (Sink) delegate;
            this_.enter();
            try {
              try {
                sink.write(source, toCopy2);
              } catch (IOException e) {
                throw this_.exit() ? this_.newTimeoutException(e) : e;
              }
            } catch (Throwable e) {
              this_.exit();
              throw e;
            }
            // byteCount drops only after a chunk finishes in time; a chunk written after the
            // deadline still throws.
            if (!this_.exit()) {
              byteCount -= toCopy2;
            } else {
              throw this_.newTimeoutException(null);
            }
          }
          return;
        }
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Throws any Throwable unchecked through erasure, letting checked IOExceptions leave methods
   * that declare none.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
