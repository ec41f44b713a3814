// Stand-in for the popup widget library's resource table that holds the error toast's icon, on the app's R.
package app.widget.popup.core.ui;

import com.zensarel.hlg.R;

public final class StringRes {
    public static final int toast_error = R.drawable.toast_error;
}
