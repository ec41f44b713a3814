package app.publish.hashtag.subgroup.adapter

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag

class HashTagSubGroupAdapter(fragment: Fragment,private val hashTags:List<HashTag>) : FragmentStateAdapter(fragment) {
    /**
     * Compares the decimal text of itemId with each tag's b(), so this must match the parsing in
     * getItemId.
     */
    override fun containsItem(itemId: Long): Boolean {
        return hashTags.firstOrNull {
            it.id == "$itemId"
        } != null
    }

    override fun getItemCount(): Int {
        return hashTags.size
    }

    /**
     * A null or non-digit b() gives -1; for example "123" gives 123L.
     */
    override fun getItemId(position: Int): Long {
        return hashTags[position].id?.let {
            if (!TextUtils.isDigitsOnly(it)) {
                -1L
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
