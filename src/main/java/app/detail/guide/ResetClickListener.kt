package app.detail.guide

import android.view.View

class ResetClickListener(private val fragment: VideoDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.analytics?.logResetClick()
        fragment.setOrientation()
    }
}
