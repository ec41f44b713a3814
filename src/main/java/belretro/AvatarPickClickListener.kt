package belretro

import android.view.View
import com.zensarel.hlg.ui.guide.BelreTroActivity

/**
 * Handles the avatar picker click: requests permissions through the activity and
 * opens the album through [AlbumLaunchCallback].
 */
class AvatarPickClickListener(val activity: BelreTroActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragmentManager = activity.supportFragmentManager
        // AlbumLaunchCallback goes to the permission request, so the album is opened from there
        // rather than here.
        activity.requestPermissions(
            fragmentManager,
            activity,
            AlbumLaunchCallback(this),
            NoOpCallback()
        )
    }
}
