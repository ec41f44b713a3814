package app.util

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Loads avatars as circles. */
object AvatarLoader {

    /** A circular avatar inside a ring of [borderWidth] px in [borderColor]: the ring is the view's background, the image sits inside the padding. */
    fun loadWithBorder(view: ImageView, url: String?, borderWidth: Int, borderColor: Int) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(borderWidth, borderColor)
        }
        view.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }
}
