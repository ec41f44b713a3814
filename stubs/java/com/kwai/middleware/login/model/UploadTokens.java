// Stand-in for the login middleware's UploadTokens.
package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UploadTokens implements Serializable {
    @SerializedName("uploadTokens")
    public List<String> mUploadTokens;
}
