package app.feed.channel.ui

import android.animation.ValueAnimator

/** Turns the channel avatar to the animator's current angle (0 to 360). */
class ChannelItemAnimationUpdater(private val holder: ChannelItemModel.ChannelItemHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        holder.channelAvatar.rotation = (animation.animatedValue as Int).toFloat()
    }
}
