package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * button click callback
 *
 */
public interface OnButtonClickListener {
    /**
     * callback when click positive, negative or close button.
     */
    void onButtonClick(@NonNull AlertPopup popup, @NonNull View button);
}
