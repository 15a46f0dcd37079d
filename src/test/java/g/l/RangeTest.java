/*
 * Checks the iteration of b and the emptiness and equality of c_2 against expected values.
 */
package g.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

public class RangeTest {
    @Test
    public void iteratorStepsFromFirstToLast() {
        // From 1 to 7 in steps of 3, the test expects 1, 4 and 7; 7 is reached exactly, so it is
        // included.
        b iterator = new b(1, 7, 3);
        List<Integer> values = new ArrayList<>();
        while (iterator.hasNext()) {
            values.add(iterator.next());
        }
        assertEquals(Arrays.asList(1, 4, 7), values);
    }

    @Test(expected = NoSuchElementException.class)
    public void iteratorOfAnEmptyRangeThrows() {
        // A start of 1 above an end of 0 with step 1 is expected to yield nothing, so nextInt must
        // throw NoSuchElementException.
        b iterator = new b(1, 0, 1);
        assertFalse(iterator.hasNext());
        iterator.nextInt();
    }

    @Test
    public void emptyRangesAreEqualAndOthersByBounds() {
        assertTrue(new c_2(1, 0).isEmpty());
        assertFalse(new c_2(1, 1).isEmpty());
        // Two empty ranges with different bounds, 1..0 and 5..2, are expected to be equal and to
        // hash alike, while non-empty ones compare by their bounds.
        assertEquals(new c_2(1, 0), new c_2(5, 2));
        assertEquals(new c_2(1, 0).hashCode(), new c_2(5, 2).hashCode());
        assertEquals(new c_2(1, 3), new c_2(1, 3));
        assertNotEquals(new c_2(1, 3), new c_2(1, 4));
        // An empty range never equals a non-empty one, even when both have the same start.
        assertNotEquals(new c_2(1, 0), new c_2(1, 1));
    }
}
