// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here: no ad
// service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    // A load completes later on the main looper, as one over the network would, and only where a
    // network is connected.
    void load(Context context, Runnable onLoaded) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Offline, nothing runs, whereas the SDK reports the failure to onAdFailedToLoad.
            if (ni != null && ni.isConnected()) {
                onLoaded.run();
            }
        });
    }
}
