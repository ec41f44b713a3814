package com.zensarel.hlg.ui.publish

import android.view.View

/** The "+" inside the guide: the guide fades out, then the page's add action runs. */
class AddButtonClickListener(private val guideView: PublishGuideView) : View.OnClickListener {
    override fun onClick(v: View?) {
        guideView.hide { guideView.addClick() }
    }
}
