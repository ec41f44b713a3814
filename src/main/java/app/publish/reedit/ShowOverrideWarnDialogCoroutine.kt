/*
 * Shows the override warning dialog for a feed, with its confirm button wired to
 * ReeditConfirmClick, which starts the inner re-edit flow for the same activity and feed.
 */
package app.publish.reedit

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.dialog.HlgDialog

fun ShowOverrideWarnDialogCoroutine(activity: FragmentActivity, feed: Feed) {
    // All texts and colors come from resource IDs; 0 is Android's null resource ID, so no left
    // icon resource is given.
    HlgDialog(
        context = activity,
        // override warning title
        title = activity.getString(2131821266),
        // override warning subtitle
        subTitle = activity.getString(2131821265),
        // R.string.hlg_menu_override
        confirmButtonText = activity.getString(2131820920),
        subTitleColor = ContextCompat.getColor(activity, 2131099726),
        confirmTextColor = ContextCompat.getColor(activity, 2131100063),
        confirmBgColor = ContextCompat.getColor(activity, 2131099726),
        leftIconRes = 0,
        cancelBgColor = ContextCompat.getColor(activity, 2131100068),
        confirmListener = ReeditConfirmClick(activity, feed)
    ).show()
}
