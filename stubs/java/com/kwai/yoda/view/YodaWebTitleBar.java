// Stand-in for the web-view SDK's title bar builder: the page title view.
package com.kwai.yoda.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class YodaWebTitleBar {
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextView buildTitleTextView() {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(17);
            return title;
        }
    }
}
