/*
 * Loads the cover image URL into the player view layout's image view with Glide each time the
 * observed cover changes, center-cropped and drawn with 4dp rounded corners. A rounded drawable is
 * shown while the image loads.
 */
package app.publish.video.binding

import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import common.util.display.DensityUtils

/**
 * The activity is used only to find the image view by ViewIds.playerViewLayout. The view is looked
 * up again on every call.
 */
class CoverImageObserver(private val activity: PublishVideoActivity) : Observer<String?> {
  override fun onChanged(cover: String?) {
    // The view passed to Glide.with scopes the request to that view's lifecycle and is also the
    // target. CenterCrop is applied before RoundedCorners, so the corners are cut from the already
    // cropped bitmap. Swapping the two would round the uncropped image, and the crop would then
    // remove the rounded corners.
    Glide.with(activity.findViewById<AppCompatImageView>(ViewIds.playerViewLayout))
        .load(cover)
        .centerCrop()
        .placeholder(
          GradientDrawable().apply {
            // The placeholder uses the same DensityUtils.dpToPx(context, 4) radius as the loaded image, so the corners match
            // while loading.
            this.cornerRadius = DensityUtils.dpToPx(this@CoverImageObserver.activity.findViewById<AppCompatImageView>(ViewIds.playerViewLayout).context, 4).toFloat()
          }
        )
        .apply(
          RequestOptions().transform(
            CenterCrop(),
            RoundedCorners(DensityUtils.dpToPx(activity.findViewById<AppCompatImageView>(ViewIds.playerViewLayout).context, 4))
          )
        )
        .into(activity.findViewById<AppCompatImageView>(ViewIds.playerViewLayout))
  }
}
