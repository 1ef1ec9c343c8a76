// Stand-in for the StartApp SDK (not served here): outcome of a metadata load.
package com.startapp.sdk.adsbase.remoteconfig;

public interface MetaDataListener {

    void onMetaDataLoaded(MetaDataRequest.RequestReason reason, boolean refreshed);

    void onMetaDataFailed();
}
