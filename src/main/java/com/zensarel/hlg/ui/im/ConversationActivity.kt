/*
 * Shows the conversation list through the Flutter host, sets white status and navigation bars with
 * dark status icons when created, and logs an IM_LIST page view on every resume.
 */
package com.zensarel.hlg.ui.im

import android.os.Bundle
import app.event.EventTracker
import com.gyf.immersionbar.ImmersionBar as StatusBarHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.flutter.HlgFlutterActivity

@Route(path = "/app/im/conversation")
class ConversationActivity : HlgFlutterActivity() {

    override fun onCreate(savedInstanteState: Bundle?) {
        super.onCreate(savedInstanteState)
        StatusBarHelper.with(this).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            statusBarColor(R.color.white)
            // Applies the bar settings queued above, so it has to run after them.
            init()
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPage("IM_LIST", "2142233")
    }

    companion object

}
