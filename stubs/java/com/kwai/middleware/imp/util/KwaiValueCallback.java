// Stand-in for the comment SDK's value callback.
package com.kwai.middleware.imp.util;

public interface KwaiValueCallback<T> {
    void onSuccess(T value);

    void onError(int errorCode, String errorMessage);
}
