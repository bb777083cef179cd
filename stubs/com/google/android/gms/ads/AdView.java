// Stand-in for the Google Mobile Ads service, which no registry here serves: a banner view that
// inflates from a layout and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty body here, whereas the library's loadAd fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
