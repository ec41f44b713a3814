/*
 * On click, opens the hashtag screen with tagName plus the list model's first tag name, if it has
 * one.
 */
package app.feed.action

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagActivity

class HashTagNameClickListener(val owner: ListPresenter, val tagName: String) : View.OnClickListener {
    override fun onClick(view: View?) {
        HashTagActivity.navigateToHashTag(tagName, owner.model.tags?.get(0)?.name ?: "")
    }
}
