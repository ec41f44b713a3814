// Stand-in for the login middleware's BindResponse: the answer to a bind or verify call.
package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindResponse implements Serializable {
    @SerializedName("token")
    public String mToken;
}
