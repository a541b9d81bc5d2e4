package app.core;

import logtree.BaseLogTree;

public final class QuietLogTree extends BaseLogTree {
    public QuietLogTree() {
        super(true);
    }

    @Override
    public void log(int level, String tag, String msg) {
    }
}
