package g.l;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/**
 * Steps from first toward last by step and returns last itself, so last must be reachable from
 * first by whole steps. For example, 1, 7, 3 yields 1, 4, 7.
 */
public final class b extends IntIterator {
    public final int d;
    public final int a;
    public boolean b;
    public int c;

    public b(int first, int last, int step) {
        this.d = step;
        this.a = last;
        boolean hasElements = true;
        // The range is empty when first is already past last in the stepping direction. In that
        // case the cursor parks on last with b false, so nextInt() throws right away.
        if (step > 0 ? first > last : first < last) {
            hasElements = false;
        }
        b = hasElements;
        c = !hasElements ? last : first;
    }

    @Override
    public int nextInt() {
        int value = this.c;
        if (value == a) {
            if (!b) {
                throw new NoSuchElementException();
            }
            b = false;
        } else {
            this.c = d + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return b;
    }
}
