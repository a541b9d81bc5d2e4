package oaid;

/**
 * What a task's createResult hands back to its callback.
 */
public interface TaskResult {
}
