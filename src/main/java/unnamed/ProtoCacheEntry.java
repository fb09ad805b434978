/*
 * Immutable cache-entry record that serializes itself into a BufferSink as one nested record under
 * field 9. writeTo first writes the tag, then the total byte length of the body, then each field
 * with its own number. The length is computed from the same values, so the size sum and the writes
 * below must stay in step.
 */
package unnamed;

import java.io.IOException;

public class ProtoCacheEntry implements MapperContext.Interceptor {
    public final String label;
    public final boolean isDirectory;
    public final int type;
    public final String path;
    public final String packageName;
    public final int status;
    public final long modifiedTime;
    public final int flags;
    public final long size;

    public ProtoCacheEntry(MapperContext ctx, int entryType, String entryPath, int entryStatus, long entrySize, long entryModifiedTime, boolean directory, int entryFlags, String entryLabel, String entryPackageName) {
        this.type = entryType;
        this.path = entryPath;
        this.status = entryStatus;
        this.size = entrySize;
        this.modifiedTime = entryModifiedTime;
        this.isDirectory = directory;
        this.flags = entryFlags;
        this.label = entryLabel;
        this.packageName = entryPackageName;
    }

    @Override
    public void writeTo(BufferSink sink) throws IOException {
        int entryType = this.type;
        String entryPath = this.path;
        int entryStatus = this.status;
        long entrySize = this.size;
        long entryModifiedTime = this.modifiedTime;
        boolean directory = this.isDirectory;
        int entryFlags = this.flags;
        String entryLabel = this.label;
        String entryPackageName = this.packageName;
        // A string whose encoding is null is left out of both the size sum and the written body.
        EncodedBytes entryPathBytes = BodyWriter.encodeUtf8(entryPath);
        EncodedBytes entryPackageNameBytes = BodyWriter.encodeUtf8(entryPackageName);
        EncodedBytes entryLabelBytes = BodyWriter.encodeUtf8(entryLabel);
        sink.writeTag(9, 2);
        // Each term uses the same field number and type as the matching write below. An omitted
        // string contributes 0. If a field is added to one side and not the other, the length
        // prefix no longer matches the body.
        int rawSize = 0 + BufferSink.computeInt32Size(3, entryType) + (entryPathBytes == null ? 0 : BufferSink.computeBytesSize(4, entryPathBytes)) + BufferSink.computeUInt32Size(5, entryStatus) + BufferSink.computeInt64Size(6, entrySize) + BufferSink.computeInt64Size(7, entryModifiedTime) + BufferSink.computeBoolSize(10, directory) + BufferSink.computeUInt32Size(12, entryFlags) + (entryLabelBytes == null ? 0 : BufferSink.computeBytesSize(13, entryLabelBytes)) + (entryPackageNameBytes == null ? 0 : BufferSink.computeBytesSize(14, entryPackageNameBytes));
        // The length is written before the fields so a reader knows where the nested body ends.
        sink.writeRawVarint32(rawSize);
        sink.writeInt32(3, entryType);
        if (entryPathBytes != null) {
            sink.writeBytes(4, entryPathBytes);
        }
        // Status and flags are written with the UInt32 helpers, while type uses Int32, both in the
        // size sum and in the writes.
        sink.writeUInt32(5, entryStatus);
        sink.writeInt64(6, entrySize);
        sink.writeInt64(7, entryModifiedTime);
        sink.writeBool(10, directory);
        sink.writeUInt32(12, entryFlags);
        // Path, label and package name are left out when their encoding is null.
        if (entryLabelBytes != null) {
            sink.writeBytes(13, entryLabelBytes);
        }
        if (entryPackageNameBytes != null) {
            sink.writeBytes(14, entryPackageNameBytes);
        }
    }
}
