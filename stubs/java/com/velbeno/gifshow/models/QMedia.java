// Stand-in for the album SDK's media item: one image (type 0) or video (type 1) of the device's media store.
package com.velbeno.gifshow.models;

import com.velbeno.gifshow.album.vm.viewdata.DataType;

import java.io.File;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QMedia implements Serializable, com.velbeno.gifshow.album.vm.viewdata.ISelectableData {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType {
    }

    public long id;
    public String path;
    public long duration;
    public long size;
    public long created;
    public long mModified;
    public int type;
    public int mWidth;
    public int mHeight;
    public float mRatio;
    public File mThumbnailFile;
    /** The item's position in the album list, set by the list. */
    public int position;

    public QMedia(long id, String path, long duration, long size, long created, long modified, int type) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.created = created;
        this.mModified = modified;
        this.type = type;
    }

    @Override
    public String getPath() { return path; }

    public long getDuration() { return duration; }

    public long getSize() { return size; }

    /** The type's name in the album's logs. */
    public String getTypeLoggerStr() { return isVideo() ? "video" : "photo"; }

    /** The same file, changed at the same time. */
    public boolean isSameResource(QMedia other) {
        return other != null && String.valueOf(path).equals(other.path) && mModified == other.mModified;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    @Override
    public DataType getDataType() {
        return isVideo() ? DataType.VIDEO : DataType.IMAGE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QMedia && ((QMedia) o).id == id && ((QMedia) o).type == type && String.valueOf(path).equals(String.valueOf(((QMedia) o).path));
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + type;
    }
}
