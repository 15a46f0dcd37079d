/*
 * Stateless callback kept as one shared INSTANCE; invoke has no side effects and returns g.f_2.a,
 * so the close-button ad call triggers nothing afterwards.
 */
package app.install.fragment;

public final class DownloadClickListener$Finish extends g.k.c.h_2 implements g.k.b.a_2<g.f_2>
{
    public static final DownloadClickListener$Finish INSTANCE = new DownloadClickListener$Finish();

    public DownloadClickListener$Finish() {
        super(0);
    }

    @Override
    public Object invoke() {
        return g.f_2.a;
    }
}
