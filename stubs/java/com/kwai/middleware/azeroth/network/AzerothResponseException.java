// Stand-in for the Azeroth middleware's response exception: the server answered with a non-success result code.
package com.kwai.middleware.azeroth.network;

public class AzerothResponseException extends Exception {
    public final int mErrorCode;

    public AzerothResponseException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }
}
