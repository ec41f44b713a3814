// Stand-in for the VOD player SDK's prefetcher: the player has no disk cache here, so tasks are only queued
// (and dropped by removeAll).
package com.kwai.video.ksvodplayerkit.prefetcher;

import java.util.ArrayList;
import java.util.List;

public class KSPrefetcher {
    private static final KSPrefetcher INSTANCE = new KSPrefetcher();
    private final List<NomalPrefetchModel> tasks = new ArrayList<>();

    public static KSPrefetcher getInstance() {
        return INSTANCE;
    }

    public synchronized void addTask(NomalPrefetchModel model) {
        tasks.add(model);
    }

    public synchronized void removeAll() {
        tasks.clear();
    }
}
