// Stand-in for the IM SDK's message: sequence numbers, sender, target and text, and its send state.
package com.kwai.imsdk.msg;

public class KwaiMsg {
    private long seq = -1;
    private long clientSeq;
    private long localSortSeq;
    private String id;
    private int targetType;
    private String target;
    private String sender;
    private String text;
    private long sentTime;
    /** 0 sending, 1 sent, 2 failed. */
    private int outboundStatus;
    private boolean showTime;
    private int msgType;
    private int notCreateSession;

    public KwaiMsg() {}

    public KwaiMsg(int targetType, String target, String text) {
        this.targetType = targetType;
        this.target = target;
        this.text = text;
    }

    public long getSeq() { return seq; }
    public void setSeq(long seq) { this.seq = seq; }
    public long getClientSeq() { return clientSeq; }
    public void setClientSeq(long clientSeq) { this.clientSeq = clientSeq; }
    public long getLocalSortSeq() { return localSortSeq; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getTargetType() { return targetType; }
    public String getTarget() { return target; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getText() { return text; }
    public int getMsgType() { return msgType; }
    public int getNotCreateSession() { return notCreateSession; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public int getOutboundStatus() { return outboundStatus; }
    public void setOutboundStatus(int outboundStatus) { this.outboundStatus = outboundStatus; }
    public boolean isShowTime() { return showTime; }
    public void setShowTime(boolean showTime) { this.showTime = showTime; }
}
