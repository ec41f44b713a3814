/*
 * Removes a toast that is still queued or showing when its view is detached from the window.
 */
package ui.toast;

import android.view.View;

public class AttachStateListener implements View.OnAttachStateChangeListener {

    public final PopupToast toast;

    public AttachStateListener(PopupToast toast) {
        this.toast = toast;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View view) {
        if (toast.isShowing()) {
            // Posted to the main-thread handler, so the removal runs after the detach dispatch
            // returns instead of changing the view tree during it.
            PopupToast.handler.post(() -> toast.removeFromWindow());
        }
    }
}
