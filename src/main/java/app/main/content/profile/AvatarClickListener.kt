/*
 * Opens the profile author's original avatar in the full-screen image viewer, starting at index 0.
 * A new PureImageDataStorage keyed "feed_id" receives the avatar URL, or an empty string when the
 * author or avatar is missing.
 */
package app.main.content.profile

import app.profile.content.ProfileHeaderModel
import android.view.View
import com.zensarel.hlg.ui.detail.pureImage.PureImageDataStorage
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class AvatarClickListener(private val host: ProfileHeaderModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        PureImageDataStorage("feed_id").run {
            imageUrls?.add(host.author?.oriAvatar?.url ?: "")
            PureImageViewerActivity.start(
                this,
                0,
                false,
                null,
                null
            )
        }
    }
}
