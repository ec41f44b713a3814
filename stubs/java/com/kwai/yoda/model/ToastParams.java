// Stand-in for the web-view SDK's toast parameters sent by a page.
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ToastParams implements Serializable {
    @SerializedName("text")
    public String mText;
}
