// Stand-in for the Google Mobile Ads SDK, which is not served here. This class is the stand-in's own:
// the part that AppOpenAd and InterstitialAd share.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

/**
 * There is no ad server here: a load answers on the main looper, a moment after the caller returns,
 * with onAdFailedToLoad. Only after a test's own call to serveBlankAds(true) does it answer with a
 * blank ad, whose show() reports shown and then, on the main looper, dismissed.
 */
public abstract class FullScreenAd {
    /** How long a load takes to answer. */
    public static final long LOAD_MILLIS = 100L;

    private static boolean serveBlank;

    private FullScreenContentCallback callback;

    /** For tests only: later loads answer with a blank ad (true) or fail with no fill (false). */
    public static void serveBlankAds(boolean serve) {
        serveBlank = serve;
    }

    protected static <AdT extends FullScreenAd> void answer(Context context, AdLoadCallback<AdT> callback, AdT blank) {
        Objects.requireNonNull(context, "Context cannot be null.");
        boolean fill = serveBlank;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (fill) {
                callback.onAdLoaded(blank);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        }, LOAD_MILLIS);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shown = this.callback;
        // With no callback, nothing happens here, unlike the SDK, which still shows the ad.
        if (shown != null) {
            shown.onAdShowedFullScreenContent();
            new Handler(Looper.getMainLooper()).post(shown::onAdDismissedFullScreenContent);
        }
    }
}
