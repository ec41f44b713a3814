/*
 * Previews the typed link. On click it logs an event, shows a loading dialog, asks the publish API
 * for details of the link in the input field, and opens the returned URL in the in-app web page
 * activity.
 */
package app.publish.link.listeners

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.R
import app.flutter.channel.ViewIds
import app.account.BaseApi
import app.api.PublishApi
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity
import com.zensarel.hlg.ui.scheme.H5Activity
import app.toast.ToastUtils

/**
 * 当前类描述：预览文章
 */
class LinkPreviewClickListener(val activity: LinkEditorActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        // Tagged with the same task id as the link edit click event.
        bundle.putString("task_id", activity.viewModel.craft?.taskId)
        EventTracker.trackClick("LINK_PREVIEW_BUTTON", "2063236", bundle)
        // The only dismissal of this dialog is the finally callback passed below.
        activity.loadingDialog.show()
        // The field text is read inside the block, when the request runs. A success with a null
        // body does nothing, while crash and failure show the same toast.
        BaseApi.requestApi(
            block = {
                val currentText = activity.findViewById<AppCompatEditText>(ViewIds.inputText)
                val viewObject = currentText.text.toString()
                PublishApi.provider.getApi().getLinkDetail(viewObject)
            },
            finally = { activity.loadingDialog.dismiss() },
            success = { response ->
                val editLink = response.body()
                if (editLink != null) {
                    val url = H5Activity.createIntent(editLink.url, "")
                    H5Activity.start(activity, url)
                }
            },
            crash = {
                ToastUtils.show(Toast.makeText(activity, activity.getString(R.string.publish_link_deal_fail), Toast.LENGTH_SHORT))
            },
            failure = {
                ToastUtils.show(Toast.makeText(activity, activity.getString(R.string.publish_link_deal_fail), Toast.LENGTH_SHORT))
            },
            context = activity
        )
    }
}
