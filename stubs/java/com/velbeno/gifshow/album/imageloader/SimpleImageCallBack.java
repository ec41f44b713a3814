// Stand-in for the album SDK's image load callback.
package com.velbeno.gifshow.album.imageloader;

import android.graphics.Bitmap;

public interface SimpleImageCallBack {
    void onImageLoadSuccess(Bitmap bitmap);

    void onImageLoadFailed();
}
