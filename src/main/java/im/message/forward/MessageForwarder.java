/*
 * Forwards a batch of messages into a conversation for one userId, with instances obtained per key
 * through DISPATCHER. forwardMessages builds an RxJava chain in order: checkMessages validates,
 * ForwardPrepareFunction saves the forwarded copies, ForwardSendMapper sends them,
 * ForwardSeqConsumer applies the server seqs, and ForwardResultConsumer reports on the main
 * scheduler. The list of saved messages is shared between the prepare stage and the error handler,
 * so any failure, including the timeout, can roll them back.
 */
package im.message.forward;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.msg.KwaiMsg;

import chat.proto.message.packet.ForwardResponse;
import chat.sdk.im.ForwardCallback;
import chat.sdk.im.message.conversation.ClientSeqTracker;
import chat.sdk.im.message.data.ForwardSeqRecorder;
import chat.sdk.im.message.result.ResultWrapper;
import chat.sdk.im.message.util.CollectionUtils2;
import chat.sdk.im.message.util.ForwardSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageForwarder {

    /**
     * ForwardHandlerFactory supplies the create step, building a forwarder whose userId is the
     * key.
     */
    public static final BizDispatcher<MessageForwarder> DISPATCHER = new ForwardHandlerFactory();

    public final String userId;

    public static MessageForwarder getInstance(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    public MessageForwarder(String userId) {
        this.userId = userId;
    }

    @SuppressLint("CheckResult")
    public final Observable<List<KwaiMsg>> checkMessages(List<KwaiMsg> messages, int messageState) {
        return Observable.fromCallable(
                () -> {
                    ValidationResult validationResult = validate(messages, messageState);
                    if (validationResult != null && validationResult.getResultCode() == 0) {
                        return messages;
                    }

                    throw new FailureException(
                            validationResult == null
                                    ? 10031
                                    : validationResult.getResultCode(),
                            validationResult == null ? "" : validationResult.getErrorMsg());
                });
    }

    public final ValidationResult validate(List<KwaiMsg> messages, int messageState) {
        // Rules are checked in order and the first failure wins. The order is an empty list, then
        // under state 0 a count outside 1 to 50, then per message an empty target, a disallowed
        // type, type 3 under state 0, and under state 1 a message in state 2 or 0.
        if (CollectionUtils2.isEmpty(messages)) {
            return new ValidationResult(-109, "message list is empty");
        }

        //如果同时转发，做个限制
        if (messageState == 0 && (messages.size() > 50 || messages.size() < 1)) {
            return new ValidationResult(-113, "转发消息条数超过限制范围");
        }

        for (KwaiMsg message : messages) {
            if (TextUtils.isEmpty(message.getTarget())) {
                return new ValidationResult(10031, "转发消息的会话不合法");
            }
            //以下消息类型不允许转发
            if (100 == message.getMsgType()
                    || 200 == message.getMsgType()
                    || 11 == message.getMsgType()
                    || 10 == message.getMsgType()) {
                return new ValidationResult(10031, "转发消息中包含不合法消息类型");
            }
            if (messageState == 0 && 3 == message.getMsgType()) {
                return new ValidationResult(10031, "转发消息中包含语言消息类型");
            }

            if (messageState == 1 && (message.getMessageState() == 2 || message.getMessageState() == 0)) {
                return new ValidationResult(10031, "转发消息中不能包含未发送成功的消息");
            }
        }

        // Code 0 with no text means the batch passed.
        return new ValidationResult(0, null);
    }

    @SuppressLint("CheckResult")
    public void forwardMessages(KwaiChatManager chatManager,
                                KwaiConversation conversation,
                                List<KwaiMsg> messages,
                                ForwardCallback callback) {
        // Filled by ForwardPrepareFunction and read by the error handler below. The 10,000 ms
        // timeout covers everything upstream of it, so a slow send ends in a TimeoutException,
        // which the handler reports as -1.
        List resultList = new ArrayList();

        //1.[同步本地]检查消息，如果不合法，提前失败
        checkMessages(messages, 0)
                .flatMap(
                        //2.[同步本地]保存 要转发的消息
                        new ForwardPrepareFunction(this, callback, conversation, chatManager, resultList))
                .flatMap(
                        //3.[异步网络]发送消息
                        new ForwardSendMapper(this, conversation, callback))
                .timeout(10 * 1000, TimeUnit.MILLISECONDS)
                .doOnNext(
                        //4.[同步本地]处理消息的clientSeq和seqId信息
                        new ForwardSeqConsumer(this, conversation))
                .subscribeOn(ForwardSchedulers.IO)
                .observeOn(ForwardSchedulers.MAIN)
                .subscribe(
                        //5.[异步本地]处理完成，返回
                        new ForwardResultConsumer(this, callback),
                        throwable -> {
                            //发生异常时，更新已保存消息的状态
                            for (KwaiMsg msg : (List<KwaiMsg>) resultList) {
                                // On any error, each saved message has its client seq released and
                                // its status set to 2, and is saved through ForwardSeqRecorder. If
                                // validation failed, the list is still empty and only the callback
                                // runs.
                                if (msg != null) {
                                    ClientSeqTracker.getInstance().release(msg.getClientSeq());
                                    msg.setOutboundStatus(2);
                                    ForwardSeqRecorder.getInstance(userId).save(msg);
                                }
                            }

                            //异常时，给客户端返回
                            if (callback != null && throwable != null) {
                                // A FailureException passes its own code and text; any other
                                // throwable reports -1 with empty text, and no message list is
                                // passed either way.
                                if (throwable instanceof FailureException) {
                                    FailureException ex = (FailureException) throwable;
                                    callback.onError(null, ex.getResultCode(), ex.getErrorMsg());
                                } else {
                                    callback.onError(null, -1, "");
                                }
                            }
                        });
    }

    /**
     * Linear search returning the first non-null message with the given client seq, or null for a
     * null list or no match.
     */
    public KwaiMsg findByClientSeq(List<KwaiMsg> list, long clientSeq) {
        if (list == null) {
            return null;
        }

        for (KwaiMsg msg : list) {
            if (msg != null && msg.getClientSeq() == clientSeq) {
                return msg;
            }
        }

        return null;
    }

    /**
     * Outcome of validate: code 0 means valid, and any other code comes with text for the
     * callback.
     */
    private static class ValidationResult {
        public String errorMsg;
        @androidx.annotation.NonNull
        public int resultCode;

        public ValidationResult(int resultCode, String errorMsg) {
            this.errorMsg = errorMsg;
            this.resultCode = resultCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public int getResultCode() {
            return resultCode;
        }
    }

    /**
     * Pairs a send response with the messages it covers; getMessages returns the response and
     * getResult the messages.
     */
    static class ForwardResult {
        public ResultWrapper<ForwardResponse> result;
        public List<KwaiMsg> messages;

        public ForwardResult(ResultWrapper<ForwardResponse> result, List<KwaiMsg> messages) {
            this.result = result;
            this.messages = messages;
        }

        public List<KwaiMsg> getResult() {
            return messages;
        }

        public ResultWrapper<ForwardResponse> getMessages() {
            return result;
        }
    }
}
