package app.feature.main.ui.publish.video

import android.view.View
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

/** Gives the page's keyboard spacer (if its layout has one) the keyboard's height. */
class InputLimitListener(private val activity: PublishVideoActivity) : (Int) -> Unit {
    override fun invoke(keyboardHeight: Int) {
        val spacer = activity.findViewById<View>(ViewIds.keyBoard) ?: return
        spacer.layoutParams = spacer.layoutParams.apply { height = keyboardHeight }
    }
}
