// Stand-in for the album SDK's zoomable preview image: a plain image view without zoom.
package com.velbeno.gifshow.album.imageloader;

import android.content.Context;
import android.util.AttributeSet;

public class CompatZoomImageView extends CompatImageView {
    public CompatZoomImageView(Context context) { super(context); }

    public CompatZoomImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
