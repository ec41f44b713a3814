package app.main.garnebex

import androidx.viewpager.widget.ViewPager
import com.zensarel.hlg.ui.main.MainActivity

/**
 * On every page selection, writes the new index into both the main view model's tabIndexLiveData
 * and the feed view model's pageIndex.
 */
internal class MainPageChangeListener(activity: MainActivity) :
    ViewPager.SimpleOnPageChangeListener() {
    private val activity: MainActivity? = activity

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // Both writes use setValue, which LiveData requires on the main thread.
        activity!!.mainViewModel.tabIndexLiveData.value = position
        activity.feedViewModel.pageIndex.setValue(position)
    }
}
