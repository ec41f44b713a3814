// Stand-in for the middleware base library's supplier.
package com.kwai.middleware.skywalker.function;

public interface Supplier<T> {
    T get();
}
