// Stand-in for the Azeroth middleware's response type: a server answer with its result code.
package com.kwai.middleware.azeroth.network;

public interface Response {
    int errorCode();
}
