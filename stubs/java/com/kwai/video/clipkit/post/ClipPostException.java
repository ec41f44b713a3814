// Stand-in for the clip SDK's post failure.
package com.kwai.video.clipkit.post;

public class ClipPostException extends Exception {
    public final int errorCode;

    public ClipPostException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ClipPostException(" + errorCode + "): " + getMessage();
    }
}
