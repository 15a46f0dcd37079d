package app.install.fragment;

import mods.pocket.edition.SplashActivity;

/**
 * Moves the splash progress bar to the stored step with an animation, for posting to run later.
 */
public final class PageShowRunnable implements Runnable {
    public final SplashActivity outer;
    public final int index;

    public PageShowRunnable(SplashActivity outer, int index) {
        super();
        this.outer = outer;
        this.index = index;
    }
    @Override
    public final void run() {
        this.outer.bindingLazy.getValue().splashProgress.setProgressCompat(this.index, true);
    }

}
