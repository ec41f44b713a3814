// The views of layout fragment_recommend_location, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_recommend_location

import kotlinx.android.synthetic.FragmentViews
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.search.FlowLayout

val Fragment.flowLayout get() = FragmentViews.find<FlowLayout>(this, R.id.flowLayout)
val Fragment.historyLayout get() = FragmentViews.find<LinearLayout>(this, R.id.historyLayout)
val Fragment.recommendLayout get() = FragmentViews.find<EpoxyRecyclerView>(this, R.id.recommendLayout)
val Fragment.searchDeleteHistory get() = FragmentViews.find<LinearLayout>(this, R.id.searchDeleteHistory)
