/*
 * Guards the publish button. With fewer than one selected item, it shows a need-one-image toast
 * and stops. Otherwise it publishes.
 */
package app.publish.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.base.event.EventBus
import app.base.bus.events.ReeditEvent
import app.publish.craft.storage.PublishCraft
import app.publish.reedit.ReeditManager
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.PublishActivity
import com.zensarel.hlg.ui.publish.PublishService
import app.toast.ToastUtils

class PublishSubmitClickListener(private val activity: PublishActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.viewModel.selectedCount < 1) {
            ToastUtils.show(Toast.makeText(activity, R.string.need_one_image, Toast.LENGTH_SHORT))
        } else {
            // A null craft or title counts as empty, so it publishes directly. A non-empty title
            // first posts ReeditEvent(true), then opens the override explanation dialog. In that
            // case publish() is passed as the dialog's callback and is not called directly.
            if ((activity.viewModel.craft?.title?.isNotEmpty() == true)) {
                EventBus.get().post(ReeditEvent(true))
                ReeditManager.showOverrideExplainDialog(activity) {
                    publish()
                }
            } else {
                publish()
            }
        }
    }

    /** Saves the draft, has the publish service upload and create the post, and goes to the profile, where it shows. */
    private fun publish() {
        activity.publish()
    }
}
