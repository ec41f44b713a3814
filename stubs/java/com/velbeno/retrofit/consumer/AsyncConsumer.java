// Stand-in for the network SDK's AsyncConsumer: runs a consumer off the calling thread.
package com.velbeno.retrofit.consumer;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class AsyncConsumer<T> implements Consumer<T> {
    private final Consumer<T> mConsumer;

    private AsyncConsumer(Consumer<T> consumer) {
        mConsumer = consumer;
    }

    public static <T> AsyncConsumer<T> create(Consumer<T> consumer) {
        return new AsyncConsumer<>(consumer);
    }

    @Override
    public void accept(T t) {
        Schedulers.io().scheduleDirect(() -> {
            try {
                mConsumer.accept(t);
            } catch (Exception ignored) {
            }
        });
    }
}
