package app.core;

public abstract class LoggerKt {
    public static final AppLogger loggerOf(Object receiver) {
        AppLogger.AppLoggerCompanion companion = AppLogger.Companion;
        Class type = receiver.getClass();
        return companion.forClass(type);
    }
}
