// Stand-in for the album SDK's collapsing header layout: a plain vertical LinearLayout.
package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {
    public ScrollableLayout(Context context) { super(context); }

    public ScrollableLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
