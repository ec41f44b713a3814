package app.detail.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.client.core.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

/**
 * The comments' loading state: once loading ends, the skeleton gives way to the list.
 */
class LoadingObserver(private val fragment: ImageDetailFragment) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        if (loading) return
        val view = fragment.view ?: return
        view.findViewById<LinearLayout>(R.id.loadingView).visibility = View.GONE
        view.findViewById<RecycleViewAtViewPager2>(R.id.imageRecyclerView).visibility = View.VISIBLE
    }
}
