/*
 * Launches SplashActivity as the launcher would, then checks that it shows the app name with no
 * action bar, fills its five-step bar and hands over to MainActivity with the main fragment in
 * place.
 */
package mods.pocket.edition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.pocket.edition.app3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void splashFillsItsBarAndMovesOnToMainWithNoAd() throws Exception {
        SplashActivity splash = host.launch();
        assertEquals(splash.getString(R.string.app_name), ((TextView) splash.findViewById(R.id.splash_app_name)).getText().toString());
        assertFalse(splash.getSupportActionBar().isShowing());
        ProgressBar bar = splash.findViewById(R.id.splash_progress);
        assertEquals(5, bar.getMax());
        // runSplash waits until progress reaches the maximum, so the bar must end at 5 and not
        // stop short.
        Host.runSplash(splash);
        assertEquals(5, bar.getProgress());

        Host.waitForLoad();
        // follow starts the activity the splash asked for, and MainActivity must add its first
        // screen under the tag main.
        MainActivity main = (MainActivity) host.follow(splash);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("main"));
    }
}
