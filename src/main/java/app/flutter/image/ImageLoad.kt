package app.flutter.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [url] into [view]; a null url clears it. */
fun loadImage(view: ImageView, url: String?) {
    Glide.with(view).load(url).into(view)
}
