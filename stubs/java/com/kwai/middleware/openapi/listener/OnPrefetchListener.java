// Stand-in for the carrier-login SDK's phone-number prefetch listener.
package com.kwai.middleware.openapi.listener;

public interface OnPrefetchListener {
    void onSuccess(String platform, String phoneNum);

    void onFail(String platform, int errorCode, String errorMsg);
}
