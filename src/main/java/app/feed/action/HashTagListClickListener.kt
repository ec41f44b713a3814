/*
 * On click, opens the hashtag screen for the first tag's id and name, so the list needs at least
 * one tag.
 */
package app.feed.action

import android.view.View
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.hashtag.HashTagActivity

class HashTagListClickListener(val tags: List<HashTag>) :View.OnClickListener {
    override fun onClick(view: View?) {
        HashTagActivity.navigateToHashTag(tags[0]?.id, tags[0].name)
    }
}
