/*
 * Closed range with step 1 that counts as empty when a exceeds b. All empty ranges equal each
 * other and hash to -1, while non-empty ranges compare and hash by both a and b.
 */
package g.l;

public final class c_2 extends a_2 {
    static {
        new c_2(1, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof c_2) {
            // Two empty ranges such as 1..0 and 5..3 skip the bound check and are equal.
            if (!isEmpty() || !((c_2) o).isEmpty()) {
                int first = this.a;
                a_2 other = (c_2) o;
                if (first != other.a || b != other.b) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: the range shown as 2..4 hashes to 2 * 31 + 4 = 66.
        return isEmpty() ? -1 : a * 31 + b;
    }

    @Override
    public boolean isEmpty() {
        return a > b;
    }

    @Override
    public String toString() {
        return a + ".." + b;
    }

    public c_2(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}
