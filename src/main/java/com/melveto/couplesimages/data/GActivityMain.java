/*
 * Start screen with a promotional banner, a horizontal row of other apps and a start button.
 * onCreate binds views, then, only with a network and the matching AdConfig switch, loadBanner and
 * loadApps send Volley requests whose replies reach handleBannerResponse and handleAppsResponse.
 * addApps is the shared parser that keeps apps and packageNames index-aligned, which the row's tap
 * listener relies on to open the Play Store page of the tapped app. The start button moves to
 * GActivityOfAfterMain, optionally after an interstitial, and back must be pressed twice within
 * two seconds to leave.
 */
package com.melveto.couplesimages.data;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import com.bumptech.glide.Glide;
import com.melveto.couplesimages.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GActivityMain extends AppCompatActivity
{
    RequestQueue appsQueue;
    RequestQueue bannerQueue;
    JsonArrayRequest appsRequest;
    JsonArrayRequest bannerRequest;
    RelativeLayout  bannerArea;
    List<KeyValue> apps;
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    ArrayList<String> packageNames;
    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is set
     * finishes the activity.
     */
    boolean exitPending = false;
    int selectedPosition;
    View selectedView;
    ImageView bannerImage;
    ImageView iconImage;
    ImageView startButton;
    /**
     * Package of the promoted app, read by the banner's click listener when a click happens rather
     * than when the listener is created.
     */
    String selectedPackage;
    TextView appNameView;
    /**
     * Each array entry overwrites the same banner views, so with several entries the last one
     * processed stays shown, and an empty array leaves the banner area untouched. A missing key
     * throws at that field, so an entry can be half applied: a bad "tpackage" keeps the new image
     * and name but the previous package.
     */
    public void handleBannerResponse(JSONArray data)
    {
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                Log.e("Datass",String.valueOf(obj));
                if (obj != null) {
                    // The banner area becomes visible only once a reply entry is being read.
                    bannerArea.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(obj.getString("tbanner")).into(bannerImage);
                    appNameView.setText(obj.getString("tname"));
                    selectedPackage = obj.getString("tpackage");
                    Glide.with(getApplicationContext()).load(obj.getString("tiocn")).into(iconImage);
                    // Fades the view from transparent to opaque over 200 ms and back again without
                    // end, giving a blinking effect; each entry restarts it.
                    Animation startAnimation = new AlphaAnimation(0.0f, 1.0f);
                    startAnimation.setDuration(200);
                    startAnimation.setStartOffset(20);
                    startAnimation.setRepeatMode(Animation.REVERSE);
                    startAnimation.setRepeatCount(Animation.INFINITE);
                    findViewById(R.id.ratessl).startAnimation(startAnimation);
                    // The listener reads selectedPackage at click time, so it follows the last
                    // entry processed.
                    bannerArea.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + selectedPackage));
                            startActivity(intent);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("Dsss",e.getMessage());
            }
        }
    }
    /**
     * Builds a fresh adapter over the filled list and reveals the section only after a reply
     * arrives.
     */
    public void handleAppsResponse(JSONArray data) {

        addApps(data, apps, packageNames);

        findViewById(R.id.datss).setVisibility(View.VISIBLE);
        adapter = new AppsAdapter(apps,this);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Appends each app of a server reply to apps and its package to packageNames; GActivityApps
     * fills its list the same way.
     */
    public static void addApps(JSONArray data, List<KeyValue> apps, List<String> packageNames) {
        // A field that fails to parse skips its whole entry: with three entries where the second
        // lacks "appsicon", both lists get entries one and three at indices 0 and 1.
        for (int i = 0; i < data.length(); i++) {
            KeyValue app = new KeyValue();
            try {
                JSONObject obj = data.getJSONObject(i);
                // The KeyValue's label holds the package, its key the icon URL and its value the
                // display name.
                app.setLabel(obj.getString("appspackage"));
                app.setKey(obj.getString("appsicon"));
                app.setValue(obj.getString("appsname"));
                // Both are added only once every field has parsed, so they stay aligned.
                packageNames.add(obj.getString("appspackage"));
                apps.add(app);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public void loadBanner()
    {

        // The URL ends with this app's package name; the empty error listener leaves the banner as
        // it is on failure.
        bannerRequest = new JsonArrayRequest(AdConfig.promoBannerUrl + getPackageName(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("ddd",String.valueOf(response));
                handleBannerResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // The app-wide Volley queue, so a recreated screen starts no new worker threads.
        bannerQueue = VolleyManager.getInstance(this).getRequestQueue();
        bannerQueue.add(bannerRequest);
    }
    public void loadApps()
    {

        // Same pattern as loadBanner against the more-apps URL; on failure the row's section stays
        // as the layout defines it.
        appsRequest = new JsonArrayRequest(AdConfig.moreAppsUrl + getPackageName(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("ddd",String.valueOf(response));
                handleAppsResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        appsQueue = VolleyManager.getInstance(this).getRequestQueue();
        appsQueue.add(appsRequest);
    }


    @Override
    public void onBackPressed() {


        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(GActivityMain.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // A Handler on the main looper clears the flag after 2000 ms: presses 1.5 s apart
            // exit, while presses 3 s apart only show the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_FULLSCREEN is applied before the content view is set.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gactmain);
        getSupportActionBar().hide();

        startButton = findViewById(R.id.startbtn);

        bannerImage = findViewById(R.id.timage);
        iconImage = findViewById(R.id.icn);
        appNameView = findViewById(R.id.tname);
        bannerArea = findViewById(R.id.aarea);
        // The banner is fetched only when a network is available and promoBannerEnabled is set.
        if (AdMobHelper.isNetworkConnected(this)) {
            if (AdConfig.promoBannerEnabled) {
                loadBanner();
            }
        }


        startButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {

                // Offline or with interstitials off, the next screen opens at once.
                if (AdMobHelper.isNetworkConnected(GActivityMain.this) && AdConfig.interstitialEnabled) {
                        // The next screen starts only from onClosed, after the interstitial is
                        // dismissed.
                        AdHelper.getInstance().showInterstitialAd(GActivityMain.this,AdConfig.mainInterstitialId, new AdHelper.AdCloseListener() {
                            @Override
                            public void onClosed() {
                                Intent intent = new Intent(GActivityMain.this, GActivityOfAfterMain.class);
                                startActivity(intent);
                            }
                        });

                } else {
                    Intent intent = new Intent(GActivityMain.this, GActivityOfAfterMain.class);
                    startActivity(intent);
                }

            }
        });


        // Both lists are created before loadApps runs, since the reply handler appends into them.
        packageNames = new ArrayList();
        apps = new ArrayList();

        recyclerView = findViewById(R.id.recyclerview1);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // This second call replaces the grid manager, so the row scrolls horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        if (AdMobHelper.isNetworkConnected(this)) {
            if (AdConfig.moreAppsEnabled) {
                loadApps();
            }
        }
        // A single tap resolves the adapter position and opens that index of packageNames in the
        // Play Store; returning false keeps scrolling intact, and before a reply arrives there are
        // no rows to hit.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener()
        {
            GestureDetector gestureDetector = new GestureDetector(GActivityMain.this,new GestureDetector.SimpleOnGestureListener()
            {
                public boolean onSingleTapUp(MotionEvent e)
                {
                    return true;
                }
            });
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e)
            {

            }
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
            {
                selectedView = rv.findChildViewUnder(e.getX(), e.getY());
                if (selectedView != null && gestureDetector.onTouchEvent(e)) {
                    selectedPosition = rv.getChildAdapterPosition(selectedView);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packageNames.get(selectedPosition)));
                    startActivity(intent);
                }
                return false;
            }
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean flag)
            {

            }
        });
    }
}
