// Stand-in for the network SDK's API answer: the result code ("result", 1 = success), its message and the body.
package com.velbeno.retrofit.model;

public class Response<T> {
    private final T body;
    private final int errorCode;
    private final String errorMessage;
    private final long notRetryTimeMs;
    private final okhttp3.Response raw;
    private final long policyExpireMs;
    private final long nextRequestSleepMs;

    public Response(T body, int errorCode, String errorMessage, long notRetryTimeMs) {
        this(body, errorCode, errorMessage, notRetryTimeMs, null, 0, 0);
    }

    public Response(T body, int errorCode, String errorMessage, long notRetryTimeMs, okhttp3.Response raw,
            long policyExpireMs, long nextRequestSleepMs) {
        this.raw = raw;
        this.policyExpireMs = policyExpireMs;
        this.nextRequestSleepMs = nextRequestSleepMs;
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

    public okhttp3.Response raw() {
        return raw;
    }

    public long policyExpireMs() {
        return policyExpireMs;
    }

    public long nextRequestSleepMs() {
        return nextRequestSleepMs;
    }
}
