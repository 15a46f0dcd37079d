package g.g;

import kotlin.collections.IntIterator;

/**
 * Kotlin's IntIterator under the short name that the files call: a() gives the next int.
 */
public abstract class h_2 extends IntIterator {
    public abstract int a();

    @Override
    public final int nextInt() {
        return a();
    }
}
