/*
 * Wraps Audience Network ads. A lazily created singleton drives the interstitial:
 * showInterstitialAd stores the caller's listener, then builds and loads a new ad that shows
 * itself as soon as it loads. Dismissal and load failure both go through onClosed, which hands
 * control back to the caller once and then drops the listener. The static banner and native
 * loaders add their ad view to a container and make the surrounding area visible only after a
 * successful load; on error nothing changes.
 */
package com.melveto.couplesimages.data;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Singleton holder for Audience Network interstitial, banner and native ads. The ad areas stay as
 * the layout leaves them until an ad has loaded.
 */
public class AdHelper {

    /**
     * Replaced by a new ad on every showInterstitialAd call.
     */
    public InterstitialAd interstitialAd;
    private static AdHelper instance;
    /**
     * Pending listener; a second showInterstitialAd call before the first ad closes overwrites it,
     * so only the latest caller is called back.
     */
    AdCloseListener closeListener;

    public interface AdCloseListener {
        void onClosed();
    }


    /**
     * Created on the first call and reused by every later call.
     */
    public static AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    // Loads the interstitial and shows it once loaded; the listener runs when it closes or fails to load.
    public void showInterstitialAd(Activity activity, String placementId, AdCloseListener listener) {
        closeListener = listener;
        interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Shown as soon as it loads, over the activity that was passed in, so the caller
                // waits until dismissal.
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is treated like a close, so the caller still continues, for
                // example to open its next screen.
                onClosed();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onClosed();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    // As in AdMobHelper, each close listener runs at most once.
    private void onClosed() {
        if (closeListener != null) {
            closeListener.onClosed();
            closeListener = null;
        }
    }


    /**
     * container receives the ad view before loading starts, while area is the wrapper that is made
     * visible once an ad arrives.
     */
    public static void loadBannerAd(Context context, LinearLayout container, final LinearLayout area, String placementId) {
        AdView adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                area.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }


    public static void loadNativeAd(final Context context, final NativeAdLayout nativeAdLayout, String placementId, final RelativeLayout area) {
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first makes a repeated load replace the earlier ad instead of stacking
                // a second one.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(NativeAdView.render(context, nativeAd));
                // Reached only on success, so a failed load leaves the area as the layout set it.
                area.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
