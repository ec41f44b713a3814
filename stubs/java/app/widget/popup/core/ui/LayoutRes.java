// Stand-in for the popup widget library's layout table (its toast layout), on the app's R.
package app.widget.popup.core.ui;

import com.zensarel.hlg.R;

public final class LayoutRes {
    public static final int toast_layout = R.layout.toast_layout;
}
