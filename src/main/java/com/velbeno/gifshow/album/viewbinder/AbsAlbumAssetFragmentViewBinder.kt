/*
 * Abstract base for the binder of a fragment that shows a grid of album assets. Subclasses fill
 * the nullable view fields, so each one stays null until a subclass assigns it. Both overrides
 * only pass through to the IAlbumViewBinder defaults.
 */
package com.velbeno.gifshow.album.viewbinder

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.velbeno.gifshow.album.widget.LoadingView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumAssetFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {

    var mLoadingView: LoadingView? = null

    var mQMediaRecycler: RecyclerView? = null

    var mNoFileLayout: LinearLayout? = null

    var mNoFileIcon: ImageView? = null

    var mNoFileTv: TextView? = null

    /**
     * The empty body adds nothing beyond the interface default and gives subclasses a place to add
     * work.
     */
    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        super.setViewHolder(viewHolder)

    }

    override fun onInterceptUserEvent(model: ViewModel): Boolean {
        return super.onInterceptUserEvent(model)
    }
}
