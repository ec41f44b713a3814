/*
 * Receives push signals from the chat SDK and turns them into app actions. It switches on the
 * content string and decodes the extra bytes as the payload. It then either refreshes the message
 * summary on the main thread or posts an event to EventBus. Unknown content values and payloads
 * that match no case are ignored.
 */
package app.media

import android.net.Uri
import app.base.event.EventBus
import app.base.event.model.AuditRejectEvent
import app.base.event.model.FollowTabEvent
import app.base.event.model.HashTagChatEvent
import app.json.MoshiHolder
import com.kwai.chat.sdk.signal.KwaiSignalListener
import com.zensarel.hlg.ui.components.hashtag.HashTagChatData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

object LinkSignalListener : KwaiSignalListener {
    override fun onSignalReceive(type: String?, content: String?, extra: ByteArray?) {
        Timber.tag("LinkManager").i("onSignalReceive $type $content $extra")
        // extra must be non-null, since !! throws otherwise. Kotlin's String(ByteArray) decodes it
        // as UTF-8.
        val stringContent = String(extra!!)
        Timber.tag("LinkManager").i("onSignalReceive $stringContent")
        when (content) {
            "Push.HLG.Refresh" -> {
                // Only an exact payload match triggers the refresh, which is launched on the main
                // dispatcher.
                if (stringContent == "/app/main/content/message") {
                    CoroutineScope(Dispatchers.Main).launch {
                        refreshMessageJob()
                    }
                }

            }

            "Push.HLG.RedDot" -> {
                val uriS = Uri.parse(stringContent)
                // Only the path /app/main with sub_page=follow acts, posting a forced refresh of
                // the follow tab. Other paths or values do nothing.
                when (uriS.path) {
                    "/app/main" -> {
                        when (uriS.getQueryParameter("sub_page")) {
                            "follow" -> {
                                // 切换关注
                                EventBus.get().post(
                                    FollowTabEvent(show = true, forceRefresh = true)
                                )
                            }

                        }
                    }
                }
            }

            "Push.HLG.AuditReject" -> {
                Timber.tag("link m ${stringContent}")
                EventBus.get()
                    .post(AuditRejectEvent(message = stringContent))
            }

            "Push.HLG.HashtagChat" -> {
                val uri = Uri.parse(stringContent)
                when (uri.path) {
                    "/app/hashtag/chat" -> {
                        val json = uri.getQueryParameter("data") ?: ""
                        // A missing data parameter becomes an empty string. Its parse failure,
                        // like any malformed JSON, is caught, so no event is posted.
                        runCatching {
                            MoshiHolder.getMoshi().adapter(HashTagChatData::class.java)
                                .fromJson(json)
                        }.getOrNull()?.run {
                                EventBus.get().post(HashTagChatEvent(data = this))
                            }
                    }
                }
            }
        }
    }
}
