/*
 * Keeps one shared interstitial ad in static state and shows it before a caller-supplied
 * continuation runs. loadAd sends a request only when no ad is held, and LoadCallback stores or
 * clears the result. showAd either runs the continuation at once and starts a load, or shows the
 * ad with a ShowCallback that runs the continuation after dismissal or a failed show. Callers
 * reach it through the static instance, and adShowing records whether an ad is on screen.
 */
package app.install.fragment;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppOpenAdHolder {
    /**
     * Set by AppOpenAdCallback; cleared there after dismissal or a failed show.
     */
    public static AppOpenAd appOpenAd;
    public static InterstitialAd interstitialAd;

    /**
     * Starts false, so the first showAdOnAlternate call skips the ad: call 1 runs the callback and
     * sets it true, call 2 shows the ad and sets it false, and so on.
     */
    public static boolean showAdNext;

    /**
     * True from onAdShowedFullScreenContent until dismissal.
     */
    public static boolean adShowing;

    public final void loadAd(final Context context) {
        // Holds at most one ad. It is cleared only after dismissal, a failed show or a failed load.
        if (interstitialAd != null) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest,
                new LoadCallback());
    }

    /**
     * The continuation always runs exactly once per shown or skipped ad, either here or from
     * ShowCallback.
     */
    public final void showAd(final Activity activity, final Function0<Unit> callback) {
        if (interstitialAd == null) {
            // With no ad ready the caller isn't kept waiting; the load started next only helps a
            // later call.
            callback.invoke();
            loadAd(activity);
        } else {
            interstitialAd.setFullScreenContentCallback(new ShowCallback(activity, callback));
            interstitialAd.show(activity);
        }
    }

    // shows an ad on every second call; the other calls go straight to the callback
    public final void showAdOnAlternate(final Activity activity, final Function0<Unit> callback) {
        if (showAdNext) {
            showAd(activity, callback);
            showAdNext = false;
        } else {
            callback.invoke();
            showAdNext = true;
        }
    }

    public static final class LoadCallback extends InterstitialAdLoadCallback {
        @Override
        public void onAdLoaded(final InterstitialAd interstitialAd) {
            AppOpenAdHolder.interstitialAd = interstitialAd;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Leaving the field null lets the next loadAd call retry.
            AppOpenAdHolder.interstitialAd = null;
        }
    }

    public static final class ShowCallback extends FullScreenContentCallback {
        @Override
        public void onAdShowedFullScreenContent() {
            AppOpenAdHolder.adShowing = true;
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // An ad that can't be displayed is dropped, so the next loadAd fetches a fresh one.
            AppOpenAdHolder.interstitialAd = null;
            callback.invoke();
        }

        public ShowCallback(Activity activity, Function0<Unit> callback) {
            super();
            this.activity = activity;
            this.callback = callback;
        }

        public final Activity activity;
        public final Function0<Unit> callback;

        @Override
        public void onAdDismissedFullScreenContent() {
            AppOpenAdHolder.interstitialAd = null;
            AppOpenAdHolder.adShowing = false;
            // A new ad is requested right away so the next showAd has one ready.
            instance.loadAd(activity);
            callback.invoke();
        }
    }

    /**
     * Single shared instance that the callbacks and AppOpenAdCallback call into.
     */
    public static final AppOpenAdHolder instance = new AppOpenAdHolder();

    public static long loadTime;
}
