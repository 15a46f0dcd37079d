package g.l;

import kotlin.internal.ProgressionUtilKt;

/**
 * An int progression: a is the first value, b the last one reached by whole steps of c.
 */
public class a_2 {
    public final int a;
    public final int b;
    public final int c;

    public a_2(int start, int endInclusive, int step) {
        this.a = start;
        // b is the last value reached: start 1, end 8 and step 3 give 7.
        this.b = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.c = step;
    }

    public boolean isEmpty() {
        return c > 0 ? a > b : a < b;
    }
}
