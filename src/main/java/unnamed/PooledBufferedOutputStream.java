/*
 * Buffers writes to an OutputStream in a 64 KB array taken from a Glide array pool. The buffer is
 * written out whenever it fills and on flush. Close flushes, closes the wrapped stream and returns
 * the array to the pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This make the class responsible for obtaining and returning the backing buffer.
 */
public final class PooledBufferedOutputStream extends OutputStream {

    public final OutputStream out;
    public ArrayPool bufferPool;
    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(OutputStream out, ArrayPool bufferPool) {
        this.out = out;
        this.bufferPool = bufferPool;
        // The cast requires the pool to be an LruArrayPool, and 65536 bytes are requested.
        buffer = (byte[]) ((LruArrayPool) this.bufferPool).get(65536, byte[].class);
    }

    @Override
    public void close() throws IOException {
        try {
            // The flush runs inside try so that the wrapped stream is closed even if the flush
            // throws.
            flush();
        } finally {
            out.close();
        }

        // Nulling the buffer after returning it stops a second close from putting the same array
        // into the pool twice.
        if (buffer != null) {
            ((LruArrayPool) bufferPool).put(buffer);
            buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
        out.flush();
    }

    public final void flushIfFull() throws IOException {
        // The buffer is written only when it is completely full, so a partly filled buffer waits
        // for more data or for flush.
        if (count == buffer.length && count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    @Override
    public void write(int b) throws IOException {
        // Stores the byte and then writes the buffer out at once if it has just filled, so the
        // buffer is never left full between calls.
        buffer[count++] = (byte) b;
        flushIfFull();
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        int bytesWritten = 0;
        do {
            int remainingBytes = length - bytesWritten;
            int currentOffset = offset + bytesWritten;
            // When the buffer is empty and the rest of the data fills at least one buffer, it
            // writes straight through with no copy. For example, writing 100000 bytes with count 0
            // goes out in one call.
            if (count == 0 && remainingBytes >= buffer.length) {
                out.write(b, currentOffset, remainingBytes);
                return;
            }
            // Copies as much as fits. For example, with count 100 and a 70000-byte write, 65436
            // bytes are copied and flushed, and the next pass copies the other 4564.
            int bytesToWrite = Math.min(remainingBytes, buffer.length - count);
            System.arraycopy(b, currentOffset, buffer, count, bytesToWrite);
            count += bytesToWrite;
            bytesWritten += bytesToWrite;
            flushIfFull();
        } while (bytesWritten < length);
    }
}
