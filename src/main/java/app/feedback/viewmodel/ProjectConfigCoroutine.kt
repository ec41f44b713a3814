/*
 * Applies a project config response to the feedback view model. Error codes become text in
 * uploadId, and a successful payload fills the form fields and sets a success message.
 */
package app.feedback.viewmodel

import com.zensarel.hlg.model.openApi.team.GetProjectConfigResp
import retrofit2.Response as E

/**
 * 处理加载表单内容的请求
 */
fun ProjectConfigCoroutine(viewModel: FeedbackViewModel, firstLoad:Boolean?,response:E<GetProjectConfigResp>) {
    val resp = response.body()
    // A missing body or code returns silently, leaving every view-model value unchanged.
    if (resp == null) return
    if(resp.code == null) return
    if(resp.code!=0){
        // For example, code 5 with msg "bad" gives "Error：code【5】bad".
        if(resp.msg!= null) viewModel.uploadId.value = "Error：code【${resp.code}】${resp.msg}"
        else viewModel.uploadId.value = "Error：未知错误"
        return
    }

    val model = resp.data ?: return
    // firstLoad must be non-null, or !! throws. A reload refreshes only the sections.
    if(firstLoad!!){
        viewModel.fieldLabel.value = model.fieldLabel
        viewModel.submitText.value = model.submitText
        viewModel.sections.value = model.sections
        viewModel.types.value = model.types
        viewModel.priorities.value = model.priorities
    }else{
        viewModel.sections.value = model.sections
    }

    // Reached only when code is 0 and data is non-null.
    viewModel.errorMessage.value = "load success！"

}
