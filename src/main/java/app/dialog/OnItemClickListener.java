package app.dialog;

import android.view.View;

import c.b.a_2;

/**
 * item click callback
 *
 */
public interface OnItemClickListener {
    /**
     * callback when select a item in RecyclerView
     */
    void onItemClick(@a_2 AlertPopup popup, View itemView, int index);
}
