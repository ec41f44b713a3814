/*
 * Adjusts a built alert popup's content and button area. The content text gets a one-shot layout
 * listener that may realign long text. Auto-dismiss is turned off when either button has a label.
 * The two dividers and the button panel are then shown or hidden to match the two buttons'
 * visibility at the moment apply runs.
 */
package dialog.layout;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.widget.popup.core.ui.IdRes;
import app.dialog.AlertPopup;
import common.annotation.NonNull;

public class ContentLayoutAdjuster implements DialogStyler {
    @Override
    public void apply(@NonNull AlertPopup dialog) {
        TextView contentView = (TextView) dialog.getView().findViewById(IdRes.content);
        if (contentView != null) {
            // The line count is only known after layout, so the check is deferred to a listener
            // that removes itself on its first call.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LineCountListener(this, contentView));
        }
        AlertPopup.Builder builder = dialog.getBuilder();
        // TextUtils.isEmpty treats null and an empty string alike, so auto-dismiss stays on only
        // when both labels are null or empty.
        if (!TextUtils.isEmpty(builder.getPositiveText()) || !TextUtils.isEmpty(builder.getNegativeText())) {
            dialog.setAutoDismiss(false);
        }
        adjustButtons(dialog);
    }

    public final void adjustButtons(AlertPopup dialog) {
        View positiveButton;
        View negativeButton;
        View verticalDivider;
        View horizontalDivider;
        View dialogView = dialog.getView();
        // Nothing is adjusted unless both the positive and the negative button exist in the view.
        if (!((positiveButton = dialogView.findViewById(IdRes.positive)) == null || (negativeButton = dialogView.findViewById(IdRes.negative)) == null)) {
            ViewGroup buttonPanel = (ViewGroup) dialogView.findViewById(IdRes.button);
            if (!(buttonPanel == null || (verticalDivider = buttonPanel.findViewById(IdRes.vertical_divider)) == null)) {
                // 0 and 8 are View.VISIBLE and View.GONE. The vertical divider shows only when
                // both buttons are VISIBLE, so INVISIBLE on either one hides it.
                if (positiveButton.getVisibility() == 0 && negativeButton.getVisibility() == 0) {
                    verticalDivider.setVisibility(0);
                } else {
                    verticalDivider.setVisibility(8);
                }
            }
            if (!(buttonPanel == null || (horizontalDivider = buttonPanel.findViewById(IdRes.horizontal_divider)) == null)) {
                if (positiveButton.getVisibility() == 8 && negativeButton.getVisibility() == 8) {
                    horizontalDivider.setVisibility(8);
                } else {
                    horizontalDivider.setVisibility(0);
                }
            }
            // With both buttons gone the whole panel is hidden. Nothing here ever makes it visible
            // again.
            if (buttonPanel != null && positiveButton.getVisibility() == 8 && negativeButton.getVisibility() == 8) {
                buttonPanel.setVisibility(8);
            }
        }
    }
}
