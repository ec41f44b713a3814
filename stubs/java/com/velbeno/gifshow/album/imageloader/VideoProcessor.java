// Stand-in for the album SDK's video item info used to find its thumbnail.
package com.velbeno.gifshow.album.imageloader;

public class VideoProcessor {
    public long mThumbnailId;
    public long mModify;
}
