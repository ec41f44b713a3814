/*
 * Receives a drawable loaded by Glide and shows it in the hashTagAvatar image view inside the
 * given HashTagChatButton. Clearing the load does nothing, so the image view keeps whatever
 * drawable it was last given.
 */
package app.hashtag

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import app.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButton

class HashTagAvatarTarget(private val button: HashTagChatButton) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        (button.findCachedViewById(R.id.hashTagAvatar) as AppCompatImageView).setImageDrawable(resource)
    }
}
