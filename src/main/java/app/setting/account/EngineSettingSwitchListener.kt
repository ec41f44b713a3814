/*
 * Lab switch that stores the review setting through ReviewSettings and shows a short toast.
 */
package app.setting.account

import android.widget.CompoundButton
import com.zensarel.hlg.ui.setting.LabActivity
import app.review.ReviewSettings

class EngineSettingSwitchListener(private val activity: LabActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        ReviewSettings.setReviewEnabled(isChecked)
        // The same message is shown for both states.
        val message = activity.getString(2131820788)
        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show()
    }

}
