// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here: the ad it
// shows is a plain placeholder, a dialog of one solid colour that Back closes.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class InterstitialAd {
    public static final int PLACEHOLDER_COLOR = Color.rgb(63, 81, 181);

    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The ID is ignored.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        request.load(context, () -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // The listener is read once the ad closes, not here, so one set after show() is called back.
    public void show() {
        // This shows even when nothing has loaded, unlike the SDK, which then shows nothing.
        loaded = false;
        Dialog ad = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        ad.setOnDismissListener(dialog -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        ad.show();
    }
}
