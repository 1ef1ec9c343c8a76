// Stand-in for the Audience Network SDK (audience-network-sdk 5.8.0 loads its code from a DEX file at run time, which the tests' JVM can't): a banner's height in dp.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
