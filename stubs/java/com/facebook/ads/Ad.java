// Stand-in for the Audience Network SDK (not served here): any ad that loads.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
