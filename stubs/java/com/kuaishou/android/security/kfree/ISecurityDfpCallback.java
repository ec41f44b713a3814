// Stand-in for the security SDK's device-fingerprint callback.
package com.kuaishou.android.security.kfree;

public interface ISecurityDfpCallback {
    void onSuccess(String result);

    void onFailed(int code, String message);
}
