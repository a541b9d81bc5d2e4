package app.core;

import logname.FileNameGenerator;

public final class FileLogTree extends FileNameGenerator {

    @Override
    public String fileName(int level, long date) {
        return super.fileName(level, date) + ".log";
    }

}
