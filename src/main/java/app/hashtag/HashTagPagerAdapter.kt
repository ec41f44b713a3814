package app.hashtag

import androidx.fragment.app.Fragment
import c.n.a.I
import c.n.a.z
import com.zensarel.hlg.model.main.MainContainerTab
import e.c.a.a.c.a_2

//tab 上的页面adapter
class HashTagPagerAdapter(
    var tabs: List<MainContainerTab>,
    val groupId: String, val groupName: String, fm: z
) : I(fm, 1) {

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        // Each tab's route builds a new fragment carrying the hashtag id and name. The cast throws
        // if the route yields no Fragment.
        return a_2.b().a(tabs[position].path)
            .withString("hashtag_id", groupId)
            .withString("hashtag_name", groupName).navigation() as Fragment
    }
    fun updateTabs(list: List<MainContainerTab>) {
        tabs = list
        this.notifyDataSetChanged()
    }
}
