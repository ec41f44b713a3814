/*
 * Lets the user replace a ranking card's cover. A click opens the picker, and the chosen path and
 * ranking go to the card's change-cover callback. The URL that callback hands back is then loaded
 * into the cover image.
 */
package app.hashtag.ranking

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.components.discovery.UserRankingCard
import common.util.display.DensityUtils

class UserRankingClickListener(val card: UserRankingCard, val ranking: AuthorRanking) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens after picking if changeCoverCallback is null. The same center crop and
        // 12 dp rounded corners are applied through transform for ordinary images and through
        // optionalTransform for animated WebP, so both kinds of cover look alike.
        card.showHashTagPicker { path ->
            card.changeCoverCallback?.invoke(
                path,
                ranking
            ) { url ->
                Glide.with(card.findViewById<AppCompatImageView>(ViewIds.rankingCover))
                    .load(url)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(DensityUtils.dpToPx(card.context, 12))
                        )
                    )
                    .optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(DensityUtils.dpToPx(card.context, 12))
                            )
                        )
                    )
                    .into(card.findViewById<AppCompatImageView>(ViewIds.rankingCover))
            }
        }
    }
}
