// The views of layout search_result_all_frag, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.search_result_all_frag

import kotlinx.android.synthetic.FragmentViews
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView

/**
 * Null while the fragment has no view; with the platform type, `.` on that null throws at the call
 * while `?.` skips it.
 */
val Fragment.emptyImage get() = FragmentViews.find<EmptyView>(this, R.id.emptyImage)
val Fragment.errorContainer get() = FragmentViews.find<NetWorkErrorView>(this, R.id.errorContainer)
/**
 * Three lists in this layout share the EpoxyRecyclerView type, so swapping hashTagList, mainList
 * and userList still compiles and only shows up at run time.
 */
val Fragment.hashTagList get() = FragmentViews.find<EpoxyRecyclerView>(this, R.id.hashTagList)
val Fragment.mainList get() = FragmentViews.find<EpoxyRecyclerView>(this, R.id.mainList)
val Fragment.searchContainer get() = FragmentViews.find<AppBarLayout>(this, R.id.searchContainer)
val Fragment.userList get() = FragmentViews.find<EpoxyRecyclerView>(this, R.id.userList)
