// The views of layout fragment_recommend_location, as the Kotlin Android Extensions plugin exposed them on the Fragment showing it.
package kotlinx.android.synthetic.main.fragment_recommend_location

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.search.FlowLayout

val Fragment.flowLayout: FlowLayout get() = requireView().findViewById(R.id.flowLayout)
val Fragment.historyLayout: LinearLayout get() = requireView().findViewById(R.id.historyLayout)
val Fragment.recommendLayout: EpoxyRecyclerView get() = requireView().findViewById(R.id.recommendLayout)
val Fragment.searchDeleteHistory: LinearLayout get() = requireView().findViewById(R.id.searchDeleteHistory)
