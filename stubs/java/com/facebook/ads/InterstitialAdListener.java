// Stand-in for the Audience Network SDK (not served here): an interstitial's outcome and its closing.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}
