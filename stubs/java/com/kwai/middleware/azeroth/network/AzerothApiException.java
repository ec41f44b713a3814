// Stand-in for the Azeroth middleware's API exception: a failed request with its HTTP code and error action.
package com.kwai.middleware.azeroth.network;

import okhttp3.Request;

public class AzerothApiException extends Exception {
    public final Request mRequest;
    public int mHttpCode;
    public final String mErrorAction;

    public AzerothApiException(Exception e, Request request, int httpCode, String errorAction) {
        super(e);
        mRequest = request;
        mHttpCode = httpCode;
        mErrorAction = errorAction;
    }
}
