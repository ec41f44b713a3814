// Stand-in for the comment SDK's picture upload answer.
package com.kwai.middleware.imp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadPicturesResponse {
    @SerializedName("pics")
    public List<CommentPicture> mPics;
}
