/*
 * Handles the preview button. It logs the click, shows the activity's loading dialog, then asks
 * PublishApi for the link detail of the text in the inputText field. If the response has a body,
 * its url opens in H5Activity. Failure and crash both show the same toast, and the finally step
 * dismisses the dialog.
 */
package app.publish.editor.link.listeners

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import app.account.BaseApi
import app.api.PublishApi
import app.event.EventTracker
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity
import com.zensarel.hlg.ui.scheme.H5Activity

class PreviewClickListener(private val activity: LinkEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        EventTracker.trackClick(
            "LINK_PREVIEW_BUTTON",
            "2063236",
            Bundle().apply {
                putString("creation_id", activity.viewModel.craft?.creationId)
            }
        )
        // The dialog is shown before the request starts, so the dismiss in finally has an open
        // dialog to close.
        activity.loadingDialog.show()
        BaseApi.requestApi(
            block = {
                PublishApi.provider.getApi().getLinkDetail((activity.findViewById<AppCompatEditText>(ViewIds.inputText)).text.toString())
            },
            context = activity,
            success = {
                it.body()?.let {
                    // If the body is null, nothing opens, but finally still closes the dialog.
                    H5Activity.start(activity, H5Activity.createIntent(it.url, ""))
                }
            },
            failure = {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.publish_link_deal_fail),
                    Toast.LENGTH_SHORT
                ).show()
            },
            crash = {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.publish_link_deal_fail),
                    Toast.LENGTH_SHORT
                ).show()
            },
            finally = {
                activity.loadingDialog.dismiss()
            }
        )
    }
}
