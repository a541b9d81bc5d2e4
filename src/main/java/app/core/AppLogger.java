/*
 * Wraps an XLog Logger under a per-name tag and sets up XLog for the whole app. init installs
 * three printers, creates the default logger and then prints a block of app details through it, so
 * getDefault returns null until init has run. Instances are made through Companion.forClass, which
 * tags them with a class's simple name, and the short-form methods forward to the longer log
 * methods.
 */
package app.core;

import app.info.AppInfo;
import app.info.StringRes;

import com.example.shortplay.App;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;


import java.util.ArrayList;

public final class AppLogger {
    public final Logger delegate;

    public AppLogger(String tag) {
        // For a tag of Main the final tag reads "TAG- Main - ".
        this.delegate = XLog.tag("TAG- " + tag + " - ").build();
    }

    public final void logInfo(String msg) {
        this.delegate.i(msg);
    }

    public final void logWarning(String msg) {
        this.delegate.w(msg);
    }

    /**
     * Passes the Throwable itself so XLog formats its stack trace.
     */
    public final void logError(Throwable error) {
        this.delegate.e(error);
    }

    public final void logDebug(String msg) {
        this.delegate.d(msg);
    }

    public final void logVerbose(String msg) {
        this.delegate.v(msg);
    }

    public final void logAssert(String msg) {
        this.delegate.e(msg);
    }

    // Short call forms used by callers
    public final void d(String msg) {
        logDebug(msg);
    }

    public final void debug(String msg) {
        logDebug(msg);
    }

    public final void e(Throwable error) {
        logError(error);
    }

    public final void warning(String msg) {
        logWarning(msg);
    }

    public static final AppLogger getDefault() {
        return defaultLogger;
    }

    public static final void setDefault(AppLogger logger) {
        defaultLogger = logger;
    }

    /**
     * Set by init or setDefault; logAppInfo reads it without a null check, so it has to be set
     * first.
     */
    public static AppLogger defaultLogger;

    public static final AppLogger.AppLoggerCompanion Companion = new AppLoggerCompanion();

    public static final class AppLoggerCompanion {
        public final AppLogger forClass(Class clazz) {
            return new AppLogger(clazz.getSimpleName());
        }

        public final void logAppInfo(App context) {
            try {
                AppLogger logger = AppLogger.getDefault();
                logger.logInfo("----------------------------------------------");
                logger.logInfo("name: " + context.getString(StringRes.appName));
                logger.logInfo("packageName: " + context.getPackageName());
                logger.logInfo("debug: " + AppInfo.INSTANCE.isDebug());
                // getPackageInfo can throw the checked NameNotFoundException, which the catch
                // below rethrows unchanged.
                logger.logInfo((new StringBuilder()).append("versionName: ")
                        .append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName).toString());
                logger.logInfo("----------------------------------------------");
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public final void init(App context) {
            // Every message goes to all three printers: the debug-only logcat printer, a printer
            // that drops everything, and a file printer writing into the app cache directory with
            // names from LogFileNameGenerator.
            ArrayList printers = new ArrayList();
            printers.add(new DebugLogTree());
            printers.add(new QuietLogTree());
            printers.add(new FilePrinter.Builder(context.getCacheDir().getAbsolutePath())
                    .fileNameGenerator(new LogFileNameGenerator()).build());
            // LogLevel.ALL lets every level through, leaving any filtering to the printers.
            XLog.init(LogLevel.ALL, (Printer[]) printers.toArray(new Printer[0]));
            // The default logger has to exist before logAppInfo runs, because that method reads
            // it.
            AppLogger.setDefault(new AppLogger("Default"));
            this.logAppInfo(context);
        }

        public AppLoggerCompanion() {
        }

        // Rethrows any throwable, checked ones included, without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable leaves as it is;
            // the RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }

}
