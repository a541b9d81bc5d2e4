package oaid;

import android.content.Context;

/**
 * Cache stores key-value pairs.
 */
public abstract class AbstractKeyValueCache implements KeyValueStore {
    public Context mContext = null;
    // Last stored value.
    public volatile String cached = null;
    /**
     * True only while the most recent writeValue succeeded. Until then, get reads from storage
     * instead of the cache.
     */
    public volatile boolean lastWriteSucceeded = false;

    public AbstractKeyValueCache(Context context) {
        this.mContext = context;
    }

    @Override
    public synchronized String get(String keyName) {
        if (!lastWriteSucceeded) {
            // Reads do not fill cached, so every call goes to storage until a write succeeds.
            return readValue(keyName);
        }

        return cached;
    }

    @Override
    public synchronized void put(String keyName, String value) {
        // Null values are ignored. An equal value is skipped only after a successful write, so a
        // failed write is retried.
        if (value == null || (lastWriteSucceeded && value.equals(cached))) {
            return;
        }

        boolean success = writeValue(keyName, value);
        lastWriteSucceeded = success;
        // Stored even when the write failed, but get ignores it while lastWriteSucceeded is false.
        cached = value;
    }

    public abstract String readValue(String keyName);

    public abstract boolean writeValue(String keyName, String value);
}
