/*
 * Runs a task's createResult on the thread that executes it, normally a worker from
 * BaseTask.start. When the task has a callback, it then posts the result to the services' Handler.
 */
package oaid;

import android.os.Handler;

public class TaskRunnable implements Runnable {

    public final BaseTask task;

    public TaskRunnable(BaseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        TaskResult result = this.task.createResult();
        if (this.task.callback != null) {
            Handler handler = this.task.services.getHandler();
            // The result reaches the Handler's thread only through this post. With no callback,
            // the result is dropped.
            handler.post(new TaskResultRunnable(this, result));
        }
    }
}
