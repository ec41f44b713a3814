// Stand-in for the album SDK's thumbnail accelerator: looks up the media store's video thumbnail of an id.
package com.velbeno.gifshow.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class ThumbnailAccelerator {
    /** The media store's mini thumbnail of the video with this id, or null (id 0, none, or not readable). */
    public static Bitmap loadThumbnail(Context context, int thumbnailId, long modify) {
        if (thumbnailId <= 0) return null;
        try {
            return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), thumbnailId,
                    MediaStore.Video.Thumbnails.MINI_KIND, null);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
