/*
 * An Android printer that prints nothing, because its println ignores every message.
 */
package app.core;

import com.elvishew.xlog.printer.AndroidPrinter;

public final class QuietLogTree extends AndroidPrinter {
    public QuietLogTree() {
        super(true);
    }

    @Override
    public void println(int level, String tag, String msg) {
    }
}
