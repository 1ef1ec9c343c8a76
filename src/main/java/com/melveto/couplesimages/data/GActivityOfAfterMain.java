/*
 * Second screen that reports the first launch to the server and loads native and banner ads when a
 * network is available. It wires four buttons: rate this app, the developer's store page, the
 * privacy policy URL, and start, which opens GActivityMenu, optionally after an interstitial.
 * hasRunBefore reads and sets a private SharedPreferences flag, and only when that flag was unset
 * does InstallTask post the package name from a background thread. Each navigation is an intent
 * fired from a click listener.
 */
package com.melveto.couplesimages.data;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.melveto.couplesimages.GActivityMenu;
import com.melveto.couplesimages.R;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpEntityEnclosingRequestBase;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GActivityOfAfterMain extends AppCompatActivity {
    /**
     * Buttons from the layout, bound in onCreate before their listeners are set.
     */
    ImageView startButton,rateButton,moreButton,privacyButton;


    LinearLayout bannerContainer;

    NativeAdLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gactaftermain);
        Window window = getWindow();
        // Here FLAG_FULLSCREEN is set after setContentView.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        // hasRunBefore returns the stored flag from before this call, so the report runs only on
        // the very first launch, before the flag is saved.
        if (!hasRunBefore()) {
            InstallTask task = new InstallTask();
            task.execute();
        }

        nativeAdContainer = findViewById(R.id.native_ad_container);
        RelativeLayout ntvArea = findViewById(R.id.ntvArea);
        // Each ad is requested only with a network; without one, the containers stay as the layout
        // defines them.
        if (AdMobHelper.isNetworkConnected(this)) {
            AdHelper.loadNativeAd(this,nativeAdContainer,AdConfig.nativeAdId,ntvArea);
        }



        bannerContainer = findViewById(R.id.banner_container);
        LinearLayout bannerArea = findViewById(R.id.bann);
        if (AdMobHelper.isNetworkConnected(this)) {
            AdHelper.loadBannerAd(this, bannerContainer,bannerArea,AdConfig.bannerId);
        }


        startButton = findViewById(R.id.startbtn);
        rateButton = findViewById(R.id.ratebtn);
        moreButton = findViewById(R.id.morebtn);
        privacyButton = findViewById(R.id.privacypolicy);

        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens this app's own store page, using the running package name.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);

            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the developer's store listing, using the id from AdConfig.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + AdConfig.developerId));
                startActivity(intent);


            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                // Offline or with interstitials off, the menu opens directly without an interstitial.
                if (AdMobHelper.isNetworkConnected(GActivityOfAfterMain.this) && AdConfig.interstitialEnabled) {
                        // The interstitial here is loaded through AdMobHelper with a callback,
                        // unlike the AdHelper call on the start screen; the menu opens only in
                        // onAdClosed.
                        AdMobHelper.getInstance().loadInterstitial(GActivityOfAfterMain.this, AdConfig.afterMainInterstitialId, new AdMobHelper.AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(GActivityOfAfterMain.this, GActivityMenu.class);
                                        startActivity(intent);
                                    }
                                }
                        );
                } else {
                    Intent intent = new Intent(GActivityOfAfterMain.this, GActivityMenu.class);
                    startActivity(intent);
                }

            }
        });
        privacyButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent myIntent = new Intent("android.intent.action.VIEW", Uri.parse(AdConfig.privacyPolicyUrl));
                startActivity(myIntent);
            }
        });
    }

    /**
     * Runs registerInstall off the main thread, where a blocking network call is not allowed; the
     * pre- and post-execute hooks only call super.
     */
    private class InstallTask extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            registerInstall();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    // returns whether the install flag was already stored, and stores it if not
    private boolean hasRunBefore() {

        final String PREFS_NAME = getApplicationContext().getPackageName();
        final String PREF_IS_FIRST_RUN = "install_pref_infius";
        // The preference file is named after the package and is private to the app; clearing app
        // data removes the flag, so the next launch counts as the first again.
        SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean hasRunBefore = sharedPreferences.getBoolean(PREF_IS_FIRST_RUN, false);
        if (hasRunBefore) {
        } else {
            // apply writes to disk asynchronously, but the in-memory value updates at once, so a
            // later call in the same process already sees true.
            sharedPreferences.edit().putBoolean(PREF_IS_FIRST_RUN, true).apply();
        }
        return hasRunBefore;
    }

    /**
     * Sends one form-encoded POST with the single field packagename to the server's appinstall.php
     * and logs the response body. ClientProtocolException is dropped silently and other IO errors
     * are logged. Because the flag is stored before this runs, a failed report is never sent
     * again.
     */
    private void registerInstall() {
        try {
            String PROXY = AdConfig.serverUrl + "appinstall.php";
            HttpClient httpclient = new DefaultHttpClient();
            HttpEntityEnclosingRequestBase httppost = new HttpPost(PROXY);
            List nameValuePairs = new ArrayList();
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            Log.i("Response : ", "" + EntityUtils.toString(httpclient.execute(httppost).getEntity()));
        } catch (ClientProtocolException e) {

        } catch (IOException e) {
            Log.e("www", e.getMessage());
        }

    }
}
