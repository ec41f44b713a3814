package app.hashtag.recommend.select

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag

class HashTagSubGroupAdapter(
    fragment: Fragment,
    private val list: List<HashTag>
) : FragmentStateAdapter(fragment) {

    override fun containsItem(itemId: Long): Boolean {
        return list.indices.any { getItemId(it) == itemId }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * A digit-only id becomes the stable item id, e.g. "42" gives 42. Any other id maps to a
     * negative value derived from its hash code.
     */
    override fun getItemId(position: Int): Long {
        val id = list[position].id
        return if (TextUtils.isDigitsOnly(id))
            id.toLong()
        else Long.MIN_VALUE / 2 + id.hashCode();
    }

    /**
     * Each page comes from ARouter with the tag passed as TAG_GROUP. The cast throws if the route
     * yields no Fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return ARouter.getInstance()
            .build("/app/publish/hash_tag_add/recommend/sub_group")
            .withObject("TAG_GROUP", list[position])
            .navigation() as Fragment
    }

}
