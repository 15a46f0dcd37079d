/*
 * Supplies a callable whose invoke returns one shared value, with two prebuilt instances for
 * arities 0 and 1.
 */
package unnamed;

import g.f_2;
import g.k.b.a_2;
import g.k.c.h_2;

public final class UnitFunction extends h_2 implements a_2<f_2> {
    public static final UnitFunction ZERO_ARITY = new UnitFunction(0);
    public static final UnitFunction ONE_ARITY = new UnitFunction(1);
    public final int arity;

    @Override
    public final Object invoke() {
        // Every known selector yields the same singleton result
        switch (this.arity)
        {
            case 0:
                return f_2.a;
            case 1:
                return f_2.a;
        }

        // Any arity other than 0 or 1 reaches here, and throwing null raises a
        // NullPointerException.
        throw null;
    }

    public UnitFunction(int arity) {
        super(0);
        this.arity = arity;
    }
}
