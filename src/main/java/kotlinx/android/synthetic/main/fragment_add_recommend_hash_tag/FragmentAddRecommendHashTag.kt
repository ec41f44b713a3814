// The views of layout fragment_add_recommend_hash_tag, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_add_recommend_hash_tag

import kotlinx.android.synthetic.FragmentViews
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R

val Fragment.groupList get() = FragmentViews.find<EpoxyRecyclerView>(this, R.id.groupList)
val Fragment.subGroup get() = FragmentViews.find<ViewPager2>(this, R.id.subGroup)
