package com.zensarel.hlg.ui.publish

import android.view.View

/** Taken by the guide's background while the guide is shown but not yet ready: the tap goes nowhere. */
object GuideClickBgListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
