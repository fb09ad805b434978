/*
 * Adapts an OutputStream to the Sink interface. write drains bytes segment by segment from a
 * Buffer into the stream, while flush and close pass straight through. IOExceptions from the
 * stream are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamSink implements Sink {
  public final OutputStream out;
  public final Timeout timeout;

  public OutputStreamSink(Timeout timeout, OutputStream out) {
    this.timeout = timeout;
    this.out = out;
  }

  @Override public void write(Buffer source, long byteCount) {
    try {
      Util.checkOffsetAndCount(source.size, 0, byteCount);
      while (byteCount > 0) {
        // The deadline is checked before each segment is copied, not during the blocking stream
        // write itself.
        timeout.throwIfReached();
        Segment head = source.head;
        // The cast stays in range because a segment's readable length fits in an int. Example:
        // byteCount 5000 with 3000 readable bytes in head writes 3000, then loops to the next
        // segment for the remaining 2000.
        int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
        out.write(head.data, head.pos, toCopy);

        head.pos += toCopy;
        byteCount -= toCopy;
        source.size -= toCopy;

        if (head.pos == head.limit) {
          // An emptied segment is unlinked from the buffer before it is recycled, so the buffer
          // never keeps a pooled segment as its head.
          source.head = head.pop();
          SegmentPool.recycle(head);
        }
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  @Override public void flush() {
    try {
      out.flush();
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  @Override public void close() {
    try {
      out.close();
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  @Override public Timeout timeout() {
    return timeout;
  }

  @Override public String toString() {
    return "sink(" + out + ")";
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
