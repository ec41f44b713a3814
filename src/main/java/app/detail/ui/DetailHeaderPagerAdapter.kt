package app.detail.ui

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.media.AppConfig
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.feed.Feed

class DetailHeaderPagerAdapter(var feedList: List<Feed>, fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    companion object {}

    override fun getItemViewType(position: Int): Int {
        // View type 2 marks feeds with hashtag detail; all others are 1.
        return if (feedList[position].hashTag != null) 2 else 1
    }

    override fun getItemCount(): Int {
        return this.feedList.size
    }

    override fun getItemId(position: Int): Long {
        // Blank or non-digit ids get a negative id derived from the feed instead of parsing.
        return pagerItemIdOf(feedList[position])
    }

    /**
     * Replaces the whole list and redraws every page.
     */
    fun setList(feedList: List<Feed>) {
        this.feedList = feedList
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        feedList[position].hashTags?.run {
            // Group header only for media type 1 with a non-null first hashtag and the header
            // shown; null hashTags falls back to the author header.
            size > 0 && get(0) != null && feedList[position].itemMedia == 1 && !AppConfig.isHashTagHidden()
        }.let {
            return if (it == true) {
                ARouter.getInstance().build("/app/detail/wrapper/header/group")
                    .withObject("feed", feedList[position]).navigation() as Fragment
            } else {
                ARouter.getInstance().build("/app/detail/wrapper/header/author")
                    .withObject("feed", feedList[position])
                    .withInt("position", position).navigation() as Fragment
            }
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        // Matches by comparing each feed's computed id with itemId.
        return feedList.firstOrNull { pagerItemIdOf(it) == itemId } != null
    }
}

/** The pager item id of a feed: its digit id, else a negative id derived from the feed. */
internal fun pagerItemIdOf(feed: Feed): Long {
    val id = feed.itemId
    if (id.isBlank() || !TextUtils.isDigitsOnly(id)) {
        val key = if (id.isBlank()) System.identityHashCode(feed) else id.hashCode()
        return -1L - (key.toLong() and 0xffffffffL)
    }
    return id.toLong()
}
