/*
 * Creates an AppLogger tagged with the simple class name of the given object.
 */
package app.core;

public abstract class LoggerKt {
    public static final AppLogger loggerOf(Object receiver) {
        return AppLogger.Companion.forClass(receiver.getClass());
    }
}
