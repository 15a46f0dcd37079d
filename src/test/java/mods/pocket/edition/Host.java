package mods.pocket.edition;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.install.fragment.AppOpenAdHolder;

import com.google.android.gms.ads.FullScreenAd;
import com.pocket.edition.app3.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Robolectric leaves out: installing the manifest's providers, launching
 * SplashActivity as the launcher does and starting the activities that the app asks for. After
 * each test it stops them, so that the process lifecycle, which outlives a test, is back to
 * created, and it clears the app's static ad state.
 */
public final class Host extends ExternalResource {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Override
    protected void before() {
        // The holder's fields are static and outlive a test, so each test starts with no ads
        // loaded or showing.
        AppOpenAdHolder.appOpenAd = null;
        AppOpenAdHolder.interstitialAd = null;
        AppOpenAdHolder.showAdNext = false;
        AppOpenAdHolder.adShowing = false;
        AppOpenAdHolder.loadTime = 0L;
        FullScreenAd.serveBlankAds(false);
    }

    public SplashActivity launch() {
        // Robolectric does not run the manifest's providers; this one sets up
        // ProcessLifecycleOwner, which the ad manager listens to.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return start(SplashActivity.class, launcher);
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept so that after() can stop the activity and recreate() can find it.
        started.add(controller);
        return controller.get();
    }

    public MainActivity startMain() {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Lets an ad load answer, as it does a moment after it is asked for. */
    public static void waitForLoad() {
        // Advances the looper's clock by LOAD_MILLIS; no real time passes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(FullScreenAd.LOAD_MILLIS));
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    public Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity consumes the intent, and next is null, so this throws, if nothing
        // was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Restarts the activity from its saved state, as Android does after a rotation. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T recreate(T activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                // The controller now holds the new activity; the old instance is destroyed.
                return (T) controller.recreate().get();
            }
        }
        throw new IllegalArgumentException("not started by this host: " + activity);
    }

    /** Lets the splash's worker post its steps until the bar is full, as a user waits for them. */
    public static void runSplash(SplashActivity splash) throws InterruptedException {
        ProgressBar bar = splash.findViewById(R.id.splash_progress);
        // Up to 100 tries of 100 ms each, about 10 seconds of real time.
        waitFor(100, () -> bar.getProgress() >= bar.getMax());
    }

    /** Lets a worker thread post to the main looper until done holds, checking every 100 ms. */
    public static void waitFor(int tries, BooleanSupplier done) throws InterruptedException {
        for (int wait = 0; wait < tries && !done.getAsBoolean(); wait++) {
            // A real sleep, because the worker thread posts to the looper in real time.
            Thread.sleep(100L);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Override
    protected void after() {
        for (ActivityController<? extends Activity> controller : started) {
            // Pause, then stop, then destroy, in the order Android uses, so that the process
            // lifecycle sees every activity stop.
            controller.pause().stop().destroy();
        }
        // ProcessLifecycleOwner sends its stop event after a 700 ms delay, which one second
        // covers.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
