/*
 * Done action written as a Boolean function, matching BarActionListener's callback. When enabled,
 * it logs a tracking event, shows the loading dialog and asks PublishApi for the link details of
 * the typed text. A non-null response body is saved through saveLinkModel. The returned id goes
 * back to the caller as "epoxyId" with RESULT_OK before the editor closes.
 */
package app.publish.editor.link.listeners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import app.account.BaseApi
import app.api.PublishApi
import app.event.EventTracker
import com.zensarel.hlg.R
import com.zensarel.hlg.model.publish.edit.PublishEditLinkModel
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity

class DoneButtonHandler(private val activity: LinkEditorActivity) : (Boolean) -> Unit {
    override fun invoke(isEnable: Boolean) {
        // A disabled bar stops here, with no event and no request.
        if (!isEnable) {
            return
        }
        val params = Bundle().apply {
            putString(
                "creation_id",
                activity.viewModel.craft?.creationId
            )
        }
        EventTracker.trackClick("LINK_DONE_BUTTON", "2063242", params)
        activity.loadingDialog.show()
        // The finally block dismisses the dialog after success, failure or crash alike. A null
        // body leaves the editor open with no message.
        BaseApi.requestApi<PublishEditLinkModel>(block = {
            PublishApi.provider.getApi().getLinkDetail(
                activity.findViewById<AppCompatEditText>(ViewIds.inputText).text.toString()
            )
        }, context = activity, success = { apiResponse ->
            val body = apiResponse.body()
            if (body != null) {
                val epoxyId = activity.saveLinkModel(body)

                val result = Intent()
                result.putExtra("epoxyId", epoxyId)
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }
        }, failure = {
            // 显示 Toast，提示失败信息
            Toast.makeText(
                activity, activity.getString(R.string.publish_link_deal_fail), Toast.LENGTH_SHORT
            ).show()
        }, crash = {
            // 显示 Toast，提示失败信息
            Toast.makeText(
                activity, activity.getString(R.string.publish_link_deal_fail), Toast.LENGTH_SHORT
            ).show()
        }, finally = {
            // 隐藏 loading 对话框
            activity.loadingDialog.dismiss()
        })
    }
}
