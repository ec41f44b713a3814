// Stand-in for the web-view SDK's supplier type.
package com.kwai.yoda.util;

public interface Supplier<T> {
    T get();
}
