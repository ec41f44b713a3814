/*
 * Gives a ViewPager one DragPhotoView per image URL, loads each image with Glide, and sets the
 * three listeners on every page. Each page view is its own page key. instantiateItem adds the view
 * and returns it, isViewFromObject matches by equality, and destroyItem removes that view from the
 * container.
 */
package app.detail.pureimage

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.zensarel.hlg.ui.components.detail.DragPhotoView

class DragPhotoPagerAdapter(
    private val exitListener: DragPhotoView.ExitListener,
    private val tapListener: DragPhotoView.TapListener,
    private val scaleListener: DragPhotoView.ScaleListener,
    private val imageList: List<String> // 图片列表
) : PagerAdapter() {
    // 返回页面个数
    override fun getCount(): Int {
        // The page count follows imageList directly, so an empty list yields a pager with no
        // pages.
        return imageList.size
    }

    // 回收页面
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds because instantiateItem returns the DragPhotoView itself as the key.
        container.removeView(obj as View)
    }

    // 是否是关联对应的视图
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    // 初始化页面
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val dragPhotoView = DragPhotoView(context)
        container.addView(dragPhotoView)
        // The image is fitted inside the view without cropping and decoded as RGB_565, which uses
        // half the memory per pixel of ARGB_8888. optionalTransform applies the same center-inside
        // fit to animated WebP drawables, and only when the loaded resource is one.
        Glide.with(dragPhotoView)
            .load(imageList[position]) // 加载图片资源的url
            .centerInside()
            .format(DecodeFormat.PREFER_RGB_565)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterInside()))
            .into(dragPhotoView)
        // Every page gets the same three listener instances that were handed to the adapter.
        dragPhotoView.setOnExitListener(exitListener)
        dragPhotoView.setOnTapListener(tapListener)
        dragPhotoView.setOnScaleListener(scaleListener)
        // 在增加到容器中后，必须返回与当前key对应的对象
        return dragPhotoView
    }
}
