package g.m;

/**
 * Marker interface for a value of type V; e_2 and d_2.a_2 extend it.
 */
public interface a_2<V> {
}
