package oaid;

import java.util.HashMap;

/**
 * Keeps values in memory only, for when persistence is disabled or unavailable.
 */
public class DefaultKeyValueStore implements KeyValueStore {
    public final HashMap<String, String> values = new HashMap<>();

    @Override
    public synchronized String get(String keyName) {
        return values.get(keyName);
    }

    @Override
    public synchronized void put(String keyName, String value) {
        if (value != null) {
            values.put(keyName, value);
        }
    }
}
