package app.publish.hashtag.subgroup.adapter

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag

class HashTagSubGroupAdapter(fragment: Fragment,private val hashTags:List<HashTag>) : FragmentStateAdapter(fragment) {
    /**
     * Compares itemId with getItemId of each position, so it always matches the parsing in
     * getItemId.
     */
    override fun containsItem(itemId: Long): Boolean {
        return hashTags.indices.firstOrNull {
            getItemId(it) == itemId
        } != null
    }

    override fun getItemCount(): Int {
        return hashTags.size
    }

    /**
     * A null b() gives -1 and a non-digit one a negative value from its hash code; for example
     * "123" gives 123L.
     */
    override fun getItemId(position: Int): Long {
        return hashTags[position].id?.let {
            if (!TextUtils.isDigitsOnly(it)) {
                Long.MIN_VALUE / 2 + it.hashCode()
            } else {
                it.toLong()
            }
        } ?: -1L
    }

    /**
     * Each page is a routed fragment that receives its HashTag under the "TAG_GROUP" key.
     */
    override fun createFragment(position: Int): Fragment {
        return ARouter.getInstance().build("/app/publish/hash_tag_add/recommend/sub_group")
            .withObject("TAG_GROUP", hashTags[position])
            .navigation() as Fragment
    }
}
