// The views of layout fragment_feed_list, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_feed_list

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView

val Fragment.feedlistFrameLayout: FrameLayout get() = requireView().findViewById(R.id.feedlistFrameLayout)
val Fragment.feedListContainer: FrameLayout get() = requireView().findViewById(R.id.feedListContainer)
val Fragment.refreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.mainList: EpoxyRecyclerView get() = requireView().findViewById(R.id.mainList)
val Fragment.emptyImage: EmptyView get() = requireView().findViewById(R.id.emptyImage)
val Fragment.errorContainer: NetWorkErrorView get() = requireView().findViewById(R.id.errorContainer)
