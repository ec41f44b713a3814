/*
 * Base binder for a single row of the album list, with slots for a cover image, a label and a
 * photo count. Unlike the fragment-level binders, it stores the view holder given to setViewHolder
 * instead of passing that holder to the interface default.
 */
package com.velbeno.gifshow.album.viewbinder

import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumListItemViewBinder(val fragment: Fragment, val viewType: Int) : IAlbumViewBinder {

    var imageView: CompatImageView? = null
    var lableText: TextView? = null
    var photoCount: TextView? = null
    /**
     * Null until setViewHolder is called, so rows must be given their holder before subclasses use
     * it.
     */
    var mViewHolder: RecyclerView.ViewHolder? = null

    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        this.mViewHolder = viewHolder
    }

    override fun onInterceptUserEvent(model: ViewModel): Boolean {
        return super.onInterceptUserEvent(model)
    }

}
