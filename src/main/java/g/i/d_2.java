package g.i;

/**
 * Holds the nested key type b that h.a.a_2 implements.
 */
public interface d_2 {
    /**
     * Has no members; h.a.a_2 uses it only as a type.
     */
    interface b<E> {
    }
}
