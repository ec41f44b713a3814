package com.kwai.yoda.tool;

import g.c.q_2;
import g.c.r_2;

/**
 * Calls run on the source, then emits that same source once and completes.
 */
public abstract class AutoCompleteObservable<T> implements r_2<T> {
    public final T mSource;

    public AutoCompleteObservable(T source) {
        mSource = source;
    }

    @Override
    public void subscribe(q_2<T> e) {
        // run goes first so subscribers see the source after its work. If run throws, nothing is
        // emitted.
        run(mSource);
        e.onNext(mSource);
        e.onComplete();
    }

    public abstract void run(T source);
}
