/*
 * Defines the common shape of a background task: a task gets its collaborators from a shared
 * TaskServices object, builds its result on the worker executor, and hands the result back through
 * a Handler. Subclasses supply createResult and getTag. They may override prepare, which start
 * calls on the caller's thread before handing the task to the worker pool.
 */
package oaid;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Base class for background tasks.
 */

public abstract class BaseTask {
    public final TaskServices services;
    public final TaskCallback callback;

    /**
     * The services object supplies every getter below except the SDK name and the two executors.
     * The callback may be null, in which case TaskRunnable computes the result but posts nothing.
     */
    public BaseTask(TaskServices services, TaskCallback callback) {
        this.services = services;
        this.callback = callback;
    }

    public abstract TaskResult createResult();

    public abstract String getTag();

    public String getSdkName() {
        return SdkEnvironment.getInstance().getSdkName();
    }

    public Tracker getTracker() {
        return this.services.getTracker();
    }

    public Settings getSettings() {
        return this.services.getSettings();
    }

    public Storage getStorage() {
        return this.services.getStorage();
    }

    public NetworkClient getNetwork() {
        return this.services.getNetwork();
    }

    public Logger getLogger() {
        return this.services.getLogger();
    }

    public Clock getClock() {
        return this.services.getClock();
    }

    public Scheduler getScheduler() {
        return this.services.getScheduler();
    }

    public ThreadPoolExecutor getMainExecutor() {
        return TaskExecutors.getMainExecutor();
    }

    public ThreadPoolExecutor getWorkerExecutor() {
        return TaskExecutors.getWorkerExecutor();
    }

    public void prepare() {
    }

    /**
     * prepare runs synchronously first, so any state it sets up is in place before createResult
     * can run on a worker thread.
     */
    public void start() {
        prepare();
        getWorkerExecutor().execute(new TaskRunnable(this));
    }
}
