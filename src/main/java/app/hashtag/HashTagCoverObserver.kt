/*
 * Fills the hash tag cover from each detail update: it sizes the background view to the picture's
 * aspect ratio, loads the picture with Glide, sets the name and the hot/member line, and raises
 * the cover panel when the name takes two lines. The height is set before the load, so the load
 * can wait for the layout that the change triggers. Once everything is filled in, the openComment
 * flag decides whether to go on to the chat room with commentId.
 */
package app.hashtag

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.HashTagDetail
import com.zensarel.hlg.ui.hashtag.HashTagActivity
import app.flutter.channel.ViewIds
import app.media.DisplayUtils
import common.util.display.DensityUtils

class HashTagCoverObserver(val activity: HashTagActivity) : Observer<HashTagDetail> {

    override fun onChanged(t: HashTagDetail) {
        val bgInfo = t.background
        bgInfo?.apply {
            // Height over width: a 1080×720 picture gives 0.667, so a 1080 px screen yields 720
            // px, kept unless the minimum is larger.
            val realRatio = height.toFloat().div(width)
            val realWidth = DisplayUtils.getScreenWidth(activity)
            val realImageHeight = realWidth.times(realRatio).toInt()
            val layoutMinHeight = DensityUtils.dpToPx(activity, 211)
            // The height never drops below the DensityUtils.dpToPx(activity, 211) value.
            val realHeight = maxOf(realImageHeight, layoutMinHeight);
            val groupBg =
                activity.findViewById<AppCompatImageView>(ViewIds.groupBg)
            val layoutParams1 =
                (groupBg.layoutParams as FrameLayout.LayoutParams)
            layoutParams1.height = realHeight
            // Reassigning the params requests a layout, which the check below sees through
            // isLayoutRequested.
            groupBg.layoutParams = layoutParams1
        }
        val groupBg = activity.findViewById<AppCompatImageView>(ViewIds.groupBg)
        // Load the background only once the view has been laid out
        if (!ViewCompat.isLaidOut(groupBg) || groupBg.isLayoutRequested) {
            val layoutChangeListener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Detached on its first callback, so later layout passes don't load the
                    // picture again.
                    view.removeOnLayoutChangeListener(this)
                    // centerCrop covers static images; optionalTransform applies the same
                    // CenterCrop to animated WebP drawables.
                    Glide.with(activity.findViewById<AppCompatImageView>(ViewIds.groupBg)).load(
                        t.background?.url
                    ).centerCrop().optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(CenterCrop())
                    ).into(activity.findViewById<AppCompatImageView>(ViewIds.groupBg))
                }
            }
            groupBg.addOnLayoutChangeListener(layoutChangeListener)
        } else {
            // No layout is pending, so the same request is issued at once.
            Glide.with(activity.findViewById<AppCompatImageView>(ViewIds.groupBg)).load(
                t.background?.url
            ).centerCrop().optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(CenterCrop())
            ).into(activity.findViewById<AppCompatImageView>(ViewIds.groupBg))
        }
        activity.findViewById<AppCompatTextView>(ViewIds.groupNameText).text = t.name
        val groupNameText = activity.findViewById<AppCompatTextView>(ViewIds.groupNameText)
        // lineCount is read right after setting the text; only exactly 2 lines set the cover panel
        // to the DensityUtils.dpToPx(activity, 251) height, and other counts leave it unchanged.
        if (groupNameText.lineCount == 2) {
            val coverPanel = activity.findViewById<ConstraintLayout>(ViewIds.coverPanel)
            val layoutMinHeight = DensityUtils.dpToPx(activity, 251)
            val lay = coverPanel.layoutParams as ConstraintLayout.LayoutParams
            lay.height = layoutMinHeight
            coverPanel.layoutParams = lay
        }
        activity.findViewById<AppCompatTextView>(ViewIds.hashTagHot).apply {
            // group_content is formatted with hotCount first, then memberCount.
            text = activity.getString(R.string.group_content, t.hotCount, t.memberCount)
        }
        if (activity.openComment) {
            activity.navigateToChatRoom(activity.commentId)
        }
    }
}
