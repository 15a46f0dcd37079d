/*
 * Stateless callback kept as one shared INSTANCE; invoke only returns g.f_2.a, so the
 * download-button ad call has no follow-up action.
 */
package app.install.fragment;

public final class DownloadClickListener$Ignore extends g.k.c.h_2 implements g.k.b.a_2<g.f_2>
{
    public static final DownloadClickListener$Ignore INSTANCE = new DownloadClickListener$Ignore();

    public DownloadClickListener$Ignore() {
        super(0);
    }

    @Override
    public Object invoke() {
        return g.f_2.a;
    }
}
