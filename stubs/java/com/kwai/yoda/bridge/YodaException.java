// Stand-in for the web-view SDK's bridge error: a result code and a message for the page.
package com.kwai.yoda.bridge;

public class YodaException extends Exception {
    public final int mResult;

    public YodaException(int result, String message) {
        super(message);
        mResult = result;
    }
}
