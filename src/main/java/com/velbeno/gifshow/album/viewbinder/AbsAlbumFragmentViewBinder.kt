/*
 * Abstract base for the album fragment's binder. It holds nullable references to the title bar,
 * pager and container views, and forwards bindView and onDestroy to an optional selected-container
 * binder. That child binder must be set through setSelectContainerViewBinder before bindView runs,
 * or it is never bound. If the child binder is still null, both forwarded calls do nothing.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {

    var mPhotoPickerTitleBar: ViewGroup? = null
    var mLeftBtn: View? = null
    var myViewPager: ViewPager? = null
    var previewCover: View? = null
    var mAlbumDivider: View? = null
    var mAlbumListFragmentContainer: View? = null
    var tabStrip: View? = null
    var bottomContainer: View? = null

    /**
     * Private, so it is reached only through the getter and setter below.
     */
    private var selectedContainerViewBinder: AbsSelectedContainerViewBinder? = null

    fun getSelectContainerViewBinder(): AbsSelectedContainerViewBinder? {
        return selectedContainerViewBinder
    }

    fun setSelectContainerViewBinder(viewBinder: AbsSelectedContainerViewBinder) {
        selectedContainerViewBinder = viewBinder
    }

    /**
     * Binds only the child binder. A subclass that overrides this to bind its own views must call
     * super, or the selected container stays unbound.
     */
    override fun bindView(rootView: View) {
        selectedContainerViewBinder?.bindView(rootView)
    }

    override fun onDestroy() {
        selectedContainerViewBinder?.onDestroy()
    }

    override fun onInterceptUserEvent(model: ViewModel): Boolean {
        return super.onInterceptUserEvent(model)
    }

    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        super.setViewHolder(viewHolder)
    }
}
