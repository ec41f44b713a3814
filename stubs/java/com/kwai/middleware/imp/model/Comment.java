// Stand-in for the comment SDK's Comment model.
package com.kwai.middleware.imp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {
    @SerializedName("objectId")
    public String mObjectId;
    @SerializedName("commentId")
    public String mCommentId;
    @SerializedName("userId")
    public String mUserId;
    @SerializedName("content")
    public String mContent;
    @SerializedName(value = "createTime", alternate = {"timestamp"})
    public long mTimestamp;
    @SerializedName("extParams")
    public String mExtParams = "";
    @SerializedName(value = "commentUser", alternate = {"user"})
    public CommentUser mCommentUser;
    @SerializedName("replyToComment")
    public Comment mReplyToComment;
    @SerializedName("self")
    public boolean mSelf;

    public Comment() {}

    public Comment(String objectId, String commentId) {
        mObjectId = objectId;
        mCommentId = commentId;
    }
}
