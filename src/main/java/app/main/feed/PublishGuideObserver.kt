/*
 * Drives the publish guide view from the observed UgcPublish: a null value hides the guide, and
 * any other value binds it together with the horizontal space the top bar leaves free.
 */
package app.main.feed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.UgcPublish
import com.zensarel.hlg.ui.components.feed.UgcPublishGuideView
import com.zensarel.hlg.ui.components.navigation.TopNavigation

class PublishGuideObserver(private val fragment: FeedFragment) : Observer<UgcPublish?> {
    override fun onChanged(value: UgcPublish?) {
        if (value == null) {
            fragment.requireView().findViewById<UgcPublishGuideView>(ViewIds.publishUgcButton)
                .hide()
        } else {
            // The free space is the top nav layout width minus the tab strip width, e.g. 1080 -
            // 700 = 380 px. Before layout, both widths read 0.
            fragment.requireView().findViewById<UgcPublishGuideView>(ViewIds.publishUgcButton)
                .bind(
                    value,
                    fragment.requireView().findViewById<ConstraintLayout>(ViewIds.topNavLayout).width -
                        fragment.requireView().findViewById<TopNavigation>(ViewIds.topTabLayout).width,
                )
        }
    }
}
