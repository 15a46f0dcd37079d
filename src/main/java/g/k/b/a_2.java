package g.k.b;

/**
 * Kotlin's Function0 under the short name that the files call. It extends the raw type, as the
 * files implement it with an invoke() that returns Object.
 */
public interface a_2<R> extends kotlin.jvm.functions.Function0 {
}
