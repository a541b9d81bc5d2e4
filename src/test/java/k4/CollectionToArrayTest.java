/*
 * Checks CollectionToArray's two copies of a collection into an array: one into an array it sizes
 * itself, one into an array the caller gives. Empty input returns the shared EMPTY array. A size
 * larger than what the iterator yields trims the result to the elements read. A given array that
 * is big enough is filled in place with null after the last element, and one too small is replaced
 * by a new array of the same component type.
 */
package k4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CollectionToArrayTest {
    final List<String> items = Arrays.asList("a", "b");

    @Test
    public void copiesIntoASizedArray() {
        assertArrayEquals(new Object[]{"a", "b"}, CollectionToArray.toArray(items));
        assertSame(CollectionToArray.EMPTY, CollectionToArray.toArray(Collections.emptyList()));
        // A collection that yields fewer elements than its size gets an array trimmed to them.
        Collection<String> shortOne = new AbstractCollection<String>() {
            @Override
            public Iterator<String> iterator() {
                return items.iterator();
            }

            @Override
            public int size() {
                return 5;
            }
        };
        assertArrayEquals(new Object[]{"a", "b"}, CollectionToArray.toArray(shortOne));
    }

    @Test
    public void copiesIntoAGivenArray() {
        String[] roomy = {null, null, "x", "y"};
        assertSame(roomy, CollectionToArray.toArray(items, roomy));
        // After two elements roomy[2] becomes null to mark the end, and roomy[3] keeps "y".
        assertArrayEquals(new String[]{"a", "b", null, "y"}, roomy);
        // Too small: a new array of the same component type.
        Object[] grown = CollectionToArray.toArray(items, new String[1]);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[]{"a", "b"}, grown);
    }
}
