// Stand-in for the StartApp SDK (not served here): why a metadata load was made.
package com.startapp.sdk.adsbase.remoteconfig;

public final class MetaDataRequest {

    public enum RequestReason {
        LAUNCH,
        PERIODIC
    }

    private MetaDataRequest() {
    }
}
