package com.zensarel.hlg.ui.publish

import android.view.View

/** "Text" in the add menu: the menu fades out, then the page adds a text. */
class AddTextClickListener(private val addView: PublishAddView) : View.OnClickListener {
    override fun onClick(v: View?) {
        addView.hide { addView.addText() }
    }
}
