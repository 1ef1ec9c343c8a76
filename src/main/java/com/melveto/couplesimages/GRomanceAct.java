/*
 * Shows a full-screen grid with one thumbnail for each entry of AdConfig.gifIds, adds a banner ad
 * when the network check passes, and opens GRomanceFull when a cell is tapped. The adapter's
 * getView loads each resource id with Glide at 250x250 and reuses cells through a holder kept in
 * the view tag. A tap passes the tapped position and the array length as the "id" and "length"
 * extras. When interstitials are enabled and the device is connected, positions 4, 8, 12 and so on
 * first show an interstitial and open the full view only after it closes. A back press goes to
 * StartApp before the normal back handling runs.
 */
package com.melveto.couplesimages;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.melveto.couplesimages.data.AdConfig;
import com.melveto.couplesimages.data.AdMobHelper;
import com.startapp.sdk.adsbase.StartAppAd;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class GRomanceAct extends AppCompatActivity {
    //StartApp Ads
    @Override
    public void onBackPressed() {
        // Called before super.onBackPressed(), which can finish the activity, so StartApp sees the
        // press while the activity is still running.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * This is the Universal Image Loader singleton, set up in onCreate, but the grid thumbnails
     * are drawn by Glide and not by this loader.
     */
    private ImageLoader imageLoader;

    // Grid View
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gactgridlayoutoff);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Called on every create, so the action bar stays hidden after a recreate.
        getSupportActionBar().hide();

        //Admob Banner Implementation
        final FrameLayout bannerView = findViewById(R.id.admobbann);
        // The banner is only requested when AdMobHelper allows ads; otherwise the container stays
        // empty.
        if (AdMobHelper.isNetworkConnected(GRomanceAct.this)) {
            AdMobHelper.showAdaptiveBanner(getApplicationContext(), GRomanceAct.this, bannerView, AdConfig.gridBannerId);
        }

        imageLoader = ImageLoader.getInstance();
        // The loader gets a default configuration built from the application context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        // Display options for the image loader
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(R.drawable.place_holder);
        optionsBuilder.showImageForEmptyUri(R.drawable.hand);
        optionsBuilder.showImageOnFail(R.drawable.big_problem);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        // The built DisplayImageOptions is not kept or passed anywhere, so these settings have no
        // effect on the grid.
        optionsBuilder.build();

        //  Grid View
        GridView imageGrid = findViewById(R.id.grid_view);
        imageGrid.setAdapter(new ThumbnailAdapter());
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The ad path runs only when both the connectivity check and the interstitial
                // switch are true; otherwise the else branch opens every position directly.
                if (AdMobHelper.isNetworkConnected(GRomanceAct.this) && AdConfig.interstitialEnabled) {
                    // Position 0 and any position not divisible by 4 open at once. For example, 1,
                    // 2, 3 and 5 open directly, while 4 and 8 go through the interstitial.
                    if (position == 0 || position % 4 != 0) {
                        Intent i = new Intent(getApplicationContext(), GRomanceFull.class);
                        int imgCount = AdConfig.gifIds.length;
                        // "id" is the index into AdConfig.gifIds that GRomanceFull reads back, and
                        // "length" sets the upper bound of its swipe navigation.
                        i.putExtra("id", position);
                        i.putExtra("length", imgCount);
                        startActivity(i);
                        // The full view slides up while this activity stays in place (no_change).
                        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    } else {
                        // The full view opens only from onAdClosed, so the tap leads nowhere until
                        // the ad callback fires.
                        AdMobHelper.getInstance().loadInterstitial(GRomanceAct.this, AdConfig.interstitialId, new AdMobHelper.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent i = new Intent(getApplicationContext(),GRomanceFull.class);
                                int imgCount =AdConfig.gifIds.length;
                                // position is captured from the enclosing onItemClick, so the
                                // callback opens the cell that was tapped even though it runs
                                // later.
                                i.putExtra("id",position);
                                i.putExtra("length",imgCount);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_up,R.anim.no_change);
                            }
                        });
                    }
                }

                else{
                    Intent i = new Intent(getApplicationContext(), GRomanceFull.class);
                    int imgCount = AdConfig.gifIds.length;
                    // passing array index
                    i.putExtra("id", position);
                    i.putExtra("length", imgCount);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }
            }
        });
    }

    private class ThumbnailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // There is one cell per gif resource, so the grid and the full view use the same index
            // space.
            return AdConfig.gifIds.length;
        }

        @Override
        public Object getItem(int position) {
            // Cells are identified only by position, so no item object is returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ThumbnailHolder holder;
            // A cell is inflated only when no recycled view is offered; a recycled view already
            // carries its holder in the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.gimgitemgrid, parent, false);
                holder = new ThumbnailHolder();
                holder.image = convertView.findViewById(R.id.image);
                // ImageView applies these 80-pixel limits only when adjustViewBounds is on.
                holder.image.setMaxHeight(80);
                holder.image.setMaxWidth(80);
                convertView.setTag(holder);
            } else {
                holder = (ThumbnailHolder) convertView.getTag();
            }

            // Glide runs on every bind, including recycled cells, so a reused cell gets the image
            // for its new position; 250x250 is the size requested from the decode.
            Glide.with(getApplicationContext())
                    .load(AdConfig.gifIds[position])
                    .placeholder(R.drawable.place_holder).override(250, 250)
                    .into(holder.image);

            return convertView;

        }
    }

    /**
     * Keeps the cell's ImageView so that recycled cells skip findViewById.
     */
    static class ThumbnailHolder {
        ImageView image;
    }
}
