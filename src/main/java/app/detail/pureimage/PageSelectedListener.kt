/*
 * Keeps the page counter text and the activity's current position in step with the pager; scroll
 * callbacks are ignored.
 */
package app.detail.pureimage

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class PageSelectedListener(private val images: List<String>, private val activity: PureImageViewerActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        // The format is filled with the 1-based page and the list size, so the third of five
        // images gives 3 and 5.
        activity.findViewById<AppCompatTextView>(R.id.imageNumber).text =
            activity.findViewById<AppCompatTextView>(R.id.imageNumber).context.getString(2131821296, position + 1, images.size)
        // The permission callback reads position to pick which image to download.
        activity.position = position
    }
    override fun onPageScrollStateChanged(state: Int) {}
}
