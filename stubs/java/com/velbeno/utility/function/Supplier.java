// Stand-in for the utility library's value supplier.
package com.velbeno.utility.function;

public interface Supplier<T> {
    T get();
}
