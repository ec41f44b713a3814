package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * item click callback
 *
 */
public interface OnItemClickListener {
    /**
     * callback when select a item in RecyclerView
     */
    void onItemClick(@NonNull AlertPopup popup, View itemView, int index);
}
