/*
 * Names one option by a non-empty key, with a default value and an updater that writes the option
 * into a cache key digest. equals and hashCode use only the key. So two options with the same key
 * but different defaults or updaters count as the same map key inside Options. Key bytes are
 * encoded lazily and kept for reuse.
 */
package app.cache;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class Option {

    public final String key;
    public final Object value;
    public final CacheKeyUpdater updater;
    /**
     * Filled on the first getKeyBytes call. It is volatile so other threads see the written array;
     * if two threads race, both encode the same key and either result serves.
     */
    public volatile byte[] keyBytes;

    public Option(String key, Object value, CacheKeyUpdater updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    public static Option of(String key, Object value, CacheKeyUpdater updater) {
        return new Option(key, value, updater);
    }

    public static CacheKeyUpdater noOpUpdater() {
        return NO_OP_UPDATER;
    }


    /**
     * A shared updater that leaves the digest unchanged, so options built by ofKey or ofKeyValue
     * add nothing to cache keys.
     */
    public static final CacheKeyUpdater NO_OP_UPDATER = new CacheKeyUpdater() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
            // Do nothing
        }
    };


    public static Option ofKey(String key) {
        return new Option(key, null, noOpUpdater());
    }

    public static Option ofKeyValue(String key, Object value) {
        return new Option(key, value, noOpUpdater());
    }

    public Object getValue() {
        return value;
    }

    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    /**
     * Hands the updater the value passed in, not this option's default field, together with the
     * cached key bytes.
     */
    public void updateDigest(Object value, MessageDigest digest) {
        updater.update(getKeyBytes(), value, digest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    public interface CacheKeyUpdater {
        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }
}
