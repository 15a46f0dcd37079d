/*
 * Loads an adaptive banner into an AdView on the first global layout pass, sized from the width of
 * its container. onGlobalLayout fires on every layout pass, so a boolean reference shared with the
 * creator gates setup and loading to the first call.
 */
package app.install.fragment;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Ref;

public final class BannerAdLoader implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Ref.BooleanRef loadedFlag;
    public final AdView adView;
    public final FrameLayout container;
    public final Activity activity;

    public BannerAdLoader(Ref.BooleanRef loadedFlag, AdView adView, FrameLayout container, Activity activity) {
        this.loadedFlag = loadedFlag;
        this.adView = adView;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Setting the flag before loading keeps later layout passes from requesting another
        // banner.
        if (!loadedFlag.element) {
            loadedFlag.element = true;
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSize(getAdSize(container, activity));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    private AdSize getAdSize(FrameLayout container, Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The container reports 0 before it has been measured, so the full display width is used
        // instead.
        float width = container.getWidth();
        if (width == 0f) {
            width = outMetrics.widthPixels;
        }

        float density = outMetrics.density;
        // Converts pixels to density-independent units, e.g. 1080 px at density 2.625 gives
        // 411.43, truncated to 411.
        int adWidth = (int) (width / density);

        // anchored adaptive banner for the current orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
