/*
 * Bridges the asynchronous service-binding callback to a blocking wait. onServiceConnected hands
 * the binder to a private executor, which puts it in a queue that waitForBinder polls. Each
 * instance supports a single wait.
 */
package oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Service connection to Heytap OpenID service.
 */

public class OpenIdServiceConnection implements ServiceConnection {
    public final LinkedBlockingQueue binderQueue;
    public final ThreadPoolExecutor executor;
    public boolean waitedForBinder = false;

    public OpenIdServiceConnection() {
        BlockingQueue blockingQueue = new LinkedBlockingQueue(10);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // No idle core threads and at most three workers, with up to ten queued tasks. Once both
        // are full, further binder deliveries are silently discarded.
        this.executor = new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, blockingQueue, discardPolicy);
        this.binderQueue = new LinkedBlockingQueue();
    }

    /**
     * A second call throws IllegalStateException. Create a new connection for each bind.
     */
    public IBinder waitForBinder() throws InterruptedException {
        if(waitedForBinder) {
            throw new IllegalStateException();
        }
        this.waitedForBinder = true;
        // Returns null if no binder arrives within 5 seconds.
        return (IBinder) this.binderQueue.poll(5L, TimeUnit.SECONDS);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Posts the binder to the executor and returns immediately, so the callback thread never
        // blocks on the queue.
        this.executor.execute(new BinderQueuePutter(this, binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    public static LinkedBlockingQueue binderQueue(OpenIdServiceConnection receiver) {
        return receiver.binderQueue;
    }
}
