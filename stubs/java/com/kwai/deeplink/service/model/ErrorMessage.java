// Stand-in for the deep-link service's error.
package com.kwai.deeplink.service.model;

public class ErrorMessage {
    public final int code;
    public final String message;

    public ErrorMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
