// Stand-in for the album SDK's image loader interface: the app supplies the implementation (Glide).
package com.velbeno.gifshow.album;

import android.content.Context;
import android.net.Uri;

import com.velbeno.gifshow.album.imageloader.CompatImageView;
import com.velbeno.gifshow.album.imageloader.ImageParams;
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack;
import com.velbeno.gifshow.album.imageloader.VideoProcessor;

public interface ImageLoader {
    void loadBitmap(Context context, Uri uri, SimpleImageCallBack callback);

    void loadImage(CompatImageView imageView, Uri uri, ImageParams params, VideoProcessor videoProcessor,
                   SimpleImageCallBack callback);

    void evictFromCache(Uri uri);
}
