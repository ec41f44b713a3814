package app.dialog;

import java.util.List;

import c.b.a_2;

/**
 * multi selection callback
 *
 */
public interface OnSelectionConfirmListener {

    /**
     * callback when select one or more item in RecyclerView
     */
    void onSelectionConfirm(@a_2 AlertPopup popup, @a_2 List<Integer> selectedIndexes);
}
