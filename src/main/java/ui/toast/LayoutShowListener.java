/*
 * After the toast's first layout pass, either starts its show animation or, with no animator set,
 * reports it shown at once so its timeout starts.
 */
package ui.toast;

import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutShowListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PopupToast toast;

    public LayoutShowListener(PopupToast toast) {
        this.toast = toast;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        View view = toast.view;
        ViewTreeObserver observer = view.getViewTreeObserver();
        // Removed first so the show step runs only once.
        observer.removeOnGlobalLayoutListener(this);
        if (toast.options.showAnimator != null) {
            toast.startShowAnimation();
        } else {
            toast.onShown();
        }
    }
}
