// Stand-in for the popup widget library's view id table (ids of its toast layout), on the app's R.
package app.widget.popup.core.ui;

import com.zensarel.hlg.R;

public final class IdRes {
    public static final int toast_icon = R.id.toast_icon;
    public static final int toast_text = R.id.toast_text;
}
