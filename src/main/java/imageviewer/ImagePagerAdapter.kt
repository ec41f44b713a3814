/*
 * Gives a ViewPager one DragPhotoView page for each image source string, loaded with Glide. Every
 * page is wired to the same three exit, tap and scale listeners, so all gesture events reach one
 * owner. Pages are built when the pager asks for them and removed when it discards them.
 */
package imageviewer

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.zensarel.hlg.ui.components.detail.DragPhotoView

class ImagePagerAdapter(
    private val exitListener: DragPhotoView.ExitListener,
    private val tapListener: DragPhotoView.TapListener,
    private val scaleListener: DragPhotoView.ScaleListener,
    private val imageList: List<String>
) : PagerAdapter() {
    override fun getCount(): Int {
        return imageList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so comparing the two directly
        // is enough.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ctx = container.context
        val photoView = DragPhotoView(ctx)
        container.addView(photoView)
        // Prefers RGB_565 (two bytes per pixel instead of four) to save memory, and gives animated
        // WebP drawables the same centre-inside fit.
        Glide.with(photoView)
            .load(imageList[position])
            .centerInside()
            .format(DecodeFormat.PREFER_RGB_565)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(CenterInside())
            )
            .into(photoView)
        photoView.setOnExitListener(exitListener)
        photoView.setOnTapListener(tapListener)
        photoView.setOnScaleListener(scaleListener)
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem only returns DragPhotoView instances.
        container.removeView(`object` as View)
    }
}
