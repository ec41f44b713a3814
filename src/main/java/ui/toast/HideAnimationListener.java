/*
 * Ends a toast's hide animation by removing the toast from the manager and the window.
 */
package ui.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class HideAnimationListener extends AnimatorListenerAdapter {

    public final PopupToast toast;

    public HideAnimationListener(PopupToast toast) {
        this.toast = toast;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after a cancel, so a cancelled hide still removes the toast.
        toast.removeFromWindow();
    }
}
