/*
 * Generic interface that adds nothing beyond what it inherits from c_2.
 */
package g.m;

public interface b<T> extends c_2 {}
