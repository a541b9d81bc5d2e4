/*
 * Checks that the cache key types compare and hash by content. Options must give the same equality
 * and digest whatever order the options were set in, and MultiTransformation must follow its list
 * order. digest() runs a key's updateDiskCacheKey into a fresh SHA-256 digest, so the bytes of two
 * keys can be compared. WRITE_KEY_AND_VALUE feeds an option's key bytes and then its value's text.
 * Named is a transformation that returns the resource untouched and keys only on its name.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CacheKeysTest {
    /**
     * For width set to 10, the digest receives the width option's key bytes and then the UTF-8
     * bytes of "10"; a null value would contribute the bytes of "null".
     */
    static final Option.CacheKeyUpdater WRITE_KEY_AND_VALUE = (keyBytes, value, digest) -> {
        digest.update(keyBytes);
        digest.update(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    };

    static byte[] digest(Key key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    static final class Named implements Transformation {
        final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
            return resource;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(name.getBytes(StandardCharsets.UTF_8));
        }

        /**
         * equals and hashCode follow only the name, so two separately built Named("a") compare
         * equal; the MultiTransformation equality checks depend on this.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Named && ((Named) o).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    @Test
    public void optionsDigestAndEqualityIgnoreTheOrderTheyWereSetIn() throws Exception {
        Option width = Option.of("width", 0, WRITE_KEY_AND_VALUE);
        Option height = Option.of("height", 0, WRITE_KEY_AND_VALUE);
        // The same two values are set in opposite order; equal objects and equal digests show that
        // insertion order leaks into neither.
        Options first = new Options().set(width, 10).set(height, 20);
        Options second = new Options().set(height, 20).set(width, 10);
        assertEquals(first, second);
        assertArrayEquals(digest(first), digest(second));
        // Changing one value, 20 to 21, must break equality.
        assertFalse(first.equals(new Options().set(width, 10).set(height, 21)));
        // An option that is not set gives its default; an explicit null overrides the default.
        Option quality = Option.ofKeyValue("quality", 90);
        assertEquals(90, new Options().get(quality));
        assertNull(new Options().set(quality, null).get(quality));
    }

    @Test
    public void multiTransformationDigestAndEqualityFollowTheListOrder() throws Exception {
        MultiTransformation ab = new MultiTransformation(new Named("a"), new Named("b"));
        MultiTransformation ba = new MultiTransformation(new Named("b"), new Named("a"));
        assertEquals(ab, new MultiTransformation(new Named("a"), new Named("b")));
        assertFalse(ab.equals(ba));
        assertArrayEquals(digest(ab), digest(new MultiTransformation(new Named("a"), new Named("b"))));
        // MessageDigest.isEqual compares the two arrays byte for byte, so swapping a and b must
        // change at least one byte of the digest.
        assertFalse(MessageDigest.isEqual(digest(ab), digest(ba)));
    }
}
