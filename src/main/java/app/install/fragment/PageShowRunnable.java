package app.install.fragment;

import app.install.fragment.databinding.PagerBinding;

/**
 * Moves the owner's pager to the stored index with a smooth scroll, for posting to run later.
 */
public final class PageShowRunnable implements Runnable {
    public final PageSelectAction outer;
    public final int index;

    public PageShowRunnable(PageSelectAction outer, int index) {
        super();
        this.outer = outer;
        this.index = index;
    }
    @Override
    public final void run() {
        ((PagerBinding) this.outer.owner.binding.getValue()).pager.b(this.index, true);
    }

}
