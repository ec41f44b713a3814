// Stand-in for Fresco's decoded image: holds the bitmap (null when the data could not be decoded).
package com.facebook.imagepipeline.image;

import android.graphics.Bitmap;

public class CloseableImage {
    public final Bitmap bitmap;

    public CloseableImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
