/*
 * One-shot global layout listener that switches a laid-out text view to left-aligned text once it
 * spans more than three lines.
 */
package dialog.layout;

import android.view.ViewTreeObserver;
import android.widget.TextView;

public class LineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ContentLayoutAdjuster owner;
    public final TextView textView;

    public LineCountListener(ContentLayoutAdjuster owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Removed first, so later layout passes do not re-run the check.
        this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Long content is aligned to the start instead of centered
        if (this.textView.getLineCount() > 3) {
            // 19 is Gravity.LEFT | Gravity.CENTER_VERTICAL (3 | 16).
            this.textView.setGravity(19);
        }
    }
}
