// Stand-in for the Audience Network SDK (audience-network-sdk 5.8.0 loads its code from a DEX file at run time, which the tests' JVM can't): the outcome of a load.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
