// Stand-in for the Vader log SDK's upload response: the last log id taken and the policy to follow.
package com.kuaishou.android.vader.config;

import java.io.Serializable;

public class LogResponse implements Serializable {
    public final long mLastLogId;
    public final LogPolicy mLogPolicy;

    public LogResponse(long lastLogId, LogPolicy logPolicy) {
        mLastLogId = lastLogId;
        mLogPolicy = logPolicy;
    }
}
