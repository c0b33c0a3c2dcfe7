// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
