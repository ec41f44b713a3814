// Stand-in for the Azeroth middleware's error for a request the server answered with a failure result.
package com.kwai.middleware.azeroth.network;

public class AzerothResponseException extends Exception {
    public AzerothResponseException(String message) {
        super(message);
    }
}
