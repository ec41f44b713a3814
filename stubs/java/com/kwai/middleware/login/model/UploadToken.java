// Stand-in for the login middleware's UploadToken.
package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadToken implements Serializable {
    @SerializedName("uploadToken")
    public String mUploadToken;
}
