package com.zensarel.hlg.ui.publish

import android.view.View

/** "Link" in the add menu: the menu fades out, then the page adds a link. */
class AddLinkClickListener(private val addView: PublishAddView) : View.OnClickListener {
    override fun onClick(v: View?) {
        addView.hide { addView.addLink() }
    }
}
