/*
 * Handles a tap on the detail page's emoji button. For a logged-in user it sets and plays the
 * action image's animation and posts an emoji to the host's detail model.
 */
package app.detail.fragment

import android.view.View
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.detail.DetailBaseFragment

class EmojiClickListener(
    private val host: DetailBaseFragment,
    private val actionImage: FeedActionLottieImage,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps made while not logged in do nothing here.
        if (UserManager.checkLogin()) {
            actionImage.setAnimationResources(
                "emoji_sad.json",
                "",
                2131231294,
                0
            )
            actionImage.playStartAnimation(true)
            // The detail page's emoji event always receives this fixed emoji string.
            host.detailModel.emojiEvent().value = "😂"
        }
    }
}
