/*
 * Opens an in-app web page for reporting the feed when the menu callback signals an expanded
 * state; a collapsed state does nothing.
 */
package app.feed.list

import androidx.fragment.app.FragmentActivity
import app.base.FeatureConfig.AppEnvironment as AppEnv
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.scheme.H5Activity

internal class ReportMenuAction(
    private val activity: FragmentActivity,
    private val feed: Feed
) : Function1<Boolean, Unit> {
    override operator fun invoke(isExpand: Boolean) {
        if (isExpand) {
            val reportUrl = AppEnv.buildReportUrl(feed.itemId)
            // The page title comes from the localized report menu string.
            val title = activity.getString(R.string.hlg_menu_report)
            H5Activity.start(activity, H5Activity.createIntent(reportUrl, title))
        }
    }
}
