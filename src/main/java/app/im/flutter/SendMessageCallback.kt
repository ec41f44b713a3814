/*
 * Turns the SDK's send lifecycle into events on the plugin's eventSink. Each callback serializes
 * the message and pushes {"sendMsgState":N,"msg":...}, with N being 0 on start, 3 while
 * processing, 1 on success and 2 on failure. When eventSink is null, nothing is pushed.
 */
package app.im.flutter

import app.im.BaseSendCallback
import app.reporting.util.Logger
import app.util.ToastHelper
import com.google.gson.Gson
import com.kwai.imsdk.msg.KwaiMsg
import com.zensarel.hlg.MainAppLike
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SendMessageCallback(private val imPlugin: IMPlugin) : BaseSendCallback() {
    override fun onSendFailed(kwaiMsg: KwaiMsg, errorCode: Int, errMsg: String?) {
        Logger.withTag("IMManager").d(
            "mKwaiSendMessageCallback onSendFailed seq=" + kwaiMsg.seq + ",out?=" + kwaiMsg.outboundStatus + ", localSeq=" + kwaiMsg.localSortSeq + ", localMsgId=" + kwaiMsg.id
        )
        val json = Gson().toJson(kwaiMsg)
        imPlugin.eventSink?.success(
            "{\"sendMsgState\":2,\"msg\":$json}"
        )
        // A toast appears only when the SDK supplies a non-empty message, and it is posted on the
        // main dispatcher because the callback thread is not known.
        if (!errMsg.isNullOrEmpty()){
            MainScope().launch {
                ToastHelper.showToast(MainAppLike.appContext,errMsg)
            }
        }
    }

    override fun onSendSuccess(kwaiMsg: KwaiMsg) {
        Logger.withTag("IMManager").d(
            "mKwaiSendMessageCallback onSendSuccess seq=" + kwaiMsg.seq + ",out?=" + kwaiMsg.outboundStatus + ", localSeq=" + kwaiMsg.localSortSeq + ", localMsgId=" + kwaiMsg.id
        )
        val json = Gson().toJson(kwaiMsg)
        imPlugin.eventSink?.success(
            "{\"sendMsgState\":1,\"msg\":$json}"
        )
    }

    override fun onSendStart(kwaiMsg: KwaiMsg) {
        Logger.withTag("IMManager")
            .d("mKwaiSendMessageCallback onSendStart seq=" + kwaiMsg.seq + " text=" + kwaiMsg.text)
        val json = Gson().toJson(kwaiMsg)
        imPlugin.eventSink?.success(
            "{\"sendMsgState\":0,\"msg\":$json}"
        )
    }

    /**
     * The log line reuses the onSendStart text, so processing events look like starts in the log.
     */
    override fun onSendProcessing(kwaiMsg: KwaiMsg) {
        Logger.withTag("IMManager")
            .d("mKwaiSendMessageCallback onSendStart seq=" + kwaiMsg.seq + " text=" + kwaiMsg.text)
        Logger.withTag("IMManager").d("eventSink:" + imPlugin.eventSink)
        val json = Gson().toJson(kwaiMsg)
        imPlugin.eventSink?.success(
            "{\"sendMsgState\":3,\"msg\":$json}"
        )
    }
}
