// Stand-in for the push SDK's token registration answer: how long to wait before registering the same token again.
package com.velbeno.gifshow.push.model;

import com.google.gson.annotations.SerializedName;

public class PushRegisterResponse {
    @SerializedName("registerInterval")
    public long mRegisterInterval;
}
