/*
 * Click handler that opens the hashtag page for the model's hashtag, using its tagText or an empty
 * string; a null hashtag does nothing.
 */
package app.detail.image

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagActivity

class HashtagClickListener(
    private val model: HashtagLocationModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        model.hashtag?.let {
            HashTagActivity.navigateToHashTag(it, model.tagText.orEmpty())
        }
    }
}
