package g.n;

/**
 * Base of b and c_2; it has no members of its own.
 */
public class a_2 {
}
