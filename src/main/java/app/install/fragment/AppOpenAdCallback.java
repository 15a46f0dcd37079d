/*
 * Reacts to the full-screen events of an app-open ad by updating the shared static flags in
 * AppOpenAdHolder and handing control to the owning AppOpenManager. Showing sets adShowing.
 * Dismissal clears the stored ad and the flag, asks the manager to load again, then starts the
 * main activity. A failed show drops the ad and goes through the holder's interstitial path
 * instead, whose continuation also starts the main activity.
 */
package app.install.fragment;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import mods.pocket.edition.AppOpenManager;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenAdHolder.appOpenAd = null;
        AppOpenAdHolder.adShowing = false;
        // The reload is requested before navigating, so the next ad can be fetched while the main
        // activity opens.
        this.manager.loadAd();
        AppOpenManager.startMainActivity(this.manager);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that can't be displayed is dropped, so the next loadAd fetches a fresh one.
        AppOpenAdHolder.appOpenAd = null;
        Activity activity = this.manager.currentActivity;
        // If no interstitial is held, showAd runs StartMainCallback at once; otherwise it runs
        // after that interstitial closes or fails.
        AppOpenAdHolder.instance.showAd(activity, new StartMainCallback());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdHolder.adShowing = true;
    }

    private final class StartMainCallback implements Function0<Unit> {
        @Override
        public Unit invoke() {
            AppOpenManager.startMainActivity(AppOpenAdCallback.this.manager);
            return Unit.INSTANCE;
        }

        StartMainCallback() {
        }
    }
}
