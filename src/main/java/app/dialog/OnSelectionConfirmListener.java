package app.dialog;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * multi selection callback
 *
 */
public interface OnSelectionConfirmListener {

    /**
     * callback when select one or more item in RecyclerView
     */
    void onSelectionConfirm(@NonNull AlertPopup popup, @NonNull List<Integer> selectedIndexes);
}
