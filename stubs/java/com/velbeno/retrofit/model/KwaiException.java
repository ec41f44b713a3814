// Stand-in for the network SDK's exception for an answer whose result code is not success.
package com.velbeno.retrofit.model;

public class KwaiException extends Exception {
    public final Response<?> mResponse;
    public final int mErrorCode;

    public KwaiException(Response<?> response) {
        super(response.errorMessage());
        mResponse = response;
        mErrorCode = response.errorCode();
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
