// Stand-in for the comment SDK's count answer.
package com.kwai.middleware.imp.model;

import com.google.gson.annotations.SerializedName;

public class CommentCountResponse {
    @SerializedName("count")
    public long mCount;
}
