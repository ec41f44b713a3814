package com.zensarel.hlg.ui.im

import android.os.Bundle
import app.event.EventTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.flutter.HlgFlutterActivity

@Route(path = "/app/im/chat")
class ChatActivity : HlgFlutterActivity() {

    /**
     * Tracked on every resume, so coming back to this page reports another page view.
     */
    override fun onResume() {
        super.onResume()
        // Report the chat page, passing on where it was opened from when known
        EventTracker.trackPage("IM_DETAIL", "822944", Bundle().apply {
            // Without a source key the event gets an empty bundle.
            if (flutterParams().containsKey("source")) {
                putString("source_element", flutterParams()["source"] as String)
            }
        })
    }

    companion object

}
