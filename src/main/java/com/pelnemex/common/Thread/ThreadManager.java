/*
 * Hands out process-wide executors that are created once in static fields. There is an unbounded
 * pool for long work, a three-thread pool for short work, one shared single thread, and single
 * threads cached by name.
 */
package com.pelnemex.common.Thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared thread pools: long tasks, short tasks and one ordered single thread. */
public class ThreadManager {
    private static final ExecutorService LONG_POOL = Executors.newCachedThreadPool();
    /**
     * At most three tasks run at once; extra tasks wait in the pool's queue.
     */
    private static final ExecutorService SHORT_POOL = Executors.newFixedThreadPool(3);
    private static final ExecutorService SINGLE_POOL = Executors.newSingleThreadExecutor();
    /**
     * Guarded by the synchronized getter. The same name always returns the same executor, so its
     * tasks run one at a time in submission order, while tasks under different names can run in
     * parallel.
     */
    private static final Map<String, ExecutorService> NAMED_SINGLE_POOLS = new HashMap<>();

    public static ExecutorService getLongPool() {
        return LONG_POOL;
    }

    public static ExecutorService getShortPool() {
        return SHORT_POOL;
    }

    public static ExecutorService getSinglePool() {
        return SINGLE_POOL;
    }

    /** One ordered single thread per name. */
    public static synchronized ExecutorService getSinglePool(String name) {
        ExecutorService pool = NAMED_SINGLE_POOLS.get(name);
        if (pool == null) {
            pool = Executors.newSingleThreadExecutor();
            NAMED_SINGLE_POOLS.put(name, pool);
        }
        return pool;
    }
}
