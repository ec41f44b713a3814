/*
 * Abstract base for the album list fragment's binder. It exposes a single nullable RecyclerView
 * slot for subclasses to fill. Both overrides only pass through to the IAlbumViewBinder defaults.
 */
package com.velbeno.gifshow.album.viewbinder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumListFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {

    var mRecyclerView: RecyclerView? = null

    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        super.setViewHolder(viewHolder)
    }

    override fun onInterceptUserEvent(model: ViewModel): Boolean {
        return super.onInterceptUserEvent(model)
    }
}
