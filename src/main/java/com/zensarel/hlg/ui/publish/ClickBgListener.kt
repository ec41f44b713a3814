package com.zensarel.hlg.ui.publish

import android.view.View

/** A tap beside the add menu: the menu fades out. */
class ClickBgListener(private val addView: PublishAddView) : View.OnClickListener {
    override fun onClick(v: View?) {
        addView.hide()
    }
}
