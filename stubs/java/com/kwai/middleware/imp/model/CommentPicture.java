// Stand-in for the comment SDK's uploaded picture.
package com.kwai.middleware.imp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentPicture implements Serializable {
    @SerializedName("url")
    public String mUrl;
    @SerializedName("width")
    public int mWidth;
    @SerializedName("height")
    public int mHeight;
}
