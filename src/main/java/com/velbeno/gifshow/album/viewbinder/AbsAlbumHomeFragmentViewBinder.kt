/*
 * Abstract base for the album home fragment's binder. It holds nullable slots for a scrollable
 * layout, a custom top area and a view pager, which subclasses assign. Both overrides only pass
 * through to the IAlbumViewBinder defaults.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.velbeno.gifshow.album.widget.ScrollableLayout
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumHomeFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {

    var mScrollableLayout: ScrollableLayout? = null

    var topCustomArea: View? = null

    var myViewPager: ViewPager? = null

    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        super.setViewHolder(viewHolder)
    }

    override fun onInterceptUserEvent(model: ViewModel): Boolean {
        return super.onInterceptUserEvent(model)
    }
}
