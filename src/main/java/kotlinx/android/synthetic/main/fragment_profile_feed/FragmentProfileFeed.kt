// The views of layout fragment_profile_feed, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_profile_feed

import kotlinx.android.synthetic.FragmentViews
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView

val Fragment.errorContainer get() = FragmentViews.find<NetWorkErrorView>(this, R.id.errorContainer)
val Fragment.mainList get() = FragmentViews.find<EpoxyRecyclerView>(this, R.id.mainList)
