// Stand-in for the Azeroth network SDK's API answer: result code, message and data.
package com.kwai.middleware.azeroth.net.response;

import com.google.gson.annotations.SerializedName;

public class AzerothResponse<T> {
    @SerializedName("result")
    public int resultCode;
    @SerializedName("error_msg")
    public String message;
    @SerializedName("data")
    public T data;
}
