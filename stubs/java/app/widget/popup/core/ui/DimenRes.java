// Stand-in for the popup widget library's dimension table (the toast's corner radius), on the app's R.
package app.widget.popup.core.ui;

import com.zensarel.hlg.R;

public final class DimenRes {
    public static final int toast_corner_radius = R.dimen.toast_corner_radius;
}
