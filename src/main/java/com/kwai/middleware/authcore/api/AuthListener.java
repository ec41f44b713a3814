/*
 * Callbacks that report an authorization's outcome: a success response, failure details, or
 * cancellation.
 */
package com.kwai.middleware.authcore.api;

public interface AuthListener {
    void onSuccess(BaseResponse baseResponse);

    void onFailed(String platform, int errorCode, String errMsg);

    void onCancel();
}
