/*
 * Keeps the image counter text and the activity's position in step with the selected ViewPager
 * page.
 */
package imageviewer

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import app.R
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class PureImagePageChangeListener(private val imageList: List<String>, private val activity: PureImageViewerActivity): ViewPager.OnPageChangeListener {
    override fun onPageSelected(pos: Int) {
        // pos is zero-based, so the first of 5 images shows through image_number as 1 and 5.
        activity.findViewById<AppCompatTextView>(R.id.imageNumber).text = activity.findViewById<AppCompatTextView>(
            R.id.imageNumber).context.getString(R.string.image_number, pos + 1, imageList.size)
        activity.position = pos
    }
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(pos: Int, offset: Float, pixels: Int) {}
}
