/*
 * Names each log file with the parent's name for that level and time, plus .log.
 */
package app.core;

import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

public final class LogFileNameGenerator extends DateFileNameGenerator {

    @Override
    public String generateFileName(int level, long date) {
        return super.generateFileName(level, date) + ".log";
    }

}
