// Stand-in for the push SDK's message model: the fields the push manager reads (id, server info, title, body) and
// whether the message goes to the vendor channel's own notification.
package com.velbeno.gifshow.push.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushMessageData implements Serializable {
    @SerializedName("push_msg_id")
    public String mPushId;

    @SerializedName("push_back")
    public String mPushInfo;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("body")
    public String mBody;

    @SerializedName("image")
    public String mImageUrl;

    @SerializedName("payload_to_push_channel")
    public boolean mPayloadToPushChannel;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + mPushId + ", title=" + mTitle + ", body=" + mBody + "}";
    }
}
