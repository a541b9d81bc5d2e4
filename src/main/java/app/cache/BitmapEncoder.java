/*
 * Extends file encoding with a per-options choice of encode strategy.
 */
package app.cache;

public interface BitmapEncoder extends FileEncoder {
    EncodeStrategy getEncodeStrategy(Options options);
}
