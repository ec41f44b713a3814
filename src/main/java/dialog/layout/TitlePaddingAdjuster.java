/*
 * Sets the title's bottom padding from the popup's content: zero when there is no content text, a
 * dimension resource when the title wraps, otherwise unchanged.
 */
package dialog.layout;

import android.text.TextUtils;
import android.widget.TextView;

import app.widget.popup.core.ui.DimenRes;
import app.widget.popup.core.ui.IdRes;
import app.dialog.AlertPopup;
import app.widget.popup.core.ui.util.ResourceUtils;
import common.annotation.NonNull;

public class TitlePaddingAdjuster implements DialogStyler {
    @Override
    public void apply(@NonNull AlertPopup dialog) {
        TextView titleView = (TextView) dialog.getView().findViewById(IdRes.title);
        if (titleView != null) {
            if (TextUtils.isEmpty(dialog.getBuilder().getContent())) {
                titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(), 0);
            } else if (titleView.getLineCount() > 1) {
                titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(), ResourceUtils.getDimension(DimenRes.dialog_title_multi_line_padding_bottom));
            }
        }
    }
}
