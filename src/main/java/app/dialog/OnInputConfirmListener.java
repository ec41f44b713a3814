package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * input callback
 *
 */
public interface OnInputConfirmListener {
    /**
     * callback when input complete
     */
    void onInputConfirm(@NonNull AlertPopup popup, @NonNull View editText, @NonNull CharSequence input);
}
