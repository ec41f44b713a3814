package app.detail.ui

import android.text.TextUtils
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
     * Media type 2 opens the video page; every other type opens the image page.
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
     * Matches the id's decimal string against itemId, mirroring getItemId for digit-only ids.
     */
    override fun containsItem(j: Long): Boolean {
        return this.feedList.any { it.itemId == j.toString() }
    }

    override fun getItemViewType(i: Int): Int {
        return this.feedList.get(i).itemMedia
    }

    /**
     * Blank or non-digit ids map to -1, so such items share one id; for example "123" gives 123
     * and "a1" gives -1.
     */
    override fun getItemId(i: Int): Long {
        return if (this.feedList.get(i).itemId.isBlank() || !TextUtils.isDigitsOnly(
                this.feedList.get(i).itemId
            )
        ) {
            -1
        } else java.lang.Long.valueOf(this.feedList.get(i).itemId.toLong()).toLong()
    }

    /**
     * Swaps the list reference and refreshes every page.
     */
    fun setList(newList: List<Feed>) {
        this.feedList = newList
        notifyDataSetChanged()
    }
}
