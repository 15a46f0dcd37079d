/*
 * Shows app-open ads when the whole app comes to the foreground and moves the user from the splash
 * screen to MainActivity. Activity lifecycle callbacks keep currentActivity pointing at the latest
 * started or resumed activity. The process ON_START event runs showAdIfAvailable, which shows the
 * cached app-open ad if it is still fresh. Otherwise it may fall back to an interstitial or go
 * straight to MainActivity, and then it requests a new ad through loadAd. State is shared through
 * the static fields of AppOpenAdHolder, and both ad paths need currentActivity to be set before
 * they run.
 */
package mods.pocket.edition;

import app.install.fragment.AppOpenAdCallback;
import app.install.fragment.AppOpenAdHolder;
import app.install.fragment.AppOpenAdHolder.LoadCallback;
import app.install.fragment.AppOpenAdHolder.ShowCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import g.f_2;
import g.k.c.g_2;
import g.k.c.h_2;

import java.util.Date;
import java.util.Objects;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Local class name of the activity that was current at the last showAdIfAvailable call;
     * startMainActivity checks it, so while it is still empty no navigation happens.
     */
    public String currentActivityName = "";
    /**
     * Latest started or resumed activity; it is null until the first such callback, and no pause,
     * stop or destroy callback clears it.
     */
    public Activity currentActivity;
    /**
     * False until the first showAdIfAvailable call finishes, so on that first pass without a
     * loaded ad the fallback is skipped and only a load is requested.
     */
    public boolean hasStarted;
    public final MyApp app;

    /**
     * Compares wall-clock milliseconds against 4 × 60 × 60 × 1000 = 14400000; an ad loaded 3 hours
     * ago passes, and one loaded 5 hours ago fails even though appOpenAd is still set.
     */
    public final boolean isAdAvailable() {
        // An ad counts as available only if it was loaded less than 4 hours ago
        return AppOpenAdHolder.appOpenAd != null && new Date().getTime() - AppOpenAdHolder.loadTime < 14400000L;
    }

    /**
     * Requests a new app-open ad for the current activity unless a fresh one is held; the result
     * arrives later through loadCallback, which either stores the ad or, on the splash screen,
     * falls back to an interstitial.
     */
    public final void loadAd() {
        // Nothing to do while a fresh ad is still loaded
        if (isAdAvailable()) {
            return;
        }

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest request = requestBuilder.build();
        // Read once for the request itself; the callbacks below read currentActivity again when
        // they fire, so they see whichever activity is current at that moment.
        Activity activity = currentActivity;

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                g_2.e(error, "p0");
                Activity current = AppOpenManager.this.currentActivity;
                // Only the splash screen waits for the ad, so move on from there
                if (current != null && current instanceof SplashActivity) {
                    g_2.c(current);
                    // Wraps startMainActivity so it can either run at once or be handed to
                    // ShowCallback together with the splash activity.
                    final class StartMainAction extends h_2 implements g.k.b.a_2<f_2> {
                        @Override
                        public f_2 invoke() {
                            AppOpenManager.startMainActivity(AppOpenManager.this);
                            return f_2.a;
                        }

                        public StartMainAction() {
                            super(0);
                        }
                    }
                    StartMainAction callback = new StartMainAction();
                    g_2.e(current, "activity");
                    g_2.e(callback, "callback");
                    InterstitialAd fullScreenAd = AppOpenAdHolder.interstitialAd;
                    // Show the preloaded full-screen ad, or continue right away and load one for later
                    if (fullScreenAd == null) {
                        // Navigation comes first, and the interstitial load that follows only
                        // prepares an ad for a later fallback.
                        callback.invoke();
                        g_2.e(current, "ctx");
                        if (AppOpenAdHolder.interstitialAd == null) {
                            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                            InterstitialAd.load(current, "YOUR_FULLSCREEN_AD_UNIT_ID", adRequestBuilder.build(),
                                    new LoadCallback());
                        }
                    } else {
                        g_2.c(fullScreenAd);
                        // The content callback is attached before show() so it is in place for the
                        // interstitial's full-screen events.
                        fullScreenAd.setFullScreenContentCallback(new ShowCallback(current, callback));
                        InterstitialAd shownAd = AppOpenAdHolder.interstitialAd;
                        g_2.c(shownAd);
                        shownAd.show(current);
                    }
                }
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                g_2.e(ad, "ad");
                // Kept in a static field so isAdAvailable and showAdIfAvailable see it from any
                // activity.
                AppOpenAdHolder.appOpenAd = ad;
                // Store the time the ad has been loaded
                AppOpenAdHolder.loadTime = new Date().getTime();
                AppOpenManager manager = AppOpenManager.this;
                Activity current = manager.currentActivity;
                // Show it right away only while the splash screen is up
                if (current != null && current instanceof SplashActivity) {
                    // Outside the splash screen the ad is kept and can be shown at the next
                    // process start through onSTART.
                    manager.showAdIfAvailable();
                }
            }
        };
        // Throws NullPointerException with this message if no activity has started or resumed yet,
        // before any request is sent.
        Objects.requireNonNull(activity, "Context cannot be null.");
        AppOpenAd.load(activity, "YOUR_APP_OPEN_AD_UNIT_ID", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Records the current activity's name, then shows the cached app-open ad, or, when there is
     * none, runs the interstitial-or-main fallback and asks for a new ad; hasStarted becomes true
     * at the end on every path.
     */
    public final void showAdIfAvailable() {
        Activity activity = this.currentActivity;
        g_2.c(activity);
        // currentActivity must be set by now, because it is dereferenced here.
        String localClassName = activity.getLocalClassName();
        g_2.d(localClassName, "currentActivity!!.localClassName");
        this.currentActivityName = localClassName;
        if (!this.isAdAvailable()) {
            // Skipped on the first call, which leaves loadAd's callbacks to move on from the
            // splash screen when that load succeeds or fails.
            if (this.hasStarted) {
                Activity current = this.currentActivity;
                g_2.c(current);
                final class ShowAdAction extends h_2 implements g.k.b.a_2<f_2> {
                    @Override
                    public f_2 invoke() {
                        AppOpenManager.startMainActivity(AppOpenManager.this);
                        return f_2.a;
                    }

                    public ShowAdAction() {
                        super(0);
                    }
                }
                g.k.b.a_2 callback = new ShowAdAction();
                g_2.e(current, "activity");
                g_2.e(callback, "callback");
                InterstitialAd fullScreenAd = AppOpenAdHolder.interstitialAd;
                // Show the preloaded full-screen ad, or continue right away and load one for later
                if (fullScreenAd == null) {
                    callback.invoke();
                    g_2.e(current, "ctx");
                    if (AppOpenAdHolder.interstitialAd == null) {
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        InterstitialAd.load(current, "YOUR_FULLSCREEN_AD_UNIT_ID", adRequestBuilder.build(),
                                new LoadCallback());
                    }
                } else {
                    g_2.c(fullScreenAd);
                    fullScreenAd.setFullScreenContentCallback(new ShowCallback(current, callback));
                    InterstitialAd shownAd = AppOpenAdHolder.interstitialAd;
                    g_2.c(shownAd);
                    shownAd.show(current);
                }
            }

            // Runs on every call that finds no fresh ad, including after the fallback, so a new
            // app-open ad is requested for next time.
            this.loadAd();
        } else {
            // Do not show a second ad while one is already on screen
            if (!AppOpenAdHolder.adShowing) {
                AppOpenAd loadedAd = AppOpenAdHolder.appOpenAd;
                g_2.c(loadedAd);
                // AppOpenAdCallback receives this manager, and the callback is attached before
                // show().
                loadedAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
                AppOpenAd adToShow = AppOpenAdHolder.appOpenAd;
                g_2.c(adToShow);
                adToShow.show(this.currentActivity);
            }
        }

        this.hasStarted = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        g_2.e(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        g_2.e(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        g_2.e(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on both start and resume, so the latest visible activity is the one that ads and
        // navigation use.
        g_2.e(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        g_2.e(activity, "activity");
        g_2.e(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        g_2.e(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        g_2.e(activity, "activity");
    }

    /**
     * Process-wide start event from ProcessLifecycleOwner, sent when the app as a whole comes to
     * the foreground rather than on every activity switch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onSTART() {
        this.showAdIfAvailable();
    }

    /**
     * Registers with both the activity callbacks of app and the process lifecycle, so the manager
     * receives events for every activity from here on.
     */
    public AppOpenManager(MyApp app) {
        g_2.e(app, "app");
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        LifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.get();
        g_2.d(processLifecycleOwner, "ProcessLifecycleOwner.get()");
        processLifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * Reads currentActivityName, recorded at the last showAdIfAvailable call, rather than the
     * class of currentActivity itself.
     */
    public static final void startMainActivity(AppOpenManager manager) {
        // Do nothing if the current activity is not SplashActivity
        if (manager.currentActivityName.contains("SplashActivity")) {
            Intent intent = new Intent(manager.currentActivity, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and finishes
            // everything in the old one, splash screen included, so back cannot return there.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Activity current = manager.currentActivity;
            g_2.c(current);
            current.startActivity(intent);
        }
    }
}
