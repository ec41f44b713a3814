// Stand-in for the IM SDK's conversation: a peer (target) of a type, its unread count and latest text.
package com.kwai.imsdk;

public class KwaiConversation {
    private int targetType;
    private String target;
    private int category;
    private int unreadCount;
    private String lastText;
    private long updatedTime;

    public KwaiConversation(int targetType, String target) {
        this.targetType = targetType;
        this.target = target;
    }

    public int getTargetType() { return targetType; }

    public String getTarget() { return target; }

    /** The conversation's id: its type and target together. */
    public long getId() { return ((long) targetType << 32) ^ target.hashCode(); }

    public int getCategory() { return category; }

    public int getUnreadCount() { return unreadCount; }

    public String getLastText() { return lastText; }

    public long getUpdatedTime() { return updatedTime; }

    /** An aggregate entry stands for a whole category of conversations (none are made here). */
    public boolean isAggregate() { return false; }

    public int getJumpCategory() { return category; }
}
