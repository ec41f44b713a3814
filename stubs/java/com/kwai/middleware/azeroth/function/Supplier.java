// Stand-in for the Azeroth middleware's value supplier.
package com.kwai.middleware.azeroth.function;

public interface Supplier<T> {
    T get();
}
