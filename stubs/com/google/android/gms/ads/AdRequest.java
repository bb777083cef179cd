// Stand-in for the Google Mobile Ads service, which no registry here serves: an ad request
// that carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /**
         * This Builder sets nothing, unlike the library's.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
