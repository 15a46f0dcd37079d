package g.k.c;

/**
 * Kotlin's Lambda under the short name that the files call.
 */
public abstract class h_2 extends kotlin.jvm.internal.Lambda {
    /**
     * arity is the number of parameters that invoke takes.
     */
    public h_2(int arity) {
        super(arity);
    }
}
