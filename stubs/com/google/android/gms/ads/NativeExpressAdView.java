// Stand-in for the Google Mobile Ads service, which no registry here serves: a native ad view
// that inflates from a layout and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the library's version loads an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
