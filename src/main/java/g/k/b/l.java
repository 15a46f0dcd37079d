package g.k.b;

/**
 * Kotlin's Function1 under the short name that the files call: they implement c, and invoke
 * hands on to it.
 */
public interface l<P, R> extends kotlin.jvm.functions.Function1 {
    Object c(Object p);

    /**
     * Kotlin callers reach the code through Function1, while implementations only write c.
     */
    @Override
    default Object invoke(Object p) {
        return c(p);
    }
}
