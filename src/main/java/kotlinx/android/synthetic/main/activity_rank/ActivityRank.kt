// The views of layout activity_rank, as the Kotlin Android Extensions plugin exposed them on the Activity showing it.
package kotlinx.android.synthetic.main.activity_rank

import android.app.Activity
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R

val Activity.mainList: EpoxyRecyclerView get() = findViewById(R.id.mainList)
val Activity.refreshLayout: SwipeRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.statusBarSpace: Space get() = findViewById(R.id.statusBarSpace)
val Activity.back: AppCompatImageView get() = findViewById(R.id.back)
