// The views of layout fragment_profile_feed, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_profile_feed

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView

val Fragment.errorContainer: NetWorkErrorView get() = requireView().findViewById(R.id.errorContainer)
val Fragment.mainList: EpoxyRecyclerView get() = requireView().findViewById(R.id.mainList)
