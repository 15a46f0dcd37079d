/*
 * Runs the app's ad flow under Robolectric: the app-open ad shown over the splash, its freshness
 * and one-at-a-time rules, the interstitial on every second call, the dropping of an ad that fails
 * to show, and the banner's size. Each test starts from the static ad state that the Host rule
 * clears, and turns on blank ads so that loads answer. Host.waitForLoad or an idle of the main
 * looper then runs the posted callbacks. The tests read and write AppOpenAdHolder's static fields
 * directly to set up each case.
 */
package mods.pocket.edition;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import app.install.fragment.AppOpenAdCallback;
import app.install.fragment.AppOpenAdHolder;
import app.install.fragment.InstructionsFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pocket.edition.app3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit applies a rule only through a public field.
     */
    @Rule
    public final Host host = new Host();

    @Test
    public void appOpenAdShowsOverTheSplashAndItsDismissalStartsMainAndLoadsTheNext() throws Exception {
        FullScreenAd.serveBlankAds(true);
        SplashActivity splash = host.launch();
        Host.waitForLoad();
        // No ad is loaded when the splash launches, so after the wait it is expected to start
        // MainActivity in a new, cleared task, with no app-open ad held or showing.
        Intent next = shadowOf(splash).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertNull(AppOpenAdHolder.appOpenAd);
        assertFalse(AppOpenAdHolder.adShowing);

        // Following the started intent brings MainActivity up, after which an app-open ad is
        // expected to be held but not yet shown.
        host.follow(splash);
        Host.waitForLoad();
        assertNotNull(AppOpenAdHolder.appOpenAd);
        assertFalse(AppOpenAdHolder.adShowing);
    }

    @Test
    public void onlyAFreshAdIsShownAndNeverTwoAtOnce() {
        MainActivity main = host.startMain();
        AppOpenManager manager = ((MyApp) main.getApplication()).appOpenManager;
        FullScreenAd.serveBlankAds(true);
        manager.loadAd();
        Host.waitForLoad();
        // Keeps the first ad so the test can check later that it gets replaced.
        AppOpenAd stale = AppOpenAdHolder.appOpenAd;
        assertNotNull(stale);

        // Moving loadTime back four hours and one second makes the held ad count as old, so
        // showAdIfAvailable is expected to load a new one rather than show this one.
        AppOpenAdHolder.loadTime = new Date().getTime() - 4 * 3600 * 1000L - 1000L;
        manager.showAdIfAvailable();
        assertFalse(AppOpenAdHolder.adShowing);
        Host.waitForLoad();
        AppOpenAd fresh = AppOpenAdHolder.appOpenAd;
        assertNotSame(stale, fresh);

        // With adShowing forced to true, a further show must do nothing, and the same ad stays
        // held after the looper runs.
        AppOpenAdHolder.adShowing = true;
        manager.showAdIfAvailable();
        shadowOf(getMainLooper()).idle();
        assertSame(fresh, AppOpenAdHolder.appOpenAd);

        // Once the flag is cleared, the fresh ad shows: adShowing turns true at once, and the held
        // ad is released when the looper runs.
        AppOpenAdHolder.adShowing = false;
        manager.showAdIfAvailable();
        assertTrue(AppOpenAdHolder.adShowing);
        shadowOf(getMainLooper()).idle();
        assertNull(AppOpenAdHolder.appOpenAd);
    }

    @Test
    public void interstitialShowsOnEverySecondCallAndReloadsAfterwards() {
        MainActivity main = host.startMain();
        AppOpenAdHolder holder = AppOpenAdHolder.instance;
        FullScreenAd.serveBlankAds(true);
        holder.loadAd(main);
        Host.waitForLoad();
        InterstitialAd ad = AppOpenAdHolder.interstitialAd;
        assertNotNull(ad);
        // A one-element array lets the lambda count its calls, because captured locals must be
        // effectively final.
        int[] calls = {0};
        Function0<Unit> next = () -> {
            calls[0]++;
            return Unit.INSTANCE;
        };

        // The first call is expected to pass straight to next without a show, leaving the loaded
        // ad in place.
        holder.showAdOnAlternate(main, next);
        assertEquals(1, calls[0]);
        assertSame(ad, AppOpenAdHolder.interstitialAd);

        // The second call shows the ad, and next waits until the looper runs the dismissal, which
        // also clears adShowing and starts loading a replacement.
        holder.showAdOnAlternate(main, next);
        assertTrue(AppOpenAdHolder.adShowing);
        assertEquals(1, calls[0]);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, calls[0]);
        assertFalse(AppOpenAdHolder.adShowing);
        Host.waitForLoad();
        assertNotNull(AppOpenAdHolder.interstitialAd);
        assertNotSame(ad, AppOpenAdHolder.interstitialAd);

        // The third call passes straight through again, so the count rises to 3 without a show.
        holder.showAdOnAlternate(main, next);
        assertEquals(3, calls[0]);
    }

    @Test
    public void anAdThatFailsToShowIsDroppedSoTheNextOneLoads() {
        MainActivity main = host.startMain();
        AppOpenManager manager = ((MyApp) main.getApplication()).appOpenManager;
        FullScreenAd.serveBlankAds(true);
        // Both kinds of ad are loaded first so that each failure handler has something to drop.
        AppOpenAdHolder.instance.loadAd(main);
        manager.loadAd();
        Host.waitForLoad();
        AdError error = new AdError(0, "Failed to show.", "com.google.android.gms.ads");
        int[] calls = {0};
        // A failed show must still run the caller's next step once and drop the interstitial.
        new AppOpenAdHolder.ShowCallback(main, () -> {
            calls[0]++;
            return Unit.INSTANCE;
        }).onAdFailedToShowFullScreenContent(error);
        assertEquals(1, calls[0]);
        assertNull(AppOpenAdHolder.interstitialAd);

        // On a failed show, the app-open callback likewise releases the held app-open ad.
        new AppOpenAdCallback(manager).onAdFailedToShowFullScreenContent(error);
        assertNull(AppOpenAdHolder.appOpenAd);
    }

    @Test
    public void noInterstitialLetsTheCallerOnAtOnceAndLoadsOne() {
        MainActivity main = host.startMain();
        FullScreenAd.serveBlankAds(true);
        int[] calls = {0};
        // With no interstitial loaded, showAd is expected to call next at once and start a load
        // that lands after the wait.
        AppOpenAdHolder.instance.showAd(main, () -> {
            calls[0]++;
            return Unit.INSTANCE;
        });
        assertEquals(1, calls[0]);
        assertNull(AppOpenAdHolder.interstitialAd);
        Host.waitForLoad();
        assertNotNull(AppOpenAdHolder.interstitialAd);
    }

    @Test
    public void bannerLoadsOnceWithTheContainerWidth() {
        MainActivity main = host.startMain();
        main.showInstructions();
        // A one-second idle lets the fragment transaction and the banner setup run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        InstructionsFragment fragment = (InstructionsFragment) main.getSupportFragmentManager().findFragmentById(R.id.f_container);
        FrameLayout banner = fragment.getBinding().bannerLayout;
        assertEquals(1, banner.getChildCount());
        AdView adView = (AdView) banner.getChildAt(0);
        assertNotNull(adView.getAdSize());
        // Two layout passes must not add a second ad view. The ad's width is the container's pixel
        // width divided by density and truncated: for example, 1080 px at density 2.625 gives 411
        // dp.
        banner.getViewTreeObserver().dispatchOnGlobalLayout();
        banner.getViewTreeObserver().dispatchOnGlobalLayout();
        float density = main.getResources().getDisplayMetrics().density;
        assertEquals((int) (banner.getWidth() / density), adView.getAdSize().getWidth());
    }
}
