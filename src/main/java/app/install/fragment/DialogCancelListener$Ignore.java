/*
 * Stateless no-argument callback kept as one shared INSTANCE; invoke has no side effects and only
 * returns g.f_2.a.
 */
package app.install.fragment;

public final class DialogCancelListener$Ignore extends g.k.c.h_2 implements g.k.b.a_2<g.f_2>
{
    public static final DialogCancelListener$Ignore INSTANCE = new DialogCancelListener$Ignore();

    public DialogCancelListener$Ignore() {
        super(0);
    }

    @Override
    public Object invoke() {
        return g.f_2.a;
    }
}
