package oaid;

import android.os.Handler;

public class TaskRunnable implements Runnable {

    public final BaseTask task;

    public TaskRunnable(BaseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        System.currentTimeMillis();
        // Computed on this worker thread. The result is posted through the services' handler only
        // if there is a callback; otherwise it is dropped.
        TaskResult createResult = this.task.createResult();
        if (this.task.callback != null) {
            Handler handler = this.task.services.getHandler();
            handler.post(new TaskResultRunnable(this, createResult));
        }
        System.currentTimeMillis();
    }
}
