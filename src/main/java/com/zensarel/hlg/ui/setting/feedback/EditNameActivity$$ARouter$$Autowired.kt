/*
 * Copies ARouter intent extras into the fields of EditNameActivity. ARouter.inject runs it from
 * that activity's onCreate. Each field's current value is the fallback when its extra is absent.
 */
package com.zensarel.hlg.ui.setting.feedback

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EditNameActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as com.zensarel.hlg.ui.setting.feedback.EditNameActivity
        // The !! fallbacks throw if isEdit or teamProjectId is null before injection runs.
        substitute.isEdit = substitute.intent.getBooleanExtra(
            "IS_EDIT",
            substitute.isEdit!!
        )
        substitute.teamProjectId = substitute.intent.getIntExtra(
            "TEAM_PROJECT_ID",
            substitute.teamProjectId!!
        )
        // If the intent has no extras at all, bugLog keeps its initial value.
        substitute.bugLog = if (substitute.intent.extras == null) substitute.bugLog
        else substitute.intent.extras!!.getString(
            "BUG_CONTENT",
            substitute.bugLog
        )
    }
}
