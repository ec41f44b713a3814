/*
 * Maps task field definitions onto activity state: each field whose name is one of six fixed
 * labels has its key stored in a matching activity property, and two of them also get their
 * options bound. Afterwards it calls setLoadingVisible(), shows the send button and clears
 * isFirstLoad.
 */
package app.feedback.observer

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.model.openApi.team.ApiFieldModel
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class ApiFieldObserver(val activity: FeedBackActivity): Observer<List<ApiFieldModel>> {
    override fun onChanged(fieldData: List<ApiFieldModel>) {
        //获取任务字段数据
        fieldData.forEach {
            // Other names are skipped; when a label repeats, the later field's key overwrites the
            // earlier one.
            when (it.name) {
                "参与人" -> {
                    // The template turns a null key into the text "null".
                    activity.attachmentKey = "${it.key}"
                }
                "报告人" -> {
                    activity.accountKey = "${it.key}"
                }
                "执行人" -> {
                    activity.contactKey = "${it.key}"
                }
                "优先级" -> {
                    activity.deviceModelKey = "${it.key}"
                }
                "复现概率" -> {
                    activity.bindRecurrenceProbability(it.name,it.options)
                    activity.typeKey = "${it.key}"
                }
                "问题发现阶段" -> {
                    activity.bindFindStage(it.name,it.options)
                    activity.pageKey = "${it.key}"
                }
            }
        }
        activity.setLoadingVisible()
        activity.findViewById<AppCompatButton>(R.id.sendFeedback).visibility =
            View.VISIBLE
        activity.isFirstLoad = false
    }
}
