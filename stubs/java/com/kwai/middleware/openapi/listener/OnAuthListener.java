// Stand-in for the carrier-login SDK's auth listener.
package com.kwai.middleware.openapi.listener;

import com.kwai.middleware.openapi.auth.BaseAuthResponse;

public interface OnAuthListener {
    void onSuccess(String platform, String stateCode, BaseAuthResponse data);

    void onFail(String platform, String stateCode, int errorCode, String errorMsg);

    void onCancel(String platform, String stateCode);
}
