/*
 * Wraps a value so that subscribing runs a hook on it, then emits it once and completes.
 */
package com.kwai.yoda.tool;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public abstract class AutoCompleteObservable<T> implements ObservableOnSubscribe<T> {
    public final T mSource;

    public AutoCompleteObservable(T source) {
        mSource = source;
    }

    @Override
    public void subscribe(ObservableEmitter<T> e) throws Exception {
        // If run throws, onNext and onComplete are skipped; RxJava's create then reports the
        // exception as an error.
        run(mSource);
        e.onNext(mSource);
        e.onComplete();
    }

    public abstract void run(T source) throws Exception;
}
