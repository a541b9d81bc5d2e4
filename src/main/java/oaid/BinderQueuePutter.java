/*
 * Hands a binder received by OpenIdServiceConnection to that connection's queue, off the callback
 * thread, so a waiting waitForBinder call can take it.
 */
package oaid;

import android.os.IBinder;

public class BinderQueuePutter implements Runnable {

    public final OpenIdServiceConnection owner;
    public final IBinder binder;

    public BinderQueuePutter(OpenIdServiceConnection owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public void run() {
        try {
            // The queue is unbounded, so put does not wait for space, and an interrupt only logs a
            // stack trace while the binder is lost.
            OpenIdServiceConnection.binderQueue(owner).put(binder);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
