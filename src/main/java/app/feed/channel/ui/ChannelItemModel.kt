/*
 * Renders one channel entry in an Epoxy list. The model holds the channel, a selection flag and a
 * click callback, and bind pushes them into views that ChannelItemHolder looks up once in
 * bindView. A selected entry gets a white title, a running animator and a visible Lottie view. An
 * unselected or unbound entry has its animator cancelled and its avatar rotation reset, so a
 * reused holder does not keep the previous entry's state.
 */
package app.feed.channel.ui

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.feedback.HashTagIndexDto
import org.jetbrains.anko.dip

abstract class ChannelItemModel : EpoxyModelWithHolder<ChannelItemModel.ChannelItemHolder>() {

    /**
     * Both lateinit properties must be assigned before bind runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channel: HashTagIndexDto
    lateinit var clickListener: (channel: HashTagIndexDto) -> Unit
    var selected: Boolean = false

    override fun bind(holder: ChannelItemHolder) {
        super.bind(holder)
        holder.channelDesc.text = channel.description
        // Selection changes the title color: white when selected, otherwise concern_tab_color.
        holder.channelTitle.setTextColor(ContextCompat.getColor(holder.channelTitle.context, if (selected) {
            R.color.white
        } else {
            R.color.concern_tab_color
        }))
        holder.channelTitle.text = channel.name
        val context = holder.channelAvatar.context
        // Placeholder shown until Glide delivers the image: a black_04 fill with a 28dp corner
        // radius.
        val mGradientDrawable = GradientDrawable()
        mGradientDrawable.setColor(ContextCompat.getColor(context, R.color.black_04))
        mGradientDrawable.cornerRadius = context.dip(28).toFloat()
        // CenterCrop runs before CircleCrop, so the image first fills the view and is then clipped
        // to a circle.
        Glide.with(holder.channelAvatar)
            .load(channel.avatar.url)
            .placeholder(mGradientDrawable)
            .apply(
                RequestOptions().transform(CenterCrop(), CircleCrop())
            )
            .into(holder.channelAvatar)
        // Set again on every bind because holders are reused across models, so each click reports
        // this model's channel.
        holder.channelItem.setOnClickListener { clickListener(channel) }
        // The selected channel spins its avatar and shows the playing animation
        if (selected){
            holder.animator.start()
            holder.playingLottie.visibility = View.VISIBLE
            // Playback starts 50 ms after the view is made visible, posted on the Lottie view's
            // message queue.
            holder.playingLottie.postDelayed({
                holder.playingLottie.playAnimation()
            }, 50)
        }else{
            holder.animator.cancel()
            // Rotation is zeroed after cancelling, so an unselected avatar is always upright.
            holder.channelAvatar.rotation = 0f
            holder.playingLottie.visibility = View.GONE
        }
    }

    override fun unbind(holder: ChannelItemHolder) {
        super.unbind(holder)
        // The animator repeats forever, so it is stopped here when the holder is released for
        // reuse.
        holder.animator.cancel()
        holder.channelAvatar.rotation = 0f
    }

    class ChannelItemHolder : EpoxyHolder() {
        lateinit var channelAvatar: AppCompatImageView
        lateinit var channelTitle: AppCompatTextView
        lateinit var channelDesc: AppCompatTextView
        lateinit var channelItem: LinearLayout
        lateinit var animator: ValueAnimator
        lateinit var playingLottie: LottieAnimationView

        override fun bindView(itemView: View) {
            channelAvatar = itemView.findViewById(R.id.channelAvatar)
            channelTitle = itemView.findViewById(R.id.channelTitle)
            channelDesc = itemView.findViewById(R.id.channelDesc)
            channelItem = itemView.findViewById(R.id.channelItem)
            // Created once per holder and reused across binds: values run 0 to 360 linearly over
            // 6000 ms and restart from 0 each cycle.
            animator = ValueAnimator.ofInt(0, 360).apply {
                duration = 6000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                addUpdateListener(ChannelItemAnimationUpdater(this@ChannelItemHolder))
            }
            playingLottie = itemView.findViewById(R.id.videoPlayingLottie)
        }
    }
}
