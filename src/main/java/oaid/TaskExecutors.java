/*
 * Two fixed pools are built once, at class load: MAIN runs queued work one at a time in submission
 * order, and WORKER runs up to three at once.
 */
package oaid;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A single-thread executor for ordered work and a small pool that runs the tasks.
 */
public final class TaskExecutors {
    private static final ThreadPoolExecutor MAIN = newExecutor(1);
    private static final ThreadPoolExecutor WORKER = newExecutor(3);

    private static ThreadPoolExecutor newExecutor(int threads) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Core size equals max and the queue is unbounded, so extra work waits instead of adding
        // threads; even core threads stop after 30 idle seconds.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolExecutor getMainExecutor() {
        return MAIN;
    }

    public static ThreadPoolExecutor getWorkerExecutor() {
        return WORKER;
    }
}
