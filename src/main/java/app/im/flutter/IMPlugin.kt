/*
 * Bridges Flutter to the IM SDK, taking requests over a method channel and pushing updates over an
 * event channel. initChannels must run before Dart calls arrive. onMethodCall then dispatches by
 * name to the handlers below, which read arguments, build SDK objects and hand a callback to
 * IMManager.kwaiIMManager. Replies go back through the MethodChannel.Result, or through eventSink
 * for send progress and connection changes. The kwaiConversation field is shared with
 * LoadMessageCallback, which reads it when messages arrive.
 */
package app.im.flutter

import app.im.IMManager
import app.im.ImClient
import app.im.ImManagerInternal
import app.im.MessageListener
import app.im.MessageUtils
import app.share.ShareMenuItem
import com.google.gson.Gson
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.imsdk.msg.TextMsg
import com.zensarel.hlg.base.UserManager
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 *  Description : Flutter 使用的 IM 插件
 */
class IMPlugin(private val dartExecutor: DartExecutor) : MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

    private lateinit var nativeChannel: MethodChannel
    private lateinit var eventChannel: EventChannel
    /**
     * Null until Dart starts listening; callers use ?. so events raised earlier are not delivered.
     * onCancel leaves it set.
     */
    internal var eventSink: EventChannel.EventSink? = null
    private val connectListener = ImStateListener(this)
    /**
     * Written by loadMessage and read by LoadMessageCallback when loading completes, so it holds
     * the conversation requested last; reading it before any loadMessage throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var kwaiConversation: KwaiConversation
    /**
     * One instance of each callback and listener is shared by every call made through this plugin.
     */
    private val sendCallback: SendMessageCallback = SendMessageCallback(this)
    private val imListener: ConversationChangeListener = ConversationChangeListener(this)
    private val msgListener: MessageListener = MessageChangeListener(this)

    fun initChannels() {
        nativeChannel =
            MethodChannel(dartExecutor, "com.zensarel.hlg.flutter/chat/native/method")
        eventChannel =
            EventChannel(dartExecutor, "com.zensarel.hlg.flutter/chat/event")
        nativeChannel.setMethodCallHandler(this)
        eventChannel.setStreamHandler(this)

    }

    /**
     *  设置消息已读
     */
    fun setMessageRead(call: MethodCall, result: MethodChannel.Result) {
        val targetType = call.argument<Int>("targetType")
        val targetId = call.argument<String>("targetId")
        // A missing targetType becomes 0.
        val conversation = KwaiConversation(targetType ?: 0, targetId)
        IMManager.kwaiIMManager
            .markRead(
                conversation,
                MethodResultCallback(result)
            )
    }

    override fun onListen(o: Any?, eventSink: EventChannel.EventSink) {
      this.eventSink = eventSink
    }

    override fun onCancel(o: Any?) {
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A name not listed here gets no reply on result. The send and login branches don't answer
        // result either; send progress arrives later as sendMsgState events on eventSink.
        when (call.method) {
            "getConversationList" ->
                getConversationList(call, result)
             "sendMsg"->
                    sendTextMessage(call)
            "sendTextMessage" ->
               sendTextMessage(call)
            "sendTextMessageByJson" ->
                sendTextMessageByJson(call)
            "imLogin" ->
               login()
            "setMessageRead" ->
                setMessageRead(call, result)
            "loadMessage" ->
                loadMessage(true, call, result)
            "deleteConversation" -> // 删除会话
                deleteConversation(call, result)
            "getConnectState" -> getConnectState(result)
            "isSendingMsg" -> isSendingMsg(call, result)
            "getMessageState" -> // 获取消息的发送状态
                result.success(getMessageState(call))
        }
    }

    /**
     *  登录
     */
    fun login() {
        // With no login info held, the let block is skipped and no login is attempted.
        val liveData = UserManager.UserSessionHolder.loginInfoLiveData.value
        liveData?.let {
            val userInfo =
                KwaiSignalManager.getInstance().clientUserInfo
            // The ImClient user id is set only when the signal manager has none yet; the SDK login
            // runs in both cases.
            if (userInfo.userId.isNullOrEmpty()) {
                ImClient.setUserId(it.userID)
            }
            IMManager.login(
                it.userID,
                it.serviceToken,
                "hlg.api",
                it.security,
                connectListener
            )
        }
    }

    /**
     *  发送文字消息
     */
    fun sendTextMessage(call: MethodCall) {
        val text =  call.argument<String>("msg")
        val targetId =  call.argument<String>("targetId")
        val targetType =  call.argument<Int>("targetType")
        val isShowTime = call.argument<Boolean>("isShowTime")
        val textMsg: KwaiMsg =  TextMsg(targetType ?: 0, targetId, text)
        // A missing isShowTime flag becomes false.
        textMsg.isShowTime = isShowTime ?: false
        IMManager.kwaiIMManager.sendMessage(
            textMsg, sendCallback
        )
    }

    /**
     *  发送文字消息
     */
    fun sendTextMessageByJson(call: MethodCall) {
        val msgJson =  call.argument<String>("msgJson")
        // Every field of the message, including its target, comes from the Dart JSON; only
        // isShowTime is overwritten.
        val textMsg =  Gson().fromJson(msgJson, KwaiMsg::class.java)
        val isShowTime = call.argument<Boolean>("isShowTime")
        textMsg.isShowTime = isShowTime ?: false
        IMManager.kwaiIMManager.sendMessage(
            textMsg, sendCallback
        )
    }

    fun registerListeners() {
        IMManager.kwaiIMManager.addMessageListener(msgListener)
        IMManager.kwaiIMManager.addConversationListener(imListener)

    }

    /**
     *  获取消息的发送状态
     */
    fun getMessageState(call: MethodCall): Int {
        val sender = call.argument<String>("sender")
        val outboundStatus = call.argument<Int>("outboundStatus")
        // Read as Number because Flutter's codec delivers small Dart ints as Integer and large
        // ones as Long.
        val clientSeq = call.argument<Number>("clientSeq")?.toLong()
        var state = ImManagerInternal.getInstance().currentUserId == sender
        if (!state) return 3
        if (outboundStatus != null && outboundStatus == 1) return 1
        if (outboundStatus != null && outboundStatus == 0) return 1
        // Example: sender is the current user, outboundStatus 2, clientSeq neither local nor in
        // ShareMenuItem's sending set, so the result is 2. clientSeq must be present whenever
        // outboundStatus is not 0 or 1, or !! throws.
        return if (MessageUtils.isLocalSeq(clientSeq!!)) 1 else if (ShareMenuItem.getInstance()
                .isSending(clientSeq)
        ) 0 else 2
    }


    /**
     *  获取会话列表
     */
    fun getConversationList(call: MethodCall, result: MethodChannel.Result) {
        val keyArg = "category"
        val category = call.argument<Int>(keyArg) ?: 0
        val displayTypes: MutableSet<String> = HashSet()
        displayTypes.add("online_status")
        // Int.MAX_VALUE is passed as the count, so this side sets no page limit; "online_status"
        // is the only display type requested.
        IMManager.kwaiIMManager.loadConversationList(
            category,
            Int.MAX_VALUE,
            displayTypes,
            ConversationListCallback(category, result)
        )

    }

    /**
     *  获取网络连接状态
     */
    fun getConnectState(result: MethodChannel.Result) {
        // The state is read off the main thread, and the reply is posted back through MainScope
        // because Flutter results must be answered on the platform main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val state= IMManager.kwaiIMManager.connectState
            MainScope().launch {
                result.success(state)
            }
        }
    }

    /**
     * 是否正在发送消息
     */
    fun isSendingMsg(call: MethodCall, result: MethodChannel.Result) {
        val clientSeq= call.argument<Number>("clientSeq")?.toLong()
        // A missing clientSeq makes !! throw before any reply is sent.
        result.success(ShareMenuItem.getInstance().isSending(clientSeq!!))
    }

    /**
     *  删除会话
     */
    fun deleteConversation(call: MethodCall, result: MethodChannel.Result) {
        val conversationJson= call.argument<String>("conversationJson")
        val conversation = Gson().fromJson(
            conversationJson,
            KwaiConversation::class.java
        )
        // Without the flag, cached data is kept; SendResultCallback replies true on success.
        val cleanCache = call.argument<Boolean>("cleanCache") ?: false
        IMManager.kwaiIMManager.deleteConversation(
            conversation,
            cleanCache, SendResultCallback(result)
        )
    }

    /**
     *  加载消息
     */
    fun loadMessage(hasMore: Boolean, call: MethodCall, result: MethodChannel.Result) {
        val targetType= call.argument<Int>("targetType")
        val targetId= call.argument<String>("targetId")
        val msgJson= call.argument<String>("msgJson")
        kwaiConversation = KwaiConversation(targetType ?: 0, targetId)
        val anchorMsg = Gson().fromJson(
            msgJson,
            KwaiMsg::class.java
        )

        // With no msgJson, Gson yields null and the anchor becomes -1; pages hold 20 messages, and
        // onMethodCall always passes hasMore as true.
        IMManager.kwaiIMManager.loadMessages(
            kwaiConversation,
            anchorMsg?.seq ?: -1L,
            20,
            hasMore, LoadMessageCallback(this, result)
        )
    }
}
