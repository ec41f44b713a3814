// The views of layout fragment_follow, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_follow

import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView

val Fragment.errorContainer: NetWorkErrorView get() = requireView().findViewById(R.id.errorContainer)
val Fragment.followTitle: AppCompatTextView get() = requireView().findViewById(R.id.followTitle)
val Fragment.mainList: EpoxyRecyclerView get() = requireView().findViewById(R.id.mainList)
val Fragment.refreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.topSpace: Space get() = requireView().findViewById(R.id.topSpace)
