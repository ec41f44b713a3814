/*
 * Backs a ViewPager2 with one routed fragment per feed, passing each fragment the feed serialised
 * to JSON by Moshi. Item media 2 gets the video fragment; any other value gets the image fragment.
 * getItemId and containsItem both use pagerItemIdOf, so FragmentStateAdapter can match kept
 * fragments to feeds after setList swaps the list.
 */
package app.detail.ui

import androidx.fragment.app.Fragment
import app.json.MoshiHolder
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.feed.Feed

class FeedPagerAdapter(
    private var feedList: List<Feed>,
    fragment: Fragment,
    private val sourceTag: String? = null
) : FragmentStateAdapter(fragment) {

    /**
     * from_garneBex is true only for video pages when sourceTag equals "/app/main/garnebex"; image
     * pages always pass false. A null navigation result throws NullPointerException.
     */
    override fun createFragment(i: Int): Fragment {
        if (this.feedList[i].itemMedia == 2) {
            val navigation: Any? = ARouter.getInstance().build("/app/detail/video")
                .withString(
                    "feed", MoshiHolder.getMoshi().adapter(
                        Feed::class.java
                    ).toJson(this.feedList.get(i))
                ).withBoolean("from_garneBex", sourceTag == "/app/main/garnebex").navigation()
            if (navigation != null) {
                return navigation as Fragment
            }
            throw NullPointerException("null cannot be cast to non-null type androidx.fragment.app.Fragment")
        }
        val navigation2: Any? = ARouter.getInstance().build("/app/detail/image").withString(
            "feed", MoshiHolder.getMoshi().adapter(
                Feed::class.java
            ).toJson(this.feedList.get(i))
        ).withBoolean("from_garneBex", false).navigation()
        if (navigation2 != null) {
            return navigation2 as Fragment
        }
        throw NullPointerException("null cannot be cast to non-null type androidx.fragment.app.Fragment")
    }

    override fun getItemCount(): Int {
        return this.feedList.size
    }

    /**
     * Matches itemId against the id getItemId gives each feed.
     */
    override fun containsItem(j: Long): Boolean {
        return this.feedList.any { pagerItemIdOf(it) == j }
    }

    /**
     * The view type equals the feed's itemMedia value, for example 2 for video items.
     */
    override fun getItemViewType(i: Int): Int {
        return this.feedList.get(i).itemMedia
    }

    /**
     * Blank or non-digit ids map to a negative id derived from the feed, so each such item keeps
     * its own id wherever it moves; for example "123" gives 123 and "a1" gives -1 minus its hash.
     */
    override fun getItemId(i: Int): Long {
        return pagerItemIdOf(this.feedList.get(i))
    }

    /**
     * The whole list is replaced and every item is rebound. FragmentStateAdapter then removes
     * fragments whose ids no longer pass containsItem.
     */
    fun setList(newList: List<Feed>) {
        this.feedList = newList
        notifyDataSetChanged()
    }
}
