/*
 * Supplies a ViewPager2 with one routed chat-button fragment per hashtag comment and presents the
 * list as an endless loop. The item count is effectively unbounded, and each position wraps back
 * onto the list by modulo. updateComments caps the list length and then refreshes the pager.
 */
package app.hashtag

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.components.hashtag.HashTagComment

class HashTagCommentAdapter(currentList: List<HashTagComment>, activity: FragmentActivity)
    : FragmentStateAdapter(activity) {

    @JvmField
    var comments = currentList

    /**
     * Example: old list [a,b,c], new list [d,e], remain 3, selected 4. The merge [a,b,c,d,e] is
     * trimmed to its last 2 items, [d,e], and then comment 4%3=1 (b) is put in front, giving
     * [b,d,e].
     */
    fun updateComments(comments: List<HashTagComment>, selected: Int, remain: Int) {

        // Keep the comment at the current position first, followed by the newest remain - 1 comments
        if (this.comments.isNotEmpty()) {
            var list: MutableList<HashTagComment> = ArrayList()
            list.addAll(this.comments)
            list.addAll(comments)
            if (list.size > remain - 1) {
                list = list.subList(list.size - remain + 1, list.size)
            }
            list.add(0, this.comments[selected % this.comments.size])
            this.comments = list
        } else {
            // With no current comments there is no selected comment to keep, so only the newest
            // remain comments are kept.
            if (comments.size > remain) {
                this.comments = comments.subList(comments.size - remain, comments.size)
            } else {
                this.comments = comments
            }
        }

        notifyDataSetChanged()
    }

    fun getComments(): List<HashTagComment> {
        return comments
    }

    override fun getItemCount(): Int {
        // Int.MAX_VALUE lets the pager keep scrolling, and createFragment wraps each position onto
        // the real list.
        return if (comments.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun createFragment(position: Int): Fragment {
        return ARouter.getInstance()
                .build("/app/hashtag/chat_button")
                .withObject("hash_tag_comment", comments[position % comments.size])
                .navigation() as Fragment
    }
}
