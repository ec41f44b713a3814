package app.media

import com.kwai.chat.sdk.signal.KwaiSignalManager

object SignalRegistrar {
    fun registerSignalListeners() {
        // The listener is called only for these signal names.
        KwaiSignalManager.getInstance()
            .registerSignalListener(
                LinkSignalListener, "Push.HLG.Refresh",
                "Push.HLG.RedDot",
                "Push.HLG.HashtagChat",
                "Push.HLG.AuditReject"
            )
    }

}
