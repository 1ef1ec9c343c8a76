/*
 * Wraps the Google Mobile Ads SDK for three kinds of ad: a full-screen interstitial driven through
 * a shared instance, banner views added to a caller's FrameLayout, and a native ad inflated from a
 * layout into a FrameLayout. For interstitials, loadInterstitial stores the caller's callback,
 * starts the load, attaches a listener and then calls showInterstitial. showInterstitial shows a
 * ready ad, shows a wait dialog while the ad loads, or runs the callback at once when there is no
 * ad. The listener hides that dialog and hands control back through closeListener, clearing it
 * after each call so a stored callback runs at most once. Banner and native ad references live in
 * static fields, so each new call replaces the previous reference.
 */
package com.melveto.couplesimages.data;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melveto.couplesimages.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class AdMobHelper {

    /**
     * Replaced by each loadInterstitial and set to null when a load fails; showInterstitial treats
     * null as having no ad and resumes the caller immediately.
     */
    public InterstitialAd interstitialAd;
    /**
     * Created on the first getInstance call, so every caller shares one interstitial, one dialog
     * reference and one pending callback.
     */
    private static AdMobHelper instance;
    /**
     * The caller waiting for the interstitial flow to end. Each path that invokes it sets it to
     * null afterwards, and showInterstitial overwrites it, so the latest caller is the one
     * resumed.
     */
    AdCallback closeListener;

    AdRequest adRequest;
    /**
     * Set from LoadingDialog.getInstance() in showInterstitial's not-yet-loaded branch; the
     * interstitial listener methods hide the dialog through this field.
     */
    LoadingDialog progressDialog;
    /**
     * Static, so each showBanner or showAdaptiveBanner call replaces it with the newest banner; an
     * earlier view stays in whatever layout it was added to.
     */
    public static AdView bannerAd;
    /**
     * Static and holding only the newest native ad, so the next successful load can destroy the
     * previous one.
     */
    public static UnifiedNativeAd nativeAd;



    /**
     * Runs when the caller may continue: after the user closes the ad, after a failed load, when a
     * loaded ad is not shown, or when no ad exists.
     */
    public interface AdCallback {
        void onAdClosed();
    }


    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static AdMobHelper getInstance() {
        if (instance == null) {
            instance = new AdMobHelper();
        }
        return instance;
    }

    /**
     * Checks mobile and wifi only. CONNECTING counts as connected, and any other state gives
     * false. A type the device lacks, such as mobile on a wifi-only tablet, counts as disconnected.
     */
    public static boolean isNetworkConnected(Context con) {

        // Each state() call asks getNetworkInfo again, so the condition below can query up to six
        // times.
        ConnectivityManager conman = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The else-if branch and the final return both give false, so the result is true exactly
        // when mobile or wifi is CONNECTED or CONNECTING. Example: wifi CONNECTING and mobile
        // absent gives true at the third test.
        if (state(conman, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || state(conman, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING || state(conman, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || state(conman, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
            // connected
            return true;

        } else if (state(conman, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || state(conman, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
            //disconnected
            return false;
        }
        return false;
    }

    /**
     * Turns a null NetworkInfo into DISCONNECTED, which keeps the comparisons in
     * isNetworkConnected free of null checks.
     */
    private static NetworkInfo.State state(ConnectivityManager conman, int type) {
        NetworkInfo info = conman.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }

    // admob intersitial load ads
    public void loadInterstitial(final Context context, String AdmobId, final AdCallback listener) {
        // Stored before the load starts so the failure and close handlers can reach it;
        // showInterstitial below stores the same listener again.
        closeListener = listener;
        // A new ad object for each call; any earlier interstitial reference is dropped here.
        interstitialAd = new InterstitialAd(context);

        // set the ad unit ID for intersitial
        interstitialAd.setAdUnitId(AdmobId);
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                progressDialog.hideDialog();
                // No load is pending any more, so a later showInterstitial continues at once.
                interstitialAd = null;


                if (closeListener != null) {
                    closeListener.onAdClosed();
                    closeListener = null;
                }


            }

            @Override
            public void onAdLoaded() {
                progressDialog.hideDialog();
                // Checks the field and isLoaded before calling show.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // show() runs here only when isAppInForeground returns false, which is when a
                    // foreground process lists this package.
                    if (!isAppInForeground(context)) {
                        interstitialAd.show();
                    } else if (closeListener != null) {
                        // Loaded while the app was in the background: the caller goes on without it.
                        closeListener.onAdClosed();
                        closeListener = null;
                    }
                }
            }


            @Override
            public void onAdOpened() {
                super.onAdOpened();
                progressDialog.hideDialog();
            }

            @Override
            public void onAdClosed() {
                // Fires after the user dismisses a shown ad; this is the normal point where the
                // waiting caller is resumed.
                super.onAdClosed();
                if (closeListener != null) {
                    closeListener.onAdClosed();
                    closeListener = null;
                }
            }
        });
        // Runs right after loadAd. The dialog it may show is hidden by whichever of
        // onAdFailedToLoad, onAdLoaded or onAdOpened runs.
        showInterstitial(context, listener);
    }


    //this will load ad and show it
    public void showInterstitial(final Context context, AdCallback callback) {

        // With no ad loaded or loading, the callback runs at once.
        closeListener = callback;
        // check if ad is loaded and show it
        if (interstitialAd != null) {
            // A ready ad is shown at once; closeListener stays set and runs from onAdClosed when
            // the user dismisses it.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // Shared dialog instance, kept in the field so the listener can hide it when
                // loading ends.
                progressDialog = LoadingDialog.getInstance();
                // The cast requires context to be an Activity. Skipping a finishing Activity
                // avoids attaching a dialog to a closing window, and the try/catch logs any
                // exception from showDialog.
                if (!((Activity) context).isFinishing()) {
                    try {
                        progressDialog.showDialog(context, "Please Wait..", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (closeListener != null) {
            // Nothing to show, so the caller goes on immediately and the callback is cleared.
            closeListener.onAdClosed();
            closeListener = null;
        }
    }


    /**
     * Creates a SMART_BANNER AdView, adds it to frameLayout and then loads it; success and failure
     * are only logged, and a failed banner stays in the layout without content.
     */
    public static void showBanner(final Context context, final FrameLayout frameLayout, String AdmobId) {

        bannerAd = new AdView(context);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(AdmobId);
        // Added before loadAd, so the view is already in place when content arrives.
        frameLayout.addView(bannerAd);
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                Log.e("A", "Add Loaded" + i);
            }


            @Override
            public void onAdLoaded() {
                Log.e("A", "Add Loaded");
            }


        });
    }

    /**
     * Returns false when this package is in a foreground process (API 21 and up) or owns the top
     * activity of the most recent task (older APIs), and true otherwise.
     */
    public boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // KITKAT_WATCH is API 20, so this branch covers API 21 and later, where getRunningTasks no
        // longer reports other apps' tasks.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {

            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String d : processInfo.pkgList) {
                        if (d.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
            return true;
        } else {
            // Looks only at the single most recent task and its top activity.
            List<ActivityManager.RunningTaskInfo> taskInfo = manager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName()))
                return false;
        }
        return true;
    }


    /**
     * Unlike showBanner, the banner size comes from the Activity's window width. loadBannerRequest
     * works on the static bannerAd, so the field must be assigned before that call.
     */
    public static void showAdaptiveBanner(final Context context, final Activity activity, final FrameLayout frameLayout, String AdmobId) {

        bannerAd = new AdView(context);
        AdRequest adRequest = new AdRequest.Builder().build();

        bannerAd.setAdUnitId(AdmobId);

        frameLayout.addView(bannerAd);
        loadBannerRequest(activity);
    }


    /**
     * Builds the request with a registered test device id, so that device receives test ads.
     */
    private static void loadBannerRequest(Activity act) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest=builder.build();

        // The AdView needs its size set before loadAd is called, hence this order.
        AdSize adSize = getAdSize(act);
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to dp, the unit the adaptive size API takes. Example:
     * 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private static AdSize getAdSize(Activity context) {

        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // calculate the fullscreen width

        float widthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        return adSize;
    }

    /**
     * Builds an AdLoader for unified native ads, with video starting muted and multiple images
     * requested. When an ad loads it is inflated into the gexnative layout, populated and put into
     * frameLayout in place of its content; a failure leaves the frame unchanged.
     */
    public static void showNativeAd(final Context context, final FrameLayout frameLayout, String Nativetest) {

        AdLoader.Builder builder = new AdLoader.Builder(context, Nativetest);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Only one native ad is kept. The previous one is destroyed before the static field
                // is replaced.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }

                nativeAd = unifiedNativeAd;
                UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.gexnative, null);


                populateNativeAdView(unifiedNativeAd, adView);
                // Clearing first keeps a single ad view in the frame when loads repeat.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });



        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        VideoOptions.Builder videoOptions = new VideoOptions.Builder();
        videoOptions.setStartMuted(true);
        adOptions.setVideoOptions(videoOptions.build());
        // Asks for all available images instead of only the first.
        adOptions.setRequestMultipleImages(true);
        builder.withNativeAdOptions(adOptions.build());

        // Failure is ignored, so frameLayout keeps whatever it showed before.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });
        AdLoader adloader = builder.build();

        adloader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    public static void populateNativeAdView(UnifiedNativeAd nativeAd,
                                            UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Every id here must exist in the inflated layout with the widget type used below, since
        // the casts and setVisibility calls use these views without null checks.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Views of missing assets are hidden.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the view's space in the layout; only the icon below uses GONE, which
            // collapses it.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Binds the native ad to the populated view.
        adView.setNativeAd(nativeAd);
    }


}
