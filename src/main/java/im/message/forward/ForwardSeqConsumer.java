/*
 * Fourth stage of the forwarding chain, run as a side effect on the send result. On a failed
 * response it releases the client seqs of the messages. Otherwise, for each returned item, it
 * copies the server seq, time and metadata onto the matching saved message, advances the stored
 * max seq of the conversation, pulls any skipped messages, records the item in ForwardSeqRecorder
 * and releases the client seq. The saved messages are the same objects ForwardResultConsumer
 * reports, so the callback sees the updates made here.
 */
package im.message.forward;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.msg.KwaiMsg;

import chat.proto.message.packet.ForwardItem;
import chat.proto.message.packet.ForwardResponse;
import chat.sdk.im.message.conversation.ClientSeqTracker;
import chat.sdk.im.message.conversation.MessageStorage;
import chat.sdk.im.message.conversation.SeqInfoStorage;
import chat.sdk.im.message.data.ForwardSeqRecorder;
import chat.sdk.im.message.request.ForwardRequests;
import chat.sdk.im.message.result.ResultWrapper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存消息序列号，
 */
public class ForwardSeqConsumer implements Consumer<MessageForwarder.ForwardResult> {
    public final MessageForwarder forwarder;
    public final KwaiConversation conversation;

    public ForwardSeqConsumer(MessageForwarder forwarder, KwaiConversation conversation) {
        this.forwarder = forwarder;
        this.conversation = conversation;
    }

    @Override
    public void accept(MessageForwarder.ForwardResult forwardResult) {
        if (forwardResult == null && forwardResult.getMessages() == null) {
            Observable.error(
                    new FailureException(
                            1007, "proto result return null"));
        }
        ResultWrapper<ForwardResponse> response = forwardResult.getMessages();
        List<KwaiMsg> originMessages = forwardResult.getResult();

        List<KwaiMsg> resultList = new ArrayList<>();
        // A non-zero code or missing payload counts as failure; ForwardResultConsumer then reports
        // the error, so only the client seqs are released here.
        if (response.getCode() != 0 || response.getData() == null) {
            for (KwaiMsg message : originMessages) {
                if (message != null) {
                    ClientSeqTracker.getInstance().release(message.getClientSeq());
                }
            }
            return;
        }
        List<ForwardItem> forwardItems = response.getData().items;
        for (ForwardItem item : forwardItems) {
            // An item without a client seq cannot be matched to a message, so it is skipped
            // entirely, seq bookkeeping included.
            if (item == null || item.clientSeq == 0) {
                continue;
            }
            //取本地维护的序列号信息
            MsgSeqInfo seqInfo =
                    SeqInfoStorage.getInstance(forwarder.userId)
                            .getSeqInfo(conversation.getTarget(), conversation.getTargetType());
            // Stored info is read again for every item, so a max seq saved for one item is the
            // base for the next; with none stored, a fresh record for this conversation is used.
            if (seqInfo == null) {
                seqInfo = new MsgSeqInfo(conversation.getTarget(), conversation.getTargetType());
            }
            // The match is looked up by client seq among the original messages; an item with no
            // match still updates seq info and the recorder but releases nothing.
            KwaiMsg message = forwarder.findByClientSeq(originMessages, item.clientSeq);
            if (message != null) {
                message.setForward(true);
                message.setSeqId(item.seqId);
                message.setLocalSortSeq(item.seqId);
                message.setClientSeq(item.clientSeq);
                message.setSentTime(item.sentTime);
                message.setAccountType(item.accountType);
                message.setPriority(item.priority);
                message.setCategoryId(item.categoryId);
                message.setOutboundStatus(1);
                // The original saved message has been updated in place; the clone goes only into
                // the local list.
                message = message.clone();
                resultList.add(message);
            }

            boolean needUpdateSeqInfo = false;
            if (item.seqId > seqInfo.getMaxSeq()) {
                needUpdateSeqInfo = true;

                //如果消息之间不连续，跳号了，就去同步漏掉的消息
                if (seqInfo.getMaxSeq() > 0 && item.seqId - seqInfo.getMaxSeq() - 1 > 0) {
                    PacketData pullResp =
                            ForwardRequests.getInstance(forwarder.userId)
                                    .pullMessages(
                                            seqInfo.getMaxSeq(),
                                            item.seqId - 1,
                                            20,
                                            conversation.getTarget(),
                                            conversation.getTargetType(),
                                            5000);
                    if (pullResp != null && pullResp.getData() != null) {
                        MessageStorage.saveMessages(
                                pullResp, conversation.getTarget(), conversation.getTargetType(), true);
                    }
                }
                seqInfo.setMaxSeq(item.seqId);
            }

            //保存本地序列号信息
            if (needUpdateSeqInfo) {
                SeqInfoStorage.getInstance(forwarder.userId).saveSeqInfo(seqInfo);
            }

            ForwardSeqRecorder.getInstance(forwarder.userId)
                    .record(
                            conversation.getTarget(),
                            conversation.getTargetType(),
                            item.clientSeq,
                            item.seqId,
                            item.sentTime,
                            item.accountType,
                            item.priority,
                            item.categoryId,
                            item.extra);

            if (message != null) {
                ClientSeqTracker.getInstance().release(message.getClientSeq());
            }
        }
    }
}
