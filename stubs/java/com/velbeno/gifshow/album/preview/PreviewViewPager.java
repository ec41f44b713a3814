// Stand-in for the album SDK's preview pager: a plain ViewPager.
package com.velbeno.gifshow.album.preview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class PreviewViewPager extends ViewPager {
    public PreviewViewPager(Context context) { super(context); }

    public PreviewViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
