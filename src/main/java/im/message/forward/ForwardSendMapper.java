/*
 * Third stage of the forwarding chain: copies the saved messages for sending and performs one
 * batch send for the conversation's target type. The request returns its ResultWrapper directly,
 * so it blocks the thread the chain runs on, the IO scheduler set in forwardMessages. The response
 * is paired with the original list in a ForwardResult for ForwardSeqConsumer and
 * ForwardResultConsumer.
 */
package im.message.forward;

import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;

import chat.proto.message.packet.ForwardResponse;
import chat.sdk.im.ForwardCallback;
import chat.sdk.im.message.conversation.ClientSeqTracker;
import chat.sdk.im.message.request.ForwardRequests;
import chat.sdk.im.message.result.ResultWrapper;
import chat.sdk.im.message.util.MessageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送消息
 */
public class ForwardSendMapper implements Function<List<KwaiMsg>, ObservableSource<MessageForwarder.ForwardResult>> {
    public final MessageForwarder forwarder;
    public final KwaiConversation conversation;
    public final ForwardCallback callback;

    public ForwardSendMapper(MessageForwarder forwarder,
                             KwaiConversation conversation,
                             ForwardCallback callback) {
        this.forwarder = forwarder;
        this.conversation = conversation;
        this.callback = callback;
    }

    @Override
    public ObservableSource<MessageForwarder.ForwardResult> apply(List<KwaiMsg> messages) {
        List<KwaiMsg> pendingList = new ArrayList<>();
        for (KwaiMsg message : messages) {
            // Only the clones are changed and sent; the originals, which are the saved messages,
            // stay as they were until ForwardSeqConsumer updates them.
            message = message.clone();

            //设置会话信息
            message.setTarget(conversation.getTarget());
            message.setCategoryId(conversation.getCategory());

            message.setOutboundStatus(2);

            // Each client seq acquired here is released later in ForwardSeqConsumer or in the
            // error handler of forwardMessages.
            ClientSeqTracker.getInstance().acquire(message.getClientSeq());

            pendingList.add(message);
        }

        if (callback != null) {
            // The callback gets the original list, not the clones that are sent.
            callback.onSending(messages);
        }

        //批量发送
        ResultWrapper<ForwardResponse> response =
                ForwardRequests.getInstance(forwarder.userId)
                        .sendMessages(
                                conversation.getTargetType(), MessageUtils.toSendList(pendingList, false));

        return Observable.just(new MessageForwarder.ForwardResult(response, messages));
    }
}
