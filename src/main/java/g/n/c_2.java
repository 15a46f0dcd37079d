/*
 * Subclass of b that adds no fields or methods.
 */
package g.n;

public class c_2 extends b {}
