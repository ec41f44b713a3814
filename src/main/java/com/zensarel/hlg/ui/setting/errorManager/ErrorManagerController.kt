/*
 * Turns a list of error records into Epoxy models: one row per record, then a footer that shows
 * whether more pages exist. Assigning dataList or hasMore triggers a rebuild. Each row's
 * long-click listener receives this controller, whose jumpToFeedback opens either name editing or
 * feedback.
 */
package com.zensarel.hlg.ui.setting.errorManager

import android.content.Context
import app.base.LocalStore
import app.module.core.ui.common.footer
import app.errormanager.viewmodel.ErrorLongClickListener
import app.error.data.ErrorData
import app.module.core.ui.setting.errormanager.errorItem
import com.zensarel.hlg.ui.setting.feedback.EditNameActivity
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import com.airbnb.epoxy.EpoxyController

class ErrorManagerController(
    val context: Context,
    private val bottomPadding: Float = 36f
):EpoxyController() {

    var dataList:List<ErrorData>? = null
        set(value){
            field = value
            requestModelBuild()
        }

    var hasMore:Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        dataList?.let {
            it.forEach {errorData->
                errorItem {
                    context(context)
                    errorData(errorData)
                    // Epoxy needs model ids to be unique, so duplicate errorID values would clash.
                    id(errorData.errorID)
                    longClickListener(ErrorLongClickListener(errorData,this@ErrorManagerController))
                }
            }
        }
        // The footer is added even when dataList is null.
        footer {
            hasMore(this@ErrorManagerController.hasMore)
            bottomPadding(this@ErrorManagerController.bottomPadding)
            id("footer")
        }
    }

    fun jumpToFeedback(md5: Int, url: String){
        // A missing key reads as an empty string.
        val accountId = LocalStore.KvStore.getPreferences().getString("AccountId","").toString()
        // Without a stored account id, name editing comes before feedback
        if(accountId.isEmpty()){
            EditNameActivity.navigateWithBugLog(false,md5,url)
        }else{
            FeedBackActivity.navigateWithBugContent(accountId,md5,url)
        }
    }
}
