/*
 * Holds one shared instance of d_2.b for Object, kept in the static field a.
 */
package h.a;

import g.i.d_2;

public final class a_2 implements d_2.b<Object> {
    public static final a_2 a = new a_2();
}
