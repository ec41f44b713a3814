/*
 * Handles a tap on the profile banner. It first logs a click event that carries the banner's H5
 * URL, then opens that URL through SchemeFilterActivity, but only when the URL is present.
 */
package app.main.content.profile

import app.profile.content.ProfileHeaderModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity
import app.event.EventTracker

internal class BannerClickListener(
    private val host: ProfileHeaderModel,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        Bundle().apply {
            putString("H5_url", host.bannerConfig?.h5Url)
            // The event is logged even when bannerConfig or its URL is null; in that case the
            // bundle holds a null H5_url.
            EventTracker.trackClick("BANNER", "2444737", this)
        }
        host.bannerConfig?.h5Url?.let {
            MainAppLike.instance().run {
                val mIntent =
                    Intent(this@run, SchemeFilterActivity::class.java)
                // The intent is started from MainAppLike.instance() rather than from the view's
                // activity, and Android requires FLAG_ACTIVITY_NEW_TASK for startActivity from a
                // non-activity context.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mIntent.data = Uri.parse(it)
                startActivity(mIntent)
            }
        }
    }
}
