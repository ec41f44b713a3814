/*
 * Submits feedback as a task. It builds an AddTaskModel from the activity's bug log, title text,
 * content, feedback type, module and account id, plus the given fields and the selected paths,
 * tagged "hlg", and passes it to createTask.
 */
package app.feedback

import androidx.appcompat.widget.AppCompatEditText
import com.zensarel.hlg.model.openApi.team.AddTaskModel
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import app.api.AddTaskApi
import app.R

suspend fun sendFeedbackCoroutine(activity: FeedBackActivity, fields: HashMap<String, String>?) = run {
    val api = AddTaskApi.createApi()
    // String templates turn a null property into the text "null", so these arguments are never
    // null.
    val model = AddTaskModel(
        "${activity.bugLog}",
        "${activity.findViewById<AppCompatEditText>(R.id.editBugTitle).text}",
        activity.feedbackContent,
        "${activity.getFeedbackType()}",
        "${activity.getModule()}",
        "${activity.accountId}",
        fields,
        activity.viewModel.selectedPaths,
        "hlg"
    )
    api.createTask(model)
}
