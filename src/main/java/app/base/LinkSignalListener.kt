/*
 * Takes signal pushes from the Kwai signal SDK and turns them into app events. The payload bytes
 * are decoded to a string, and the code branches on subCmd. Red-dot and hashtag-chat payloads are
 * parsed as URIs and routed by path and query parameter to EventBus posts. Refresh payloads are
 * matched as plain strings and replace a shared reference in PushManager on the main thread. Audit
 * rejections post the raw text. Unknown commands, paths and parameter values are ignored.
 */
package app.base

import android.net.Uri
import app.base.event.EventBus
import app.base.event.model.AuditRejectEvent
import app.base.event.model.HashTagChatEvent
import app.base.event.model.FollowTabEvent
import app.json.MoshiHolder
import app.base.PushManager
import com.kwai.chat.sdk.signal.KwaiSignalListener
import com.zensarel.hlg.ui.components.hashtag.HashTagChatData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

object LinkSignalListener : KwaiSignalListener {
    override fun onSignalReceive(topic: String?, subCmd: String?, extra: ByteArray?) {

        Timber.tag("LinkManager").i("onSignalReceive $topic $subCmd $extra")
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        val jsonData = String(extra!!)
        Timber.tag("LinkManager").i("onSignalReceive $jsonData")
        when (subCmd) {
            "Push.HLG.RedDot" -> {
                val uri = Uri.parse(jsonData)
                when (uri.path) {
                    "/app/main" -> {
                        // For example, "/app/main?sub_page=follow" posts FollowTabEvent(true,
                        // true); any other sub_page value does nothing.
                        uri.getQueryParameter("sub_page")?.also {
                            when (it) {
                                "follow" -> {
                                    EventBus.get().post(FollowTabEvent(true, true))
                                }
                            }
                        }
                    }
                }

            }

            "Push.HLG.Refresh" -> {
                when (jsonData) {
                    "/app/main/content/message" -> CoroutineScope(Dispatchers.Main).launch {
                        // A new Any() never equals the previous value, so each refresh sets a
                        // distinct object. The launch moves the write onto the main thread.
                        PushManager.messageSummaryRef.value = Any()
                    }
                }
            }
            "Push.HLG.AuditReject"->{
                Timber.tag("link m $jsonData")
                EventBus.get().post(AuditRejectEvent(jsonData))
            }
            "Push.HLG.HashtagChat" -> {
                val uri = Uri.parse(jsonData)
                when (uri.path) {
                    "/app/hashtag/chat" -> {
                        val data = uri.getQueryParameter("data") ?: ""
                        // runCatching turns any parse exception into null, so a missing or
                        // malformed data parameter posts nothing.
                        val bean = runCatching { MoshiHolder.getMoshi().adapter(HashTagChatData::class.java).fromJson(data) }.getOrNull()
                        if (bean != null) {
                            EventBus.get().post(HashTagChatEvent(bean))
                        }
                    }
                }

            }
        }

    }
}
