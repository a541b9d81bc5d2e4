/*
 * TaskResultRunnable.run calls onResult with the result it was built with.
 */
package oaid;

/**
 * Receives a task's result on the services' handler thread.
 */
public interface TaskCallback {
    void onResult(TaskResult result);
}
