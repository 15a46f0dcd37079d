package g;

/**
 * Kotlin's Lazy under the short name that the files call; f.a.a_2.e makes one.
 */
public interface a_2<T> {
    T getValue();
}
