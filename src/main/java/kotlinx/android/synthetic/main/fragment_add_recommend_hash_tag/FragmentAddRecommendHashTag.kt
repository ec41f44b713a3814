// The views of layout fragment_add_recommend_hash_tag, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_add_recommend_hash_tag

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R

val Fragment.groupList: EpoxyRecyclerView get() = requireView().findViewById(R.id.groupList)
val Fragment.subGroup: ViewPager2 get() = requireView().findViewById(R.id.subGroup)
