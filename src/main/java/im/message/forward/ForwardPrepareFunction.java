/*
 * Second stage of the forwarding chain: reports the start to the callback, rejects unsupported
 * conversation types and empty input, then readdresses each message to the target conversation and
 * saves it through the chat manager. Every saved message is added to the list shared with the
 * error handler in MessageForwarder, and that same list is emitted to ForwardSendMapper. Client
 * and sort seqs come from ForwardSeqRecorder and the stored MsgSeqInfo of the conversation, both
 * keyed by the forwarder's userId.
 */
package im.message.forward;

import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.msg.KwaiMsg;

import chat.sdk.im.ConversationTypes;
import chat.sdk.im.ForwardCallback;
import chat.sdk.im.message.ForwardMessageBuilder;
import chat.sdk.im.message.conversation.SeqInfoStorage;
import chat.sdk.im.message.data.ForwardSeqRecorder;
import chat.sdk.im.message.util.CollectionUtils2;
import chat.sdk.im.message.util.MessageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ForwardPrepareFunction implements Function<List<KwaiMsg>, ObservableSource<List<KwaiMsg>>> {
    public final MessageForwarder forwarder;
    public final ForwardCallback callback;
    public final KwaiConversation conversation;
    public final KwaiChatManager chatManager;
    /**
     * Created by forwardMessages and filled here; its error handler reads the same instance to
     * roll back saved messages.
     */
    public final List resultList;

    public ForwardPrepareFunction(MessageForwarder forwarder,
                                  ForwardCallback callback,
                                  KwaiConversation conversation,
                                  KwaiChatManager chatManager,
                                  List resultList) {
        this.forwarder = forwarder;
        this.callback = callback;
        this.conversation = conversation;
        this.chatManager = chatManager;
        this.resultList = resultList;
    }

    @Override
    public ObservableSource<List<KwaiMsg>> apply(List<KwaiMsg> messages) {
        if (callback != null) {
            callback.onStart(messages);
        }

        if (!ConversationTypes.isSupported(conversation.getTargetType())) {
            return Observable.error(
                    new FailureException(
                            10031, "not support conversation type"));
        }

        if (CollectionUtils2.isEmpty(messages)) {
            return Observable.error(
                    new FailureException(
                            10031, ""));
        }

        List<KwaiMsg> needForwardMessages = new ArrayList<>();
        // Client seqs start at the recorder's latest value and are post-incremented per rebuilt
        // message: a latest seq of 100 gives three rebuilt messages 100, 101 and 102.
        long seq = ForwardSeqRecorder.getInstance(forwarder.userId).getLatestSeq();
        MsgSeqInfo seqInfo =
                SeqInfoStorage.getInstance(forwarder.userId)
                        .getSeqInfo(conversation.getTarget(), conversation.getTargetType());
        if (seqInfo == null) {
            seqInfo = new MsgSeqInfo(conversation.getTarget(), conversation.getTargetType());
        }
        // Every rebuilt message gets the same local sort seq, one above the conversation's max
        // seq; a max seq of 40 gives 41 to all of them.
        long localSortSeq = seqInfo.getMaxSeq();
        for (KwaiMsg message : messages) {
            // A message already in state 2 and marked forward is kept as is; any other is rebuilt
            // with a new client seq and pointed at the target conversation and category.
            if (message.getMessageState() == 2 && message.getForward()) {
                needForwardMessages.add(message);
            } else {
                KwaiMsg forwardMsg = ForwardMessageBuilder.fromSendData(MessageUtils.toSendData(message, seq++, localSortSeq + 1));
                forwardMsg.setForward(true);
                forwardMsg.setTargetType(conversation.getTargetType());
                forwardMsg.setTarget(conversation.getTarget());
                forwardMsg.setCategoryId(conversation.getCategory());

                needForwardMessages.add(forwardMsg);
            }
        }

        //保存 要转发的消息
        for (KwaiMsg msg : needForwardMessages) {
            KwaiMsg saveMessage = chatManager.prepareMessage(msg, true);
            try {
                chatManager.saveMessage(saveMessage);
                resultList.add(saveMessage);
            } catch (Throwable throwable) {
                // The first save failure ends the stage; messages saved before it stay in
                // resultList so the error handler can roll them back.
                return Observable.error(throwable);
            }
        }

        return Observable.just(resultList);
    }
}
