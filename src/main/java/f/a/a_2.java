package f.a;

import java.io.Closeable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

/**
 * Kotlin's listOf and closeFinally under the short names that the files call.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static <T> List<T> f(T element) {
        return CollectionsKt.listOf(element);
    }
}
