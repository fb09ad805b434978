package unnamed;

import java.io.Writer;

/**
 * Buffers the written characters line by line. A line is taken out of the
 * buffer when a newline is encountered or when the writer is flushed or closed.
 */
public final class LogLineWriter extends Writer {
    public final String tag;

    /**
     * Holds the current line without its newline.
     */
    public StringBuilder buffer = new StringBuilder(128);

    public LogLineWriter(String tag) {
        this.tag = tag;
    }

    @Override
    public void close() {
        flushLine();
    }

    @Override
    public void flush() {
    	flushLine();
    }

    /**
     * Ends the current line and clears the buffer.
     */
    public final void flushLine() {
        // An empty buffer is left untouched, so consecutive newlines produce no blank lines.
        if (buffer.length() > 0) {
            buffer.toString();
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
        // Reads cbuf[off] to cbuf[off + len - 1]; '\r' is kept as an ordinary character.
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n') {
                flushLine();
            } else {
                buffer.append(c);
            }
        }
    }
}
