/*
 * Base binder for a single item cell in the album grid. It carries the fragment and an integer
 * view type. It also stores the RecyclerView view holder handed to setViewHolder, so subclasses
 * can reach that holder later.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumItemViewBinder(
    val fragment: Fragment,
    val viewType: Int
) : IAlbumViewBinder {

    var mMaskView: View? = null

    var mViewHolder: RecyclerView.ViewHolder? = null

    /**
     * Replaces the interface default rather than calling it; the holder stays null until this
     * runs.
     */
    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        this.mViewHolder = viewHolder
    }

    override fun onInterceptUserEvent(model: ViewModel): Boolean {
        return super.onInterceptUserEvent(model)
    }

}
