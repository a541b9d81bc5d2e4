package app.core;

import app.info.AppInfo;

import logtree.BaseLogTree;

public final class DebugLogTree extends BaseLogTree {

    public DebugLogTree() {
        super(true);
    }

    @Override
    public void log(int level, String tag, String message) {
        if (AppInfo.INSTANCE.isDebug()) {
            super.log(level, tag, message);
        }
    }
}
