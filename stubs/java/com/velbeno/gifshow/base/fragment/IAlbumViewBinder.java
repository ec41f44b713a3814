// Stand-in for the album SDK's view binder interface (custom views of album pages and items).
package com.velbeno.gifshow.base.fragment;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

public interface IAlbumViewBinder {
    default void bindView(View rootView) {}

    default void setViewHolder(RecyclerView.ViewHolder viewHolder) {}

    default boolean onInterceptUserEvent(ViewModel model) {
        return false;
    }

    default void onDestroy() {}
}
