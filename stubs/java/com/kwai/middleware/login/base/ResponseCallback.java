// Stand-in for the login middleware's ResponseCallback.
package com.kwai.middleware.login.base;

public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFailed(Throwable throwable);
}
