// Stand-in for the security SDK's log/status callback.
package com.kuaishou.android.security.ku.klog;

import com.kuaishou.android.security.ku.KSException;

public interface KSecuritySdkILog {
    void onSecuriySuccess();

    void onSeucrityError(KSException error);

    void report(String tag, String message);
}
