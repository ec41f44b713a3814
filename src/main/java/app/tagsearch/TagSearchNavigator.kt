/*
 * Shows the tag search fragment or reuses an attached one, and returns a picked sticker to the
 * calling activity as JSON.
 */
package app.tagsearch

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.base.TagSearchFragment
import app.json.MoshiHolder
import com.zensarel.hlg.model.tagsearch.TagSticker

object TagSearchNavigator {
    var keyword: String? = null
        private set
    fun showTagSearch(fragmentManager: FragmentManager?, keyword: String?, callback: (TagSticker) -> Unit) {
        // With a null fragmentManager nothing is found or added, but keyword is still stored.
        val oldFragment = fragmentManager?.findFragmentByTag("tag_search_middle")
        this.keyword = keyword
        // 已有片段时复用它，只更新回调
        if (oldFragment != null && oldFragment is TagSearchFragment) {
            oldFragment.setCallback(callback)
            oldFragment.refresh()
            return
        }
        val fragment = TagSearchFragment()
        fragment.setCallback(callback)
        fragmentManager?.let { fm ->
            val transition = fm.beginTransaction()
            // The fragment is added without a container. The tag is what lets the next call find
            // and reuse it.
            transition.add(fragment, "tag_search_middle")
            transition.commit()
        }
    }

    fun setResultSticker(activity: Activity, itemInfo: TagSticker?) {
        activity.let {
            val intent = Intent()
            val mapper = MoshiHolder.getMoshi()
            // The sticker goes out as a JSON string extra under "itemInfo" with result code 11511,
            // and then the activity finishes.
            val jsonStr = mapper.adapter(TagSticker::class.java).toJson(itemInfo)
            intent.putExtra("itemInfo", jsonStr)
            it.setResult(11511, intent)
            it.finish()
        }
    }
}
