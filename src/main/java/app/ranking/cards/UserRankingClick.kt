/*
 * On click, lets the user pick a hashtag on the ranking card. It then passes the pick and the
 * ranking to the card's change-cover callback, together with a function that loads a new cover
 * image into the card. If no callback is set, the pick is dropped.
 */
package app.ranking.cards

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
import org.jetbrains.anko.dip

class UserRankingClick(private val card: UserRankingCard, private val ranking: AuthorRanking) : View.OnClickListener {
    override fun onClick(v: View?) {
        card.showHashTagPicker {
            val coverCallBack = card.changeCoverCallback
            if (coverCallBack != null) {
                // In the third argument, it is the new cover source the callback supplies,
                // shadowing the picked hashtag. The callback decides when, or whether, that load
                // runs.
                coverCallBack.invoke(it, ranking) {
                    // Glide.with(view) ties the load to the view's host lifecycle. The bitmap
                    // transform center-crops and rounds corners by 12 dp. optionalTransform
                    // applies the same pair to animated WebP drawables, which the bitmap transform
                    // does not reach.
                    Glide.with(card.findViewById<AppCompatImageView>(ViewIds.rankingCover)).load(it)
                        .apply(
                            RequestOptions()
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(
                                        card.context.dip(
                                            12
                                        )
                                    )
                                )
                        ).optionalTransform(
                            WebpDrawable::class.java,
                            WebpDrawableTransformation(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCorners(card.context.dip(12))
                                )
                            )
                        ).into(
                            card
                                .findViewById<AppCompatImageView>(ViewIds.rankingCover)
                        )
                }
            }
        }
    }
}
