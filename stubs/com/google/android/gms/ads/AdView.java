// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here: the banner
// it loads is a plain placeholder of one solid colour.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public static final int PLACEHOLDER_COLOR = Color.rgb(255, 193, 7);

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad size or unit ID is required here, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        request.load(getContext(), () -> setBackgroundColor(PLACEHOLDER_COLOR));
    }
}
