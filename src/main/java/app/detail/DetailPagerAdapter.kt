/*
 * Supplies the horizontal pages of the detail screen as fragments built through ARouter. Position
 * 0 is the detail wrapper, which receives the optional from_route. Every other position is the
 * profile wrapper.
 */
package app.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter

class DetailPagerAdapter(fragmentManager: FragmentManager, private val fromRoute: String? = null) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Two pages by default. showDetailOnly drops this to one and notifies the pager, so the
     * profile page is no longer offered.
     */
    private var pageCount = 2
    fun showDetailOnly() {
        pageCount = 1
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun getItem(position: Int): Fragment {
        val fragment = if (position == 0) {
            ARouter.getInstance().build("/app/detail/wrapper")
                .withString("from_route", fromRoute)
                .navigation() as Fragment
        } else {
            ARouter.getInstance().build("/app/detail/profile/wrapper")
                .navigation() as Fragment
        }
        return fragment
    }

    companion object
}
