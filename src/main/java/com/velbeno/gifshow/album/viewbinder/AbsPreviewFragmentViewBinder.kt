/*
 * Abstract base for the preview fragment's binder, built on IPreviewViewBinder rather than
 * IAlbumViewBinder. It holds nullable slots for the title bar, the close control, the choice
 * circle and the preview pager. Both overrides only pass through to the interface defaults.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.velbeno.gifshow.album.preview.PreviewViewPager
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder

abstract class AbsPreviewFragmentViewBinder(
    val fragment: Fragment,
    val viewType: Int
) : IPreviewViewBinder {

    var titleBar: View? = null

    var closeBack: View? = null

    var choiceCircle: TextView? = null

    /**
     * Null until a subclass binds it; the pager that pages through previewed items.
     */
    var viewPager: PreviewViewPager? = null

    var choiceCircleLayout : View? = null

    var choiceText : View? = null

    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        super.setViewHolder(viewHolder)
    }

    override fun onInterceptUserEvent(model: ViewModel): Boolean {
        return super.onInterceptUserEvent(model)
    }
}
