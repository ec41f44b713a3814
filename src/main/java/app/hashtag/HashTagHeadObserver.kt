/*
 * Fills the compact header of the hash tag screen from each detail update: the group name, the
 * icon and the hot/member line. The icon is loaded with Glide, center-cropped and rounded with the
 * corner radius returned by DensityUtils.dpToPx(activity, 4).
 */
package app.hashtag

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.HashTagDetail
import com.zensarel.hlg.ui.hashtag.HashTagActivity
import app.flutter.channel.ViewIds
import common.util.display.DensityUtils

class HashTagHeadObserver(val activity: HashTagActivity) : Observer<HashTagDetail> {

    override fun onChanged(t: HashTagDetail) {
        activity.findViewById<AppCompatTextView>(ViewIds.headGroupName).apply {
            text = t.name
        }
        // RequestOptions.transform handles static images; the optionalTransform wraps the same
        // crop and corners in a MultiTransformation, applied in that order, so animated WebP icons
        // are cropped and rounded too.
        Glide.with(activity.findViewById<AppCompatImageView>(ViewIds.groupIcon)).load(
            t.icon?.url
        ).apply(
            RequestOptions().transform(
                CenterCrop(),
                RoundedCorners(DensityUtils.dpToPx(activity, 4))
            )
        ).optionalTransform(
            WebpDrawable::class.java,
            WebpDrawableTransformation(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(DensityUtils.dpToPx(activity, 4))
                )
            )
        ).into(activity.findViewById<AppCompatImageView>(ViewIds.groupIcon))
        activity.findViewById<AppCompatTextView>(ViewIds.headGroupHot)
            .apply {
                // Same group_content text as the cover, with hotCount then memberCount.
                text = activity.getString(R.string.group_content, t.hotCount, t.memberCount)
            }
    }
}
