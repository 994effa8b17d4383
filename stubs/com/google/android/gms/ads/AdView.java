// Stand-in for Google Mobile Ads' AdView (an ad service, so a plain stand-in): an empty View; loadAd shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: no ad is fetched or shown, and no listener event follows. */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** The listener last set, or null. */
    public AdListener getAdListener() {
        return adListener;
    }
}
