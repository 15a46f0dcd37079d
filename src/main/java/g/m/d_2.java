/*
 * Joins e_2 and l, and b() yields a nested a_2 joining both.
 */
package g.m;

import g.k.b.l;

public interface d_2<T, V> extends e_2<V>, l<T, V> {
    a_2<T, V> b();

    interface a_2<T, V> extends g.m.a_2<V>, l<T, V> {}
}
