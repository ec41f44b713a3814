// Stand-in for the comment SDK's sticky-comments answer.
package com.kwai.middleware.imp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickyResult {
    @SerializedName("commentIds")
    public List<String> mCommentIds;
}
