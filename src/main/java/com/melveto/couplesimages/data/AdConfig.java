package com.melveto.couplesimages.data;

import com.melveto.couplesimages.R;

/**
 * Ad unit ids, feature switches and server addresses read by the screens. Every URL is made from
 * serverUrl, the app's server (for development, the stand-in server of stubs/ on this machine).
 */
public class AdConfig {

    /**
     * Static and not final, so an assignment at run time changes the value for every reader.
     */
    public static boolean interstitialEnabled = true;
    public static boolean promoBannerEnabled = true;
    public static boolean moreAppsEnabled = true;

    // Audience Network placements (AdHelper)
    public static String mainInterstitialId = "IMG_16_9_APP_INSTALL#main_interstitial";
    public static String gridInterstitialId = "IMG_16_9_APP_INSTALL#grid_interstitial";
    public static String bannerId = "IMG_16_9_APP_INSTALL#banner";
    public static String nativeAdId = "IMG_16_9_APP_INSTALL#native";

    // Google Mobile Ads units (AdMobHelper)
    public static String afterMainInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    /**
     * interstitialId and afterMainInterstitialId hold the same unit, as do the three banner ids
     * below. Each can still be changed on its own.
     */
    public static String interstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String admobBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String gridBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String gifBannerId = "ca-app-pub-3940256099942544/6300978111";

    public static String developerId = "Melveto";

    /**
     * The URLs below are built once, when the class is initialised, so assigning serverUrl later
     * does not change them.
     */
    public static String serverUrl = "http://127.0.0.1:8765/";
    // The package name is appended to these two.
    public static String promoBannerUrl = serverUrl + "promo.php?package=";
    public static String moreAppsUrl = serverUrl + "apps.php?package=";
    public static String privacyPolicyUrl = serverUrl + "privacy.html";
    // The online grids' images; their names are in res/values/arrays.xml.
    public static String imagesUrl = serverUrl + "images/";

    // The bundled GIFs of the GIF grid and viewers.
    public static int[] gifIds = {R.raw.gif1, R.raw.gif2, R.raw.gif3, R.raw.gif4, R.raw.gif5, R.raw.gif6};
}
