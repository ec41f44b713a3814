// Stand-in for the album SDK's image view (its own image loader is not here): a plain ImageView.
package com.velbeno.gifshow.album.imageloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CompatImageView extends ImageView {
    public CompatImageView(Context context) { super(context); }

    public CompatImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
