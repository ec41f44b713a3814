// Stand-in for the album SDK's loading indicator: a plain ProgressBar.
package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {
    public LoadingView(Context context) { super(context); }

    public LoadingView(Context context, AttributeSet attrs) { super(context, attrs); }
}
