/*
 * Fills BindPhoneActivity's needVerify from the boolean extra "need_verify" and originPhone from
 * the string extra "origin_phone". Each field keeps its current value when its extra is absent.
 * Before that, it stores ARouter's SerializationService in its field.
 */
package com.zensarel.hlg.ui.setting.bindPhone

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindPhoneActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as com.zensarel.hlg.ui.setting.bindPhone.BindPhoneActivity
        // getBooleanExtra returns the given default when the intent has no extras, so this needs
        // no null check, unlike originPhone below.
        substitute.needVerify = substitute.intent.getBooleanExtra(
            "need_verify",
            substitute.needVerify
        )
        substitute.originPhone = if (substitute.intent.extras == null) substitute.originPhone
        else substitute.intent.extras!!.getString(
            "origin_phone",
            substitute.originPhone
        )
    }
}
