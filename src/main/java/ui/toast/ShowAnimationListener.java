/*
 * When the show animation ends, including after a cancel, tells the toast it is shown, which
 * starts its timeout.
 */
package ui.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ShowAnimationListener extends AnimatorListenerAdapter {

    public final PopupToast toast;

    public ShowAnimationListener(PopupToast toast) {
        this.toast = toast;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        toast.onShown();
    }
}
