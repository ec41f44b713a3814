package kotlinx.android.synthetic.main.activity_rank

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R

// Views of layout activity_rank, looked up in the activity.

val Activity.back: AppCompatImageView get() = findViewById(R.id.back)

val Activity.mainList: EpoxyRecyclerView get() = findViewById(R.id.mainList)

val Activity.refreshLayout: SwipeRefreshLayout get() = findViewById(R.id.refreshLayout)

val Activity.statusBarSpace: View get() = findViewById(R.id.statusBarSpace)
