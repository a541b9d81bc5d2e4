package oaid;

/**
 * A service a task can reach through BaseTask; the tasks call none of its members yet.
 */
public class Tracker {
}
