package app.detail.fragment

import android.view.View
import com.zensarel.hlg.base.UserManager

class EmojiClickListener(
    private val host: DetailPageBase,
    private val holder: DetailPageBase.DetailPageHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Logged-out users get neither the animation nor the callback.
        if (UserManager.checkLogin()) {
            holder.actionImage().setAnimationResources(
                "emoji_sad.json",
                "",
                2131231294,
                0
            )
            holder.actionImage().playStartAnimation(true)
            // The callback always receives this fixed emoji string.
            host.onEmojiClick?.invoke("😂")
        }
    }
}
