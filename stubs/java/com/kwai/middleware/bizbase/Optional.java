// Stand-in for the middleware's Optional: a value that may be null, with a fallback.
package com.kwai.middleware.bizbase;

public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    /** The value, or fallback when it is null. */
    public T or(T fallback) {
        return value != null ? value : fallback;
    }
}
