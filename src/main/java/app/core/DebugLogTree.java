/*
 * Prints log messages to Android's logcat, but only while AppInfo reports a debug build; otherwise
 * each message is dropped.
 */
package app.core;

import app.info.AppInfo;

import com.elvishew.xlog.printer.AndroidPrinter;

public final class DebugLogTree extends AndroidPrinter {

    public DebugLogTree() {
        super(true);
    }

    @Override
    public void println(int level, String tag, String message) {
        if (AppInfo.INSTANCE.isDebug()) {
            super.println(level, tag, message);
        }
    }
}
