/*
 * Adds nullable view slots for a single asset cell on top of AbsAlbumItemViewBinder, which already
 * keeps the fragment, the view type and the view holder. Subclasses assign these slots when they
 * bind the cell.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.widget.SizeAdjustableTextView

abstract class AbsAlbumAssetItemViewBinder(
    f: Fragment,
    viewType: Int
) : AbsAlbumItemViewBinder(f, viewType) {

    var mDuration: TextView? = null

    var mPreview: CompatImageView? = null

    var mPickNumArea: View? = null

    var mPickNum: SizeAdjustableTextView? = null

    /**
     * Null until a subclass binds it, so callers must check for null before they toggle it.
     */
    var mSelectedMaskView: View? = null

}
