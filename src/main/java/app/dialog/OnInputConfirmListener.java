package app.dialog;

import android.view.View;

import c.b.a_2;

/**
 * input callback
 *
 */
public interface OnInputConfirmListener {
    /**
     * callback when input complete
     */
    void onInputConfirm(@a_2 AlertPopup popup, @a_2 View editText, @a_2 CharSequence input);
}
