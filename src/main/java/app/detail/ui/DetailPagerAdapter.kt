/*
 * Pages the detail screen between two route-resolved fragments: page 0 is the detail wrapper and
 * page 1 is the profile wrapper. The adapter starts with two pages, and setSingleItem drops it to
 * one so only the detail page remains reachable.
 */
package app.detail.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter as I
import androidx.fragment.app.FragmentManager as z
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
 */
class DetailPagerAdapter(fragmentManager: z) : I(fragmentManager, 1) {
    private var pageCount = 2

    override fun getCount(): Int {
        return this.pageCount
    }

    fun setSingleItem() {
        this.pageCount = 1
        notifyDataSetChanged()
    }

    /**
     * Every index other than 0 yields the profile wrapper. A null navigation result throws
     * NullPointerException.
     */
    override fun getItem(i: Int): Fragment {
        if (i == 0) {
            val navigation: Any? = ARouter.getInstance().build("/app/detail/wrapper").navigation()
            if (navigation != null) {
                return navigation as Fragment
            }
            throw NullPointerException("null cannot be cast to non-null type androidx.fragment.app.Fragment")
        }
        val navigation2: Any? = ARouter.getInstance().build("/app/detail/profile/wrapper").navigation()
        if (navigation2 != null) {
            return navigation2 as Fragment
        }
        throw NullPointerException("null cannot be cast to non-null type androidx.fragment.app.Fragment")
    }

    companion object
}
