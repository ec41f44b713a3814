// Stand-in for the comment SDK's add/reply answer.
package com.kwai.middleware.imp.model;

import com.google.gson.annotations.SerializedName;

public class CommentAddResponse {
    @SerializedName("commentId")
    public String commentId;
}
