// Stand-in for the popup widget library's interface holder: the popup show/hide animator type.
package com.kwai.library.widget.popup.common;

import android.animation.Animator;
import android.view.View;

public interface PopupInterface {
    /** Runs a show or hide animation on the popup's view and reports its end to the listener. */
    interface a_2 {
        void a(View view, Animator.AnimatorListener listener);
    }
}
