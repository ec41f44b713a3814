// Stand-in for the web-view SDK's bridge result: result code (1 = success) and message.
package com.kwai.yoda.function;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FunctionResultParams implements Serializable {
    @SerializedName("result")
    public int mResult;
    @SerializedName("message")
    public String mMessage;
}
