// Stand-in for the album SDK's audio item: a track of the device's media store. Two items are equal when
// they name the same file.
package com.velbeno.gifshow.models;

import java.util.Objects;

public class QAudio {
    public int mAlbumId;
    public String mPath;
    public long mDuration;
    /** When it was added to the media store. */
    public long mCreated;
    public String mName;
    public String mArtist;
    public long mSize;
    public String mAlbum;

    public QAudio(int albumId, String path, long duration, long created, String name, String artist, long size,
                  String album) {
        mAlbumId = albumId;
        mPath = path;
        mDuration = duration;
        mCreated = created;
        mName = name;
        mArtist = artist;
        mSize = size;
        mAlbum = album;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QAudio && Objects.equals(mPath, ((QAudio) o).mPath);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mPath);
    }
}
