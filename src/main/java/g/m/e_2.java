/*
 * Interface that extends a_2 and declares no members of its own.
 */
package g.m;

public interface e_2<V> extends a_2<V> {}
