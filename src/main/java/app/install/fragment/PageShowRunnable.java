package app.install.fragment;

import mods.pocket.edition.SplashActivity;

/**
 * Moves the splash progress bar to the stored step with an animation, for posting to run later.
 */
public final class PageShowRunnable implements Runnable {
    public final SplashActivity activity;
    public final int index;

    public PageShowRunnable(SplashActivity activity, int index) {
        super();
        this.activity = activity;
        this.index = index;
    }
    @Override
    public final void run() {
        this.activity.bindingLazy.getValue().splashProgress.setProgressCompat(this.index, true);
    }

}
