// The views of layout fragment_feed_list, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_feed_list

import kotlinx.android.synthetic.FragmentViews
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView

/**
 * Each read calls FragmentViews.find afresh, so it is null before the fragment has a view and
 * after that view is destroyed; keep no result past the view's life.
 */
val Fragment.feedlistFrameLayout get() = FragmentViews.find<FrameLayout>(this, R.id.feedlistFrameLayout)
val Fragment.feedListContainer get() = FragmentViews.find<FrameLayout>(this, R.id.feedListContainer)
/**
 * Other layouts' packages declare the same names for the same ids; the imported package only picks
 * the static type.
 */
val Fragment.refreshLayout get() = FragmentViews.find<SwipeRefreshLayout>(this, R.id.refreshLayout)
val Fragment.mainList get() = FragmentViews.find<EpoxyRecyclerView>(this, R.id.mainList)
val Fragment.emptyImage get() = FragmentViews.find<EmptyView>(this, R.id.emptyImage)
val Fragment.errorContainer get() = FragmentViews.find<NetWorkErrorView>(this, R.id.errorContainer)
