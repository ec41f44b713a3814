/*
 * Implements ARouter's ISyringe for TextEditorActivity and is what ARouter's inject call runs for
 * that activity. It copies the "epoxyId" and "enter_route" strings from the launching intent's
 * extras onto the activity's fields. Each field keeps its current value when the extras are
 * missing or lack that key.
 */
package com.zensarel.hlg.ui.publish.editor.text

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `TextEditorActivity$$ARouter$$Autowired` : ISyringe {
    public var serializationService: SerializationService? = null

    public override fun inject(target: Any) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other kind of object is passed in.
        val substitute: TextEditorActivity = target as TextEditorActivity
        val bundleExtras: Bundle? = substitute.intent.extras
        substitute.epoxyId = if(bundleExtras == null) substitute.epoxyId else bundleExtras.
                getString("epoxyId", substitute.epoxyId)

        val bundleExtras1: Bundle? = substitute.intent.extras
        substitute.enterRoute = if(bundleExtras1 == null) substitute.enterRoute else bundleExtras1.
                getString("enter_route", substitute.enterRoute)

    }
}
