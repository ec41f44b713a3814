// Stand-in for the middleware's per-sub-business dispatcher: one instance of T per sub-business, made by create on first use.
package com.kwai.middleware.bizbase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BizDispatcher<T> {
    private final Map<String, T> instances = new ConcurrentHashMap<>();

    public abstract T create(String subBiz);

    public T get(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        return instances.computeIfAbsent(key, k -> create(subBiz));
    }
}
