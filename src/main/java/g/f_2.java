package g;

/**
 * Kotlin's Unit under the short name that the files call: one shared value, a.
 */
public final class f_2 {
    public static final f_2 a = new f_2();

    /**
     * Private, so a stays the only instance.
     */
    private f_2() {
    }
}
