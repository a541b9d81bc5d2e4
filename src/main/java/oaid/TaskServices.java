/*
 * Builds each service once, when a TaskServices is constructed, and keeps it in public final
 * fields that the getters return unchanged. Every caller of one TaskServices therefore shares the
 * same instances for its whole life.
 */
package oaid;

import android.os.Handler;
import android.os.Looper;

/**
 * The services a BaseTask reaches: the handler that results are posted back through, and one
 * instance of each service.
 */
public class TaskServices {
    /**
     * Tied to the main looper, so a TaskResultRunnable posted here calls the task's callback on
     * the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Tracker tracker = new Tracker();
    public final Settings settings = new Settings();
    public final Storage storage = new Storage();
    public final NetworkClient network = new NetworkClient();
    public final Logger logger = new Logger();
    public final Clock clock = new Clock();
    public final Scheduler scheduler = new Scheduler();

    public Handler getHandler() {
        return handler;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public Settings getSettings() {
        return settings;
    }

    public Storage getStorage() {
        return storage;
    }

    public NetworkClient getNetwork() {
        return network;
    }

    public Logger getLogger() {
        return logger;
    }

    public Clock getClock() {
        return clock;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }
}
