/*
 * Drives the install screen under Robolectric. It covers the file list and the storage request,
 * the copy of an asset to external storage and its opening through a chooser, the interstitial
 * shown on cancel, and the rating prompt with its store link and remembered flag. openInstall
 * grants storage when asked, starts MainActivity once per test and shows the install fragment,
 * while click presses a dialog view and then waits so that posted work runs. Dialogs are read with
 * ShadowDialog.getLatestDialog, so the order of clicks decides which dialog each test holds.
 */
package mods.pocket.edition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.install.fragment.AppOpenAdHolder;
import app.install.fragment.InstallFragment;
import app.install.fragment.ItemListAdapter;
import app.install.fragment.OpenFileListener;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pocket.edition.app3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    /**
     * Both storage permissions, in the order the screen is expected to request them, since
     * assertArrayEquals also checks order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Rule
    public final Host host = new Host();

    /**
     * Kept between openInstall calls so that a second call reuses the same activity; setting it to
     * null makes the next call start a new one.
     */
    private MainActivity main;

    private InstallFragment openInstall(boolean storageGranted) {
        // Granted before the screen is shown, so its check finds the permissions and makes no
        // request.
        if (storageGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        if (main == null) {
            main = host.startMain();
        }
        // The wait lets the transaction, the list and any ad load run before the fragment is
        // looked up in the container.
        main.showInstall();
        Host.waitForLoad();
        return (InstallFragment) main.getSupportFragmentManager().findFragmentById(R.id.f_container);
    }

    /**
     * Each click is followed by a wait, because the handlers may post work or ad loads to the main
     * looper.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Host.waitForLoad();
    }

    @Test
    public void listsTheModFilesAndAsksForStorageOnlyWhenMissing() {
        InstallFragment install = openInstall(false);
        // The adapter's strings are the mod file names in list order, and the first row shows the
        // first name.
        ItemListAdapter adapter = (ItemListAdapter) install.recycler.getAdapter();
        assertEquals(Arrays.asList("mod_blue_sky.mcpack", "mod_green_grass.mcpack"), adapter.strings);
        assertEquals("mod_blue_sky.mcpack", ((TextView) install.recycler.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertTrue(install.getBinding().bannerLayout.getChildAt(0) instanceof AdView);
        // Without storage granted, the screen requests both permissions with request code 321.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(321, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // Clearing main makes openInstall start a new activity, this time with storage granted,
        // which must request nothing.
        main = null;
        openInstall(true);
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void downloadCopiesTheFileAndInstallOpensItInMinecraft() throws Exception {
        InstallFragment install = openInstall(true);
        // Tapping the first row opens the download dialog, and the dialog's button starts the
        // copy.
        install.recycler.getChildAt(0).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        download.findViewById(R.id.alert_button).performClick();
        // the copy runs on a worker thread, so the bar shows until the dialog turns to completed
        View bar = download.findViewById(R.id.alert_progress);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Allows up to 50 tries of 100 ms, about five seconds, for the worker to finish and hide
        // the bar.
        Host.waitFor(50, () -> bar.getVisibility() != View.VISIBLE);
        // The copy lands in the first external files directory under the same name, and must match
        // the asset under files/ byte for byte.
        File copy = new File(main.getExternalFilesDirs(null)[0], "mod_blue_sky.mcpack");
        try (InputStream asset = main.getAssets().open("files/mod_blue_sky.mcpack")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        // Once the copy is done, the dialog shows its completed view and the button becomes close.
        assertEquals(View.VISIBLE, download.findViewById(R.id.alert_complete).getVisibility());
        assertEquals(main.getString(R.string.close), ((Button) download.findViewById(R.id.alert_button)).getText().toString());

        // Close dismisses the download dialog and opens a separate install dialog.
        click(download, R.id.alert_button);
        Dialog installDialog = ShadowDialog.getLatestDialog();
        assertFalse(download.isShowing());
        assertNotSame(download, installDialog);
        // An interstitial is loaded now; after the install click a different one is held, because
        // the shown ad was replaced.
        FullScreenAd.serveBlankAds(true);
        AppOpenAdHolder.instance.loadAd(main);
        Host.waitForLoad();
        InterstitialAd preloaded = AppOpenAdHolder.interstitialAd;
        click(installDialog, R.id.alert_button);
        assertFalse(installDialog.isShowing());
        assertNotSame(preloaded, AppOpenAdHolder.interstitialAd);

        // The file opens through a chooser wrapping a VIEW intent aimed at one package, with read
        // permission granted on a content URI from the app's FileProvider under /files/.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.mojang.minecraftpe", view.getPackage());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.pocket.edition.app3.provider", uri.getAuthority());
        assertEquals("/files/mod_blue_sky.mcpack", uri.getPath());

        // FileProvider keeps its roots for the process, so the other path case is here too
        new OpenFileListener(install, "packs/mod_green_grass.mcpack").onClick(installDialog, DialogInterface.BUTTON_POSITIVE);
        // A name with a folder, packs/mod_green_grass.mcpack, still maps to /files/ followed by
        // the bare file name.
        view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("/files/mod_green_grass.mcpack", view.getData().getPath());
    }

    @Test
    public void cancellingTheDownloadDialogShowsAnInterstitial() {
        InstallFragment install = openInstall(true);
        FullScreenAd.serveBlankAds(true);
        AppOpenAdHolder.instance.loadAd(main);
        Host.waitForLoad();
        InterstitialAd preloaded = AppOpenAdHolder.interstitialAd;
        // This uses the second row; cancelling its download dialog is expected to show the
        // preloaded interstitial, so after the wait a new one is held in its place.
        install.recycler.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().cancel();
        Host.waitForLoad();
        assertNotSame(preloaded, AppOpenAdHolder.interstitialAd);
    }

    @Test
    public void okWaitsForAStarAndReadsTheRating() {
        openInstall(true);
        // The rating prompt appears when the install screen opens, and OK stays disabled, reading
        // ?/5, until a star is picked.
        Dialog prompt = ShadowDialog.getLatestDialog();
        Button ok = prompt.findViewById(R.id.alert_BTN_ok);
        assertFalse(ok.isEnabled());
        assertEquals("?/5\nContinue", ok.getText().toString());
        // Picking the third star enables OK, puts 3/5 in its label and fills stars one to three.
        click(prompt, R.id.alert_BTN_star_3);
        assertTrue(ok.isEnabled());
        assertEquals("3/5\nContinue", ok.getText().toString());
        int[] stars = {R.id.alert_BTN_star_1, R.id.alert_BTN_star_2, R.id.alert_BTN_star_3, R.id.alert_BTN_star_4, R.id.alert_BTN_star_5};
        // Stars with index below 3 must be drawn as picked and the rest as unpicked, checked
        // through the resource each drawable was created from.
        for (int i = 0; i < stars.length; i++) {
            ImageButton star = prompt.findViewById(stars[i]);
            assertEquals(i < 3 ? R.drawable.star_picked : R.drawable.star_unpicked, shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        // Later closes the prompt without a rating.
        click(prompt, R.id.alert_BTN_later);
        assertFalse(prompt.isShowing());
    }

    @Test
    public void highRatingOpensTheStoreAndIsRemembered() {
        openInstall(true);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // A rating of 5 opens the store's market URI for the app's id and saves saved_rate as
        // true.
        click(prompt, R.id.alert_BTN_star_5);
        click(prompt, R.id.alert_BTN_ok);
        assertFalse(prompt.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pocket.edition.app3", store.getDataString());
        assertTrue(main.getPreferences(Context.MODE_PRIVATE).getBoolean(main.getString(R.string.saved_rate), false));
        // Opening the screen again must show no new prompt, so the latest dialog is still the old
        // one.
        openInstall(true);
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void storeFallsBackToTheWebPageWhenNoAppHandlesMarket() {
        // With checkActivities on, startActivity fails for intents that nothing resolves, so only
        // the web URL with its registered handler can start, and a rating of 4 is expected to fall
        // back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pocket.edition.app3"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        openInstall(true);
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(prompt, R.id.alert_BTN_star_4);
        click(prompt, R.id.alert_BTN_ok);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
        // The fallback still saves the rating flag.
        assertTrue(main.getPreferences(Context.MODE_PRIVATE).getBoolean(main.getString(R.string.saved_rate), false));
    }

    @Test
    public void lowRatingStoresNothingAndAsksAgain() {
        openInstall(true);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // A rating of 2 closes the prompt but starts nothing and leaves saved_rate unset, so the
        // next opening shows a new, visible prompt.
        click(prompt, R.id.alert_BTN_star_2);
        click(prompt, R.id.alert_BTN_ok);
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.getPreferences(Context.MODE_PRIVATE).contains(main.getString(R.string.saved_rate)));
        openInstall(true);
        assertNotSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
