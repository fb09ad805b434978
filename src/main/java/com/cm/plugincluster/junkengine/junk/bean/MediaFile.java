/*
 * Holds one media file entry that can cross process boundaries as a Parcel, be sorted by a
 * media-type rank and date, and be matched by path. writeToParcel and CREATOR.createFromParcel
 * handle the same fields in the same order, so any field added to one must go into the other at
 * the same position. equals and hashCode depend only on path. compareTo also uses mediaType and
 * dateAdded, so entries with the same path but different ranks are equal yet compare as nonzero.
 * Both constructors give strings empty defaults and numbers zero.
 */
package com.cm.plugincluster.junkengine.junk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

import unnamed.EntryType;
import unnamed.FileEntry;
import unnamed.StringBuilderFactory;

public class MediaFile extends FileEntry implements Parcelable, Comparable<FileEntry> {
    public static final Parcelable.Creator<MediaFile> CREATOR = new Parcelable.Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel parcel) {
            // The entry type is read first because writeToParcel writes it first. It goes to the
            // constructor because the base class takes the type at construction.
            MediaFile file = new MediaFile((EntryType) parcel.readValue(EntryType.class.getClassLoader()));
            file.title = parcel.readString();
            file.path = parcel.readString();
            file.size = parcel.readLong();
            file.mediaType = parcel.readInt();
            file.mimeType = parcel.readString();
            boolean enabled;
            // The enabled flag is sent as an int: 1 becomes true and any other value becomes
            // false.
            if (parcel.readInt() == 1) {
                enabled = true;
            } else {
                enabled = false;
            }

            file.enabled = enabled;
            file.dateAdded = parcel.readLong();
            file.description = parcel.readString();
            file.duration = parcel.readLong();
            file.lastModified = parcel.readLong();
            file.id = parcel.readLong();
            file.fileFlags = parcel.readInt();
            file.dateTaken = parcel.readLong();
            file.thumbnail = parcel.readString();
            file.videoType = parcel.readInt();
            file.audioType = parcel.readInt();
            file.apk = parcel.readString();
            file.apkVersion = parcel.readString();
            // The last two reads, lastPlayLength then lastPlayTime, must stay in the same order as
            // the last two writes in writeToParcel.
            file.lastPlayLength = parcel.readLong();
            file.lastPlayTime = parcel.readLong();
            return file;
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };

    public String description = "";
    public int fileFlags;
    public long dateTaken = 0L;
    public long duration = 0L;
    public long id = 0L;
    public long lastModified = 0L;

    /**
     * Sets the display and sort fields to empty strings, zeros and false, so toString and
     * compareTo never meet a null path or title unless one is assigned later.
     */
    public MediaFile(EntryType type) {
        super(type);
        new HashMap<>();
        lastPlayLength = 0L;
        lastPlayTime = 0L;
        thumbnail = "";
        videoType = 0;
        mediaType = 0;
        mimeType = "";
        path = "";
        dateAdded = 0L;
        title = "";
        enabled = false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MediaFile [");
        builder.append(", title = ");
        builder.append(this.title);
        builder.append(", path = ");
        builder.append(this.path);
        builder.append(", size = ");
        builder.append(this.size);
        builder.append(", id = ");
        builder.append(this.id);
        builder.append(", mediaType = ");
        builder.append(this.mediaType);
        builder.append(", videoType = ");
        builder.append(this.videoType);
        builder.append(", audioType = ");
        builder.append(this.audioType);
        builder.append(", thumbnail = ");
        builder.append(this.thumbnail);
        builder.append(", apk = ");
        builder.append(this.apk);
        builder.append(", mLastPlayLength = ");
        builder.append(this.lastPlayLength);
        builder.append(", dateTaken = ");
        builder.append(this.dateTaken);
        builder.append(", duration = ");
        builder.append(this.duration);
        builder.append(", lastModified = ");
        builder.append(this.lastModified);
        builder.append(", lastPlayTime = ");
        builder.append(this.lastPlayTime);
        builder.append(", mimeType = ");
        // mimeType and the closing bracket are handed to StringBuilderFactory.appendToString,
        // whose result is returned as the text.
        return StringBuilderFactory.appendToString(builder, this.mimeType, "]");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue stores the type together with its class tag, so createFromParcel can rebuild
        // it through readValue with EntryType's class loader.
        parcel.writeValue(this.type);
        parcel.writeString(this.title);
        parcel.writeString(this.path);
        parcel.writeLong(this.size);
        parcel.writeInt(this.mediaType);
        parcel.writeString(this.mimeType);
        // A boolean is written as an int, 1 for true and 0 for false, which is the form
        // createFromParcel checks.
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeLong(this.dateAdded);
        parcel.writeString(this.description);
        parcel.writeLong(this.duration);
        parcel.writeLong(this.lastModified);
        parcel.writeLong(this.id);
        parcel.writeInt(this.fileFlags);
        parcel.writeLong(this.dateTaken);
        parcel.writeString(this.thumbnail);
        parcel.writeInt(this.videoType);
        parcel.writeInt(this.audioType);
        parcel.writeString(this.apk);
        parcel.writeString(this.apkVersion);
        parcel.writeLong(this.lastPlayLength);
        parcel.writeLong(this.lastPlayTime);
    }

    @Override
    public int compareTo(FileEntry entry) {
        // The cast throws ClassCastException when the argument is a FileEntry that is not a
        // MediaFile.
        MediaFile other = (MediaFile) entry;
        // Rank media types: types 1 and 3 first, then type 2, then the rest
        int rank = this.mediaType;
        if (rank != 1) {
            if (rank != 2) {
                if (rank != 3) {
                    rank = 0;
                } else {
                    rank = 2;
                }
            } else {
                rank = 1;
            }
        } else {
            rank = 2;
        }

        int otherRank = other.mediaType;
        if (otherRank != 1) {
            if (otherRank != 2) {
                if (otherRank != 3) {
                    otherRank = 0;
                } else {
                    otherRank = 2;
                }
            } else {
                otherRank = 1;
            }
        } else {
            otherRank = 2;
        }

        // A higher rank sorts first, so a type 1 file (rank 2) comes before a type 2 file (rank
        // 1). For equal ranks the older dateAdded comes first, for example 100 before 200.
        if (rank > otherRank) {
            return -1;
        } else if (rank < otherRank) {
            return 1;
        } else if (this.dateAdded > other.dateAdded) {
            return 1;
        } else if (this.dateAdded < other.dateAdded) {
            return -1;
        } else if (this.path != null) {
            return this.path.compareTo(other.path);
        } else {
            return -1;
        }
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(object instanceof MediaFile)) {
            return false;
        } else {
            MediaFile other = (MediaFile) object;
            // TextUtils.equals treats two null paths as equal, which matches hashCode returning 0
            // for a null path.
            return TextUtils.equals(this.path, other.path);
        }
    }

    @Override
    public int hashCode() {
        return this.path == null ? 0 : this.path.hashCode();
    }

    /**
     * Uses EntryType.UNKNOWN with the same defaults as the typed constructor, so a MediaFile made
     * this way reports an unknown type until it is replaced.
     */
    public MediaFile() {
        super(EntryType.UNKNOWN);
        new HashMap<>();
        this.lastPlayLength = 0L;
        this.lastPlayTime = 0L;
        this.thumbnail = "";
        this.videoType = 0;
        this.mediaType = 0;
        this.mimeType = "";
        this.path = "";
        this.dateAdded = 0L;
        this.title = "";
        this.enabled = false;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * apk, apkVersion and audioType default to an empty string or zero when declared, while the
     * fields below them get their defaults in the constructors.
     */
    public String apk = "";
    public String apkVersion = "";
    public int audioType = 0;
    public long lastPlayLength;
    public long lastPlayTime;
    public String thumbnail;
    public int videoType;
    public int mediaType;
    public String mimeType;
    public String path;
    public long dateAdded;
    public String title;
}
