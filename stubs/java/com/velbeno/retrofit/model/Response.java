// Stand-in for the network SDK's API answer: the result code ("result", 1 = success), its message and the body.
package com.velbeno.retrofit.model;

public class Response<T> {
    private final T body;
    private final int errorCode;
    private final String errorMessage;
    private final long notRetryTimeMs;

    public Response(T body, int errorCode, String errorMessage, long notRetryTimeMs) {
        this.body = body;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.notRetryTimeMs = notRetryTimeMs;
    }

    public T body() {
        return body;
    }

    public int errorCode() {
        return errorCode;
    }

    public String errorMessage() {
        return errorMessage;
    }

    public long getNotRetryTimeMs() {
        return notRetryTimeMs;
    }
}
