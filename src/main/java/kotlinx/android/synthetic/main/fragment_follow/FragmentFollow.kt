// The views of layout fragment_follow, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_follow

import kotlinx.android.synthetic.FragmentViews
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView

val Fragment.errorContainer get() = FragmentViews.find<NetWorkErrorView>(this, R.id.errorContainer)
val Fragment.followTitle get() = FragmentViews.find<AppCompatTextView>(this, R.id.followTitle)
val Fragment.mainList get() = FragmentViews.find<EpoxyRecyclerView>(this, R.id.mainList)
val Fragment.refreshLayout get() = FragmentViews.find<SwipeRefreshLayout>(this, R.id.refreshLayout)
val Fragment.topSpace get() = FragmentViews.find<Space>(this, R.id.topSpace)
