/*
 * Binds one asset cell of the album grid: it inflates the cell's layout, fills the base class's
 * view fields and extraView from it, then wires preview and pick taps to listeners that get this
 * binder and the cell's view model.
 */
package com.zensarel.hlg.ui.publish.albumViewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import album.publish.listeners.AlbumAssetPreviewClickListener
import album.publish.listeners.AlbumAssetSelectClickListener
import com.zensarel.hlg.R
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.widget.SizeAdjustableTextView

class CustomAlbumAssetItemViewBinder(fragment: Fragment, layoutRes: Int) : AbsAlbumAssetItemViewBinder(fragment, layoutRes){
    /**
     * Set by bindView from the extra_view id. It stays null until then, or if the layout has no
     * such child.
     */
    var extraView: View? = null

    override fun onDestroy() {
    }

    override fun onInterceptUserEventAlbum(albumAssetViewModel: AlbumAssetViewModel?): Boolean {
        // A tap on the picture opens its preview; a tap on the pick area picks or unpicks it.
        mPreview?.setOnClickListener(AlbumAssetPreviewClickListener(this, albumAssetViewModel))
        mPickNumArea?.setOnClickListener(AlbumAssetSelectClickListener(this, albumAssetViewModel))
        return true
    }

    override fun bindView(rootView: View) {
        // Each lookup yields null when its id is missing, which the nullable casts allow. A child
        // whose type differs from its cast throws ClassCastException.
        mMaskView      = rootView.findViewById(R.id.mask_view) as View?
        mPreview       = rootView.findViewById(R.id.previewer) as CompatImageView?
        mSelectedMaskView = rootView.findViewById(R.id.selected_mask_view) as View?
        mDuration      = rootView.findViewById(R.id.duration) as TextView?
        mPickNum       = rootView.findViewById(R.id.pick_num) as SizeAdjustableTextView?
        mPickNumArea   = rootView.findViewById(R.id.pick_num_area) as View?
        extraView      = rootView.findViewById(R.id.extra_view) as View?
    }


    override fun getBindView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching to the parent, while container only supplies layout
        // parameters.
        return inflater.inflate(R.layout.album_item_view_asset_item, container, false)
    }
}
