// Stand-in for the Google Mobile Ads service, which no registry here serves: only the type that
// a field declares.
package com.google.android.gms.ads;

/**
 * No members, unlike the library class.
 */
public final class InterstitialAd {
}
