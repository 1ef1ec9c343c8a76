// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.0.1, which the tests can't run on; see README): com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
