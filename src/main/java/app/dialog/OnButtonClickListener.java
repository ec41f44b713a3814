package app.dialog;

import android.view.View;

import c.b.a_2;

/**
 * button click callback
 *
 */
public interface OnButtonClickListener {
    /**
     * callback when click positive, negative or close button.
     */
    void onButtonClick(@a_2 AlertPopup popup, @a_2 View button);
}
