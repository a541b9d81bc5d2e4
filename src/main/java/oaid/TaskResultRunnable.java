/*
 * Pairs a result with the TaskRunnable that produced it; run() passes the result to that
 * runnable's task callback, on whatever thread runs it.
 */
package oaid;

/**
 * Hands a task's result to its callback; posted through the services' handler.
 */
public class TaskResultRunnable implements Runnable {

    public final TaskRunnable owner;
    public final TaskResult result;

    public TaskResultRunnable(TaskRunnable owner, TaskResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.task.callback.onResult(result);
    }
}
