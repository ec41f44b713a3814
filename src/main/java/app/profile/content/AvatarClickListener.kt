/*
 * Each avatar tap adds the author's original avatar URL to a new image store and opens the image
 * viewer on its first entry, position 0.
 */
package app.profile.content

import android.view.View
import com.zensarel.hlg.ui.detail.pureImage.PureImageDataStorage
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class AvatarClickListener(private val item: ProfileHeaderModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dataStorage = PureImageDataStorage("feed_id").apply {
            imageUrls?.add(item.author?.oriAvatar?.url.orEmpty())
        }
        PureImageViewerActivity.start(dataStorage, 0, false, null, null)
    }
}
