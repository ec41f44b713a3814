package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R

/**
 * Loads an avatar URL into this view as a circle; a null or failed URL shows the default avatar.
 */
fun ImageView.loadAvatar(url: String?) {
    Glide.with(this)
        .load(url)
        .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar))
        .into(this)
}
