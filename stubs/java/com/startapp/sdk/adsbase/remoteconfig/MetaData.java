// Stand-in for the StartApp SDK (not served here): fixed metadata, reloaded every 30 seconds.
package com.startapp.sdk.adsbase.remoteconfig;

public final class MetaData {

    private static final MetaData INSTANCE = new MetaData();

    private MetaData() {
    }

    public static MetaData getInstance() {
        return INSTANCE;
    }

    public boolean isReloadEnabled() {
        return true;
    }

    public long getReloadIntervalSeconds() {
        return 30L;
    }
}
