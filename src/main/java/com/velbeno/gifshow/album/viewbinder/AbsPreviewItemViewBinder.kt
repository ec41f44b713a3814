/*
 * Base binder for a single page of the preview pager, with slots for a zoomable image, a
 * subsampling image view for large images and a cover image. It stores the view holder passed to
 * setViewHolder. Its onDestroy releases the subsampling view's decoded image data.
 */
package com.velbeno.gifshow.album.viewbinder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.CompatZoomImageView
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder

abstract class AbsPreviewItemViewBinder(
    val fragment: Fragment,
    val viewType: Int
) : IPreviewViewBinder {

    var mZoomImageView: CompatZoomImageView? = null

    var mSubSampleImageView: SubsamplingScaleImageView? = null
    var mViewHolder: RecyclerView.ViewHolder? = null

    var mCoverImageView: CompatImageView? = null

    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        mViewHolder = viewHolder
    }

    override fun onInterceptUserEvent(model: ViewModel): Boolean {
        return super.onInterceptUserEvent(model)
    }

    /**
     * The safe call skips the release when no subsampling view was ever bound, for example on
     * pages that use only the zoom view.
     */
    override fun onDestroy() {
        mSubSampleImageView?.recycle()
    }

}
