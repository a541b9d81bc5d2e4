package oaid;

/**
 * Keeps string values by key name.
 */
public interface KeyValueStore {
    String get(String keyName);

    void put(String keyName, String value);
}
