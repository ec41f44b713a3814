// Stand-in for the comment SDK's comment page: the comments, the cursor of the next page ("no_more" at the end) and the total.
package com.kwai.middleware.imp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentListResponse {
    @SerializedName("comments")
    public List<Comment> mComments;
    @SerializedName("pcursor")
    public String mPcursor;
    @SerializedName(value = "total", alternate = {"allCount"})
    public long mAllCount;
}
