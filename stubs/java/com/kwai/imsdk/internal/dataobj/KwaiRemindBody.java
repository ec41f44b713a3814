// Stand-in for the IM SDK's remind (mention) record of a message.
package com.kwai.imsdk.internal.dataobj;

public class KwaiRemindBody {
    public long mMsgId;
}
