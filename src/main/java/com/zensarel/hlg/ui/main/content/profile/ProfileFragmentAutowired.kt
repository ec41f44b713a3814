/*
 * Runs on ARouter.inject: fetches the serialization service, then copies the "user_id" and
 * "home_profile" arguments into the ProfileFragment.
 */
package com.zensarel.hlg.ui.main.content.profile

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `ProfileFragment$$ARouter$$Autowired` : ISyringe {

    lateinit var serializationService: SerializationService

    override fun inject(obj: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = obj as ProfileFragment
        // A missing user_id becomes empty; without arguments, !! throws.
        substitute.userId = substitute.arguments!!.getString("user_id") ?: ""
        substitute.homeProfile = substitute.arguments!!.getBoolean("home_profile")
    }

}
