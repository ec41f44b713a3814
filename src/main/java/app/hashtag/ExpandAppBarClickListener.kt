/*
 * On click, animates the hashtag app bar to fully expanded. It then sets the view model's expand
 * event to true so its observers see the expansion.
 */
package app.hashtag

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.zensarel.hlg.ui.hashtag.HashTagActivity
import app.flutter.channel.ViewIds

/**
 * 展开AppBar点击监听器
 */
class ExpandAppBarClickListener(private val activity: HashTagActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        (activity.`_$_findCachedViewById`(ViewIds.hashTagBarLayout) as AppBarLayout).setExpanded(true, true)
        activity.viewModel.expandEvent.value = true
    }
}
