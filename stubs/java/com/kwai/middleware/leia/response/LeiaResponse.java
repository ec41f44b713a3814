// Stand-in for the Leia network SDK's API answer: result code, message and data.
package com.kwai.middleware.leia.response;

public class LeiaResponse<T> {
    public int resultCode;
    public String message;
    public T data;
}
