// Stand-in for the comment SDK's CommentUser: who wrote a comment.
package com.kwai.middleware.imp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentUser implements Serializable {
    @SerializedName("userId")
    public String mUserId;
    @SerializedName("userName")
    public String mUserName;
    @SerializedName("avatar")
    public String mAvatar;
}
