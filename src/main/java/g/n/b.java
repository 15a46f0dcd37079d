/*
 * Subclass of a_2 that adds no fields or methods.
 */
package g.n;

public class b extends a_2 {}
