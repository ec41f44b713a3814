package com.zensarel.hlg.ui.publish

import android.view.View

/** A tap beside the "+" once the guide is ready: the guide fades out. */
class GuideClickListener(private val guideView: PublishGuideView) : View.OnClickListener {
    override fun onClick(v: View?) {
        guideView.hide()
    }
}
