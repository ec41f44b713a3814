// Stand-in for the album SDK's text view that shrinks its text to fit: a plain TextView.
package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SizeAdjustableTextView extends TextView {
    public SizeAdjustableTextView(Context context) { super(context); }

    public SizeAdjustableTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
