// Stand-in for the web-view SDK's title bar view: holds the page title view.
package com.kwai.yoda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YodaTitleBar extends FrameLayout {
    public YodaTitleBar(Context context) {
        super(context);
    }

    public YodaTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the page title in the middle of the bar. */
    public void setPageTitle(TextView title) {
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
