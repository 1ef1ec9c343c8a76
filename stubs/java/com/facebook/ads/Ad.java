// Stand-in for the Audience Network SDK (audience-network-sdk 5.8.0 loads its code from a DEX file at run time, which the tests' JVM can't): any ad that loads.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
