/*
 * Holds one header name, value and sensitive flag, and writes them to a BufferSink through
 * HeaderEncoder.writeHeader when writeTo is called; the entry argument is not stored.
 */
package unnamed;

import java.io.IOException;

public class HeaderWriter implements PackageEntry.Interceptor {
    
    public final String name;
    public final String value;
    public final boolean sensitive;
    
    public HeaderWriter(PackageEntry entry, String name, String value, boolean sensitive) {
        this.name = name;
        this.value = value;
        this.sensitive = sensitive;
    }
    
    @Override public void writeTo(BufferSink sink) throws IOException {
        HeaderEncoder.writeHeader(sink, name, value, sensitive);
    }
}
