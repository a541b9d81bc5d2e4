/*
 * Three encode strategies; allValues returns them in declaration order, in a new array.
 */
package app.cache;

public enum EncodeStrategy {
    SOURCE,
    TRANSFORMED,
    NONE;
    
    public static EncodeStrategy[] allValues() {
        return new EncodeStrategy[]{SOURCE, TRANSFORMED, NONE};
    }

}
