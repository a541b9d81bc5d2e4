/*
 * Five data sources; allValues builds a new array in declaration order each time it is called.
 */
package app.cache;

public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE;
    
    public static DataSource[] allValues() {
        return new DataSource[]{
		LOCAL,
		REMOTE,
		DATA_DISK_CACHE,
		RESOURCE_DISK_CACHE,
		MEMORY_CACHE};
    }
    
}
