/*
 * Binds the media preview screen: it inflates the screen's layout, fills the base class's fields
 * for the choice circle, its text, the close button and the view pager, then wires the choice area
 * and close button to click listeners.
 */
package com.zensarel.hlg.ui.publish.albumViewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import album.publish.listeners.MediaPreviewChooseClickListener
import app.publish.album.listener.PreviewCloseClickListener
import com.zensarel.hlg.R
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.preview.PreviewViewPager
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder

class CustomPreviewFragmentViewBinder(fragment: Fragment, layoutRes: Int) : AbsPreviewFragmentViewBinder(fragment, layoutRes) {
    override fun bindView(rootView: View) {
        // A missing id leaves its field null, and a child of another type than its cast throws
        // ClassCastException.
        choiceCircle = rootView.findViewById(R.id.choice_circle) as TextView?
        choiceCircleLayout = rootView.findViewById(R.id.choice_circle_layout) as View?
        choiceText = rootView.findViewById(R.id.choice_text) as View?
        closeBack = rootView.findViewById(R.id.close_back) as View?
        viewPager = rootView.findViewById(R.id.preview_viewpager) as PreviewViewPager?
    }

    override fun getBindView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.album_fragment_preview, container, false)
    }

    override fun onDestroy() {

    }

    override fun onInterceptUserEventAlbum(mediaPreviewViewModel: MediaPreviewViewModel?): Boolean {
        choiceCircleLayout?.let {
            it.setOnClickListener(MediaPreviewChooseClickListener(this@CustomPreviewFragmentViewBinder, mediaPreviewViewModel))
        }
        // The close listener gets only the view model, while the choice listener also holds this
        // binder. Each is skipped when its view is null.
        closeBack?.setOnClickListener(PreviewCloseClickListener(mediaPreviewViewModel))
        return true
    }

}
