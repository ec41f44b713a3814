// Stand-in for the album SDK's view binder interface (custom views of album pages and items).
package com.velbeno.gifshow.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;

public interface IAlbumViewBinder {
    default void bindView(View rootView) {}

    default void setViewHolder(RecyclerView.ViewHolder viewHolder) {}

    default boolean onInterceptUserEvent(ViewModel model) {
        return false;
    }

    default void onDestroy() {}

    /** The binder's own layout; null keeps the SDK's. */
    default View getBindView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    default boolean onInterceptUserEventAlbum(AlbumAssetViewModel model) {
        return false;
    }
}
