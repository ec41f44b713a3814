// Stand-in for the Azeroth middleware's result callback.
package com.kwai.middleware.azeroth.utils;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
