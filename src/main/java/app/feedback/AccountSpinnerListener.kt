/*
 * Sets the activity's contact to the team account at the chosen spinner position, re-reading
 * TeamAccountProvider's list for the current serviceId.
 */
package app.feedback

import android.view.View
import android.widget.AdapterView
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class AccountSpinnerListener(private val activity: FeedBackActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val list = TeamAccountProvider.getTeamAccounts(activity.serviceId)
        // A null entry becomes the text "null".
        activity.setContact("${list[position]}")
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
