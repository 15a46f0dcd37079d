package g.n;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions under the short names that the files call: a is contains (bit 2 of
 * defaults leaves ignoreCase at its default, false), b is lastIndex.
 */
public final class e_2 {
    private e_2() {
    }

    public static boolean a(CharSequence text, CharSequence other, boolean ignoreCase, int defaults) {
        return StringsKt.contains(text, other, (defaults & 2) == 0 && ignoreCase);
    }

    public static int b(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }
}
