// The views of layout search_result_all_frag, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.search_result_all_frag

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView

val Fragment.emptyImage: EmptyView get() = requireView().findViewById(R.id.emptyImage)
val Fragment.errorContainer: NetWorkErrorView get() = requireView().findViewById(R.id.errorContainer)
val Fragment.hashTagList: EpoxyRecyclerView get() = requireView().findViewById(R.id.hashTagList)
val Fragment.mainList: EpoxyRecyclerView get() = requireView().findViewById(R.id.mainList)
val Fragment.searchContainer: AppBarLayout get() = requireView().findViewById(R.id.searchContainer)
val Fragment.userList: EpoxyRecyclerView get() = requireView().findViewById(R.id.userList)
