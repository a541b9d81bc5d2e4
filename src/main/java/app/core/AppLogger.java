package app.core;

import app.info.AppInfo;
import app.info.StringRes;

import com.example.shortplay.App;

import logfile.FileLogs;

import logging.LogFactory;
import logging.LogSource;

import java.util.ArrayList;

public final class AppLogger {
    public final LogSource.Logger delegate;

    public AppLogger(String tag) {
        this.delegate = LogFactory.create("TAG- " + tag + " - ");
    }

    public final void logInfo(String msg) {
        this.delegate.info(msg);
    }

    public final void logWarning(String msg) {
        this.delegate.warn(msg);
    }

    public final void logError(Throwable error) {
        this.delegate.error(error);
    }

    public final void logDebug(String msg) {
        this.delegate.debug(msg);
    }

    public final void logVerbose(String msg) {
        this.delegate.verbose(msg);
    }

    public final void logAssert(String msg) {
        this.delegate.wtf(msg);
    }

    public static final AppLogger getDefault() {
        return defaultLogger;
    }

    public static final void setDefault(AppLogger logger) {
        defaultLogger = logger;
    }

    public static AppLogger defaultLogger;

    public static final AppLogger.AppLoggerCompanion Companion = new AppLoggerCompanion();

    public static final class AppLoggerCompanion {
        public final AppLogger forClass(Class classz) {
            return new AppLogger(classz.getSimpleName());
        }

        public final void logAppInfo(App context) {
            try {
                AppLogger logger = AppLogger.getDefault();
                logger.logInfo("----------------------------------------------");
                logger = AppLogger.getDefault();
                logger.logInfo("name: " + context.getString(StringRes.appName));
                logger = AppLogger.getDefault();
                logger.logInfo("packageName: " + context.getPackageName());
                logger = AppLogger.getDefault();
                logger.logInfo("debug: " + AppInfo.INSTANCE.isDebug());
                logger = AppLogger.getDefault();
                logger.logInfo((new StringBuilder()).append("versionName: ")
                        .append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName).toString());
                logger = AppLogger.getDefault();
                logger.logInfo("----------------------------------------------");
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public final void init(App context) {
            ArrayList printers = new ArrayList();
            printers.add(new DebugLogTree());
            printers.add(new QuietLogTree());
            printers.add(new FileLogs.Builder(context.getCacheDir().getAbsolutePath())
                    .tree(new FileLogTree()).build());
            LogFactory.setMinLevel(Integer.MIN_VALUE);
            AppLogger logger = new AppLogger("Default");
            AppLogger.setDefault(logger);
            this.logAppInfo(context);
        }

        public AppLoggerCompanion() {
        }

        // Rethrows any throwable, checked ones included, without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
