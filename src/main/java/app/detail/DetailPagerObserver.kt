package app.detail

import android.os.Bundle
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.event.EventTracker
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.detail.DetailActivity

class DetailPagerObserver(private val activity: DetailActivity) : Observer<Int> {

    override fun onChanged(t: Int?) {
        val pager = activity.findViewById<FixedViewPager>(ViewIds.detailHorizonPager)
        // Scrolls only when the index differs, so a value the pager already shows causes no extra
        // animated move.
        if (pager.currentItem != t) {
            activity.findViewById<FixedViewPager>(ViewIds.detailHorizonPager)
                .setCurrentItem(t!!, true)
        }
        // Page 1 is the profile page, and showing it logs a tracking event that carries the
        // current feed author's id, which may be null.
        if (t == 1) {
            val params = Bundle()
            params.putString(
                "author_id",
                activity.detailViewModel.currentFeed?.author?.userId
            )
            EventTracker
                .trackEvent("LEFT_SLIDE", "2550049", params)
        }
    }
}
