// Stand-in for the IM SDK's value supplier.
package com.kwai.chat.sdk.utils;

public interface Supplier<T> {
    T get();
}
