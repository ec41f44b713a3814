/*
 * Toggles the splash video between silent and full volume, using the activity's isFirstShow as the
 * shared mute state and swapping the mute button's icon to match.
 */
package app.splash

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.R
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.splash.SplashActivity

class SplashMuteClickListener(
    private val activity: SplashActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 切换静音：设置播放器音量并更新按钮图标
        if (activity.isFirstShow) {
            activity.isFirstShow = false
            // With a null player the volume is left alone, yet the flag and icon still flip.
            activity.findViewById<DetailVideoPlayer>(R.id.splashPlayer).ksVodPlayer?.setVolume(
                1F,
                1F
            )
            activity.findViewById<AppCompatImageButton>(R.id.mute).setImageResource(2131231281)
        } else {
            activity.isFirstShow = true
            activity.findViewById<DetailVideoPlayer>(R.id.splashPlayer).ksVodPlayer?.setVolume(
                0F,
                0F
            )
            activity.findViewById<AppCompatImageButton>(R.id.mute)
                .setImageResource(2131231280)
        }
    }
}
