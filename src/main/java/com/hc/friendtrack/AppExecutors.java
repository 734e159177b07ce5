/*
 * Runs network work on three shared threads; tasks beyond three wait in the pool's unbounded
 * queue, in order.
 */
package com.hc.friendtrack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final ExecutorService networkIO = Executors.newFixedThreadPool(3);

    public static void runNetworkIO(Runnable runnable) {
        networkIO.execute(runnable);
    }
}
