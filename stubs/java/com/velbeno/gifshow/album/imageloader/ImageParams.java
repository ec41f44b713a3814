// Stand-in for the album SDK's image load parameters (size, scale type code, corner radius, placeholder).
package com.velbeno.gifshow.album.imageloader;

import android.graphics.drawable.Drawable;

public class ImageParams {
    public Drawable placeholderDrawable;
    public int width;
    public int height;
    public int scaleType;
    public float cornerRadius;
}
