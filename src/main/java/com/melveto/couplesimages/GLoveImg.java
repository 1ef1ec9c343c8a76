/*
 * Grid screen that shows every URL in GActivityMenu.imageUrls as a Glide thumbnail and loads a
 * banner ad when a network is reported. Tapping a cell opens GLoveFullImgs with the cell's
 * position as "id" and the list size as "length". At positions 5, 10, 15 and so on, it first tries
 * an interstitial and opens the viewer from the ad's close callback. Back presses go through
 * StartAppAd before the default handling.
 */
package com.melveto.couplesimages;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.melveto.couplesimages.data.AdConfig;
import com.melveto.couplesimages.data.AdHelper;
import com.melveto.couplesimages.data.AdMobHelper;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class GLoveImg extends AppCompatActivity {
    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false without the second call.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)  getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onBackPressed(){
        // StartApp handles the press first, and the activity then finishes as usual.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gintemgrid);
        ActionBar actionBar = getSupportActionBar();

// Hide the action bar
        actionBar.hide();
        if(isNetworkAvailable())
        {
            Toast.makeText(getApplicationContext(),"Please Check Your Internet Connection and try again",Toast.LENGTH_SHORT);
        }
        else{
            // Reached when isNetworkAvailable finds no connected network.
            Toast.makeText(getApplicationContext(),"Please Check Your Internet Connection and try again",Toast.LENGTH_SHORT).show();
        }

        LinearLayout bannerContainer=findViewById(R.id.banner_container);
        LinearLayout bannerArea=findViewById(R.id.bann);
        // The banner is requested through AdHelper only when AdMobHelper reports a connection.
        if(AdMobHelper.isNetworkConnected(this)) {
            AdHelper.loadBannerAd(this, bannerContainer, bannerArea, AdConfig.bannerId);
        }
        GridView imagegrid = findViewById(R.id.grid_view);
        // The adapter keeps a reference to the same list the viewer later indexes, so grid
        // positions line up with the viewer's "id" values.
        imagegrid.setAdapter(new ImageAdapter( GActivityMenu.imageUrls));

        imagegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every fifth item (except the first) may show an interstitial before opening
                if (position == 0 || position % 5 != 0) {
                    Intent intent = new Intent(getApplicationContext(), GLoveFullImgs.class);

                    // The size becomes imageCount in the viewer, where it caps forward swipes at
                    // size - 1.
                    int size = GActivityMenu.imageUrls.size();
                    intent.putExtra("id", position);

                    intent.putExtra("length", size);
                    startActivity(intent);

                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                } else if (position % 5 == 0) {
                    // An interstitial is attempted only when online and enabled in AdConfig;
                    // otherwise the else branch opens the viewer directly.
                    if (AdMobHelper.isNetworkConnected(GLoveImg.this) && AdConfig.interstitialEnabled)
                    {
                        AdMobHelper.getInstance().loadInterstitial(GLoveImg.this, AdConfig.interstitialId, new AdMobHelper.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                // The viewer opens only after the ad reports it was closed, using
                                // the position captured from the tapped cell.
                                Intent intent = new Intent(getApplicationContext(), GLoveFullImgs.class);
                                int size = GActivityMenu.imageUrls.size();
                                intent.putExtra("id", position);
                                intent.putExtra("length", size);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                            }
                        }
                        );}
                    else {
                        // When offline or with interstitials off, the viewer opens at once with no ad.
                        Intent intent = new Intent(getApplicationContext(), GLoveFullImgs.class);
                        int size = GActivityMenu.imageUrls.size();
                        intent.putExtra("id", position);
                        intent.putExtra("length", size);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    }

                }
            }
        });


    }

    /**
     * Binds each URL to one grid cell and reuses cell views through ViewHolder.
     */
    private class ImageAdapter extends BaseAdapter {
        private ArrayList items;
        public ImageAdapter(ArrayList items) {

            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null for every position; getView reads the list directly instead of going
            // through getItem.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            final ViewHolder holder;
            // Inflates and caches the ImageView only for a new cell; recycled views get their
            // holder back from the tag.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.gactimageonline, viewGroup, false);
                holder = new ViewHolder();
                holder.imageView = view.findViewById(R.id.image);
                holder.imageView.setMaxHeight(80);
                holder.imageView.setMaxWidth(80);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Glide replaces any earlier request on a recycled ImageView, so a thumbnail that
            // scrolled away does not land in the reused cell.
            Glide.with(getApplicationContext()).load(items.get(i).toString()).centerCrop().placeholder(R.drawable.place_holder).into(holder.imageView);
            return view;
        }
    }

    /**
     * Holds the cell's ImageView so getView avoids repeating findViewById on reused views.
     */
    static class ViewHolder {
        ImageView imageView;

    }
}
