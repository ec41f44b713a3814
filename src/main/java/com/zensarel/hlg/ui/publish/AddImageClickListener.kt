package com.zensarel.hlg.ui.publish

import android.view.View

/** "Image" in the add menu: the menu fades out, then the page adds images. */
class AddImageClickListener(private val addView: PublishAddView) : View.OnClickListener {
    override fun onClick(v: View?) {
        addView.hide { addView.addImage() }
    }
}
