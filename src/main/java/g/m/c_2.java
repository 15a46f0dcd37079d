package g.m;

/**
 * Marker interface that b extends.
 */
public interface c_2 {
}
