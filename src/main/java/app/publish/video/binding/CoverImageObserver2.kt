/*
 * Shows each new cover path emitted by a LiveData in the activity's playerViewLayout image view
 * through Glide, center-cropped with rounded corners. The view is looked up by id again on every
 * call.
 */
package app.publish.video.binding

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import org.jetbrains.anko.dip

internal class CoverImageObserver2<T>(
    private val activity: PublishVideoActivity
) : Observer<String> {
    override fun onChanged(path: String) {
        Glide.with(activity.findViewById<AppCompatImageView>(app.res.ViewIds.playerViewLayout))
            .load(path)
            .centerCrop()
            .placeholder(
                android.graphics.drawable.GradientDrawable().apply {
                    // dip(4) turns 4 dp into pixels for the screen density, e.g. 8 px at density
                    // 2, so the placeholder corners match those of the loaded image.
                    cornerRadius = activity.findViewById<ImageView>(app.res.ViewIds.playerViewLayout).context.dip(4).toFloat()
                }
            )
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(activity.findViewById<ImageView>(app.res.ViewIds.playerViewLayout).context.dip(4))))
            .into(activity.findViewById<AppCompatImageView>(app.res.ViewIds.playerViewLayout))
    }
}
