package mods.pocket.edition;

import app.install.fragment.AppOpenAdHolder;
import app.install.fragment.FullScreenCallback;
import app.install.fragment.LoadCallback;
import app.install.fragment.ShowCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import d.o.i;
import d.o.r;
import d.o.s;

import e.b.b.c.a.m;
import e.b.b.c.a.u.a_2;
import e.b.b.c.e.a.bn2;
import e.b.b.c.e.a.bt2;
import e.b.b.c.e.a.cd;
import e.b.b.c.e.a.j1;
import e.b.b.c.e.a.jt2;
import e.b.b.c.e.a.k1;
import e.b.b.c.e.a.ot2;
import e.b.b.c.e.a.qt2;
import e.b.b.c.e.a.ts2;
import e.b.b.c.e.a.u;
import e.b.b.c.e.a.us2;

import g.f_2;
import g.k.c.g_2;
import g.k.c.h_2;
import bases.e_2;

import java.util.Date;
import java.util.Objects;

/**
 * Tracks the current activity through lifecycle callbacks and shows app-open ads whenever the
 * process comes to the foreground. It also drives the move from SplashActivity to MainActivity
 * once an ad closes or fails.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, i {
    public String currentActivityName = "";
    public Activity currentActivity;
    public boolean hasStarted;
    public final MyApp app;

    public final boolean isAdAvailable() {
        // An ad counts as available only if it was loaded less than 4 hours ago
        return AppOpenAdHolder.loadedAd != null && new Date().getTime() - AppOpenAdHolder.loadTime < 14400000L;
    }

    public final void loadAd() {
        // Nothing to do while a fresh ad is still loaded
        if (isAdAvailable()) {
            return;
        }

        j1 requestBuilder = new j1();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        k1 request = new k1(requestBuilder);
        // This may still be null if no activity has started yet. The check two steps below throws
        // in that case.
        Activity activity = currentActivity;

        a_2.a_3 loadCallback = new a_2.a_3() {
            @Override
            public void a(m error) {
                g_2.e(error, "p0");
                Activity current = AppOpenManager.this.currentActivity;
                // Only the splash screen waits for the ad, so move on from there
                if (current != null && current instanceof SplashActivity) {
                    g_2.c(current);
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
                    e.b.b.c.a.z.a_2 fullScreenAd = AppOpenAdHolder.appOpenAd;
                    // Show the preloaded full-screen ad, or continue right away and load one for later
                    if (fullScreenAd == null) {
                        // The callback runs before the new load starts, so leaving the splash
                        // screen never waits on the network.
                        callback.invoke();
                        g_2.e(current, "ctx");
                        if (AppOpenAdHolder.appOpenAd == null) {
                            e.b.b.c.a.f_2.a_2 adRequestBuilder = new e.b.b.c.a.f_2.a_2();
                            e.b.b.c.a.z.a_2.a(current, "YOUR_FULLSCREEN_AD_UNIT_ID", new e.b.b.c.a.f_2(adRequestBuilder),
                                    new LoadCallback());
                        }
                    } else {
                        g_2.c(fullScreenAd);
                        fullScreenAd.b(new ShowCallback(current, callback));
                        e.b.b.c.a.z.a_2 shownAd = AppOpenAdHolder.appOpenAd;
                        g_2.c(shownAd);
                        shownAd.d(current);
                    }
                }
            }

            @Override
            public void b(Object o) {
                a_2 ad = (a_2) o;
                g_2.e(ad, "ad");
                AppOpenAdHolder.loadedAd = ad;
                // Store the time the ad has been loaded
                AppOpenAdHolder.loadTime = new Date().getTime();
                AppOpenManager manager = AppOpenManager.this;
                Activity current = manager.currentActivity;
                // Show it right away only while the splash screen is up
                if (current != null && current instanceof SplashActivity) {
                    // A load that finishes after the splash screen has gone is kept for the next
                    // foreground start.
                    manager.showAdIfAvailable();
                }
            }
        };
        d.v.f_2.f(activity, "Context cannot be null.");
        d.v.f_2.f("YOUR_APP_OPEN_AD_UNIT_ID", "adUnitId cannot be null.");
        cd adapterCreator = new cd();
        ts2 requestConverter = ts2.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            us2 adSize = us2.b();
            ot2 clientFactory = qt2.g.b;
            Objects.requireNonNull(clientFactory);
            // The manager may come back null. In that case no request is sent and loadCallback is
            // never called.
            u adManager = (u) new jt2(clientFactory, activity, adSize, "YOUR_APP_OPEN_AD_UNIT_ID", adapterCreator).d(activity, false);
            bt2 orientation = new bt2(1);
            if (adManager != null) {
                adManager.L1(orientation);
                adManager.n3(new bn2(loadCallback, "YOUR_APP_OPEN_AD_UNIT_ID"));
                adManager.U(requestConverter.a(activity, request));
            }
        } catch (RemoteException ex) {
            // A failing remote call is only logged, so no callback fires and the splash screen
            // gets no fallback from this path.
            e.b.b.c.b.l.a_2.U1("#007 Could not call remote method.", ex);
        }
    }

    public final void showAdIfAvailable() {
        // This needs an activity to be resumed or started already. A null here fails the check
        // below.
        Activity activity = this.currentActivity;
        g_2.c(activity);
        String localClassName = activity.getLocalClassName();
        g_2.d(localClassName, "currentActivity!!.localClassName");
        this.currentActivityName = localClassName;
        if (!this.isAdAvailable()) {
            // The first call, made on the first foreground start, only loads an ad. On later calls
            // with no ad ready, the full-screen fallback runs and can move splash on to main.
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
                e.b.b.c.a.z.a_2 fullScreenAd = AppOpenAdHolder.appOpenAd;
                // Show the preloaded full-screen ad, or continue right away and load one for later
                if (fullScreenAd == null) {
                    callback.invoke();
                    g_2.e(current, "ctx");
                    if (AppOpenAdHolder.appOpenAd == null) {
                        e.b.b.c.a.f_2.a_2 adRequestBuilder = new e.b.b.c.a.f_2.a_2();
                        e.b.b.c.a.z.a_2.a(current, "YOUR_FULLSCREEN_AD_UNIT_ID", new e.b.b.c.a.f_2(adRequestBuilder),
                                new LoadCallback());
                    }
                } else {
                    g_2.c(fullScreenAd);
                    fullScreenAd.b(new ShowCallback(current, callback));
                    e.b.b.c.a.z.a_2 shownAd = AppOpenAdHolder.appOpenAd;
                    g_2.c(shownAd);
                    shownAd.d(current);
                }
            }

            // Reloads even after the fallback, so the next foreground start may have an app-open
            // ad.
            this.loadAd();
        } else {
            // Do not show a second ad while one is already on screen
            if (!AppOpenAdHolder.isShowingAd) {
                a_2 loadedAd = AppOpenAdHolder.loadedAd;
                g_2.c(loadedAd);
                // The callback is attached before the ad is shown, so that dismiss and fail events
                // reach this manager.
                loadedAd.a(new FullScreenCallback(this));
                a_2 adToShow = AppOpenAdHolder.loadedAd;
                g_2.c(adToShow);
                adToShow.b(this.currentActivity);
            }
        }

        // Set only after the first pass, so the fallback branch is skipped exactly once.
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
        g_2.e(activity, "activity");
        // Both resumed and started update currentActivity, so it always points at the activity
        // most recently brought forward.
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
     * Fires on the process-wide start event, not for each activity, so switching activities inside
     * the app shows no ad.
     */
    @r(d.o.e_2.a_2.ON_START)
    public final void onSTART() {
        this.showAdIfAvailable();
    }

    public AppOpenManager(MyApp app) {
        g_2.e(app, "app");
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        s processLifecycleOwner = s.i;
        g_2.d(processLifecycleOwner, "ProcessLifecycleOwner.get()");
        // Registered with the process lifecycle owner so onSTART runs each time the whole app
        // returns to the foreground.
        processLifecycleOwner.f.a(this);
    }

    public static final void startMainActivity(AppOpenManager manager) {
        // Do nothing if the current activity is not SplashActivity
        if (e_2.a(manager.currentActivityName, "SplashActivity", false, 2)) {
            Intent intent = new Intent(manager.currentActivity, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(268468224);
            Activity current = manager.currentActivity;
            g_2.c(current);
            current.startActivity(intent);
        }
    }
}
