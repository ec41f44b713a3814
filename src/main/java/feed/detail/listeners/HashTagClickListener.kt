/*
 * On click, opens the hashtag page for the stored tag, passing only its id and name.
 */
package feed.detail.listeners

import android.view.View
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.hashtag.HashTagActivity

class HashTagClickListener(val tag: HashTag) : View.OnClickListener {
    override fun onClick(v: View) {
        HashTagActivity.navigateToHashTag(tag.id, tag.name)
    }
}
