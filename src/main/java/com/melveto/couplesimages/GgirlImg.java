/*
 * Shows the image URLs in GActivityMenu.imageUrls as a full-screen grid and opens GgirlFullImgs at
 * the tapped position. onCreate hides the system bars and shows an offline message when there is
 * no connection. It loads an adaptive banner when a network is available and attaches
 * ImageAdapter, which loads each URL into a recycled cell through Glide. Taps on every sixth
 * position after the first may pass through an interstitial whose close callback starts the same
 * viewer. Every path passes the position and the list size in the intent, and the grid shows
 * whatever the shared static list holds when the adapter is set.
 */
package com.melveto.couplesimages;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.melveto.couplesimages.data.AdConfig;
import com.melveto.couplesimages.data.AdHelper;
import com.melveto.couplesimages.data.AdMobHelper;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class GgirlImg extends AppCompatActivity
{
    /**
     * Caches the cell's ImageView in the view's tag, so recycled cells skip findViewById.
     */
    static class ImageHolder
    {
        ImageView image;
    }
    /**
     * Adapts a raw list whose elements are turned into load strings with toString; it keeps the
     * reference it was given rather than a copy.
     */
    private class ImageAdapter extends BaseAdapter
    {
        public ImageAdapter(ArrayList images)
        {
            this.images = images;
        }

        @Override
        public int getCount()
        {
            return images.size();
        }

        @Override
        public Object getItem(int i)
        {
            return null;
        }

        @Override
        public long getItemId(int i)
        {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup)
        {
            View rowView = view;
            ImageHolder viewHolder;
            // A null view means no recycled cell is available, so a new one is inflated and its
            // holder stored as the tag; otherwise the stored holder is reused.
            if (rowView == null)
            {
                LayoutInflater inflater = getLayoutInflater();
                // Passing the parent with attachToRoot false lets the layout's parameters apply,
                // while the GridView attaches the view itself.
                rowView = inflater.inflate(R.layout.gactimageonline, viewGroup, false);
                viewHolder = new ImageHolder();
                viewHolder.image = rowView.findViewById(R.id.image);
                viewHolder.image.setMaxHeight(80);
                viewHolder.image.setMaxWidth(80);
                rowView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ImageHolder)rowView.getTag();
            }
            // Glide runs on every bind, including recycled cells, so a reused ImageView gets the
            // new position's URL; the placeholder shows until the image arrives, and centerCrop
            // fills the cell.
            Glide.with(getApplicationContext()).load(images.get(pos).toString()).centerCrop()
                    .placeholder(R.drawable.place_holder).into(viewHolder.image);
            return rowView;
        }
        private ArrayList images;
    }

    /**
     * True only when an active network exists and reports connected; the first
     * getActiveNetworkInfo call is only the null check.
     */
    private boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }
    @Override
    public void onBackPressed() {
        // Lets StartApp react to the back press before the activity finishes.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_FULLSCREEN hides the status bar; it is set before setContentView.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gitlgintemgrid);
        getSupportActionBar().hide();


        // Only the offline branch calls show(), so the message appears only without a connection.
        if (isOnline()) {
            Toast.makeText(getApplicationContext(),"Please Check Your Internet Connection and try again", Toast.LENGTH_SHORT);
        } else {
            Toast.makeText(getApplicationContext(),"Please Check Your Internet Connection and try again", Toast.LENGTH_SHORT).show();
        }
        FrameLayout adContainer = findViewById(R.id.admobbann);
        // The banner is requested only with a network; otherwise the container stays as the layout
        // defines it.
        if (AdMobHelper.isNetworkConnected(GgirlImg.this)) {
            AdMobHelper.showAdaptiveBanner(getApplicationContext(), this,adContainer, AdConfig.gridBannerId);
        }


        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter(GActivityMenu.imageUrls));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long id) {
                // every sixth item (except the first) goes through an interstitial ad
                if (position != 0 && position % 6 == 0) {
                    // Without a network or with interstitials off, the image opens directly.
                    if (AdMobHelper.isNetworkConnected(GgirlImg.this) && AdConfig.interstitialEnabled) {
                            // The intent is built only in onClosed, so the viewer opens after the
                            // ad is dismissed; for example, position 12 with a network and
                            // interstitials on waits for the ad, while positions 0 and 13 open at
                            // once.
                            AdHelper.getInstance().showInterstitialAd(GgirlImg.this,AdConfig.gridInterstitialId, new AdHelper.AdCloseListener() {
                                @Override
                                public void onClosed() {
                                    Intent i = new Intent(getApplicationContext(),
                                            GgirlFullImgs.class);

                                    // The viewer receives the tapped position as "id" and the list
                                    // size at tap time as "length".
                                    int lengthimages = GActivityMenu.imageUrls.size();
                                    i.putExtra("id", position);
                                    i.putExtra("length", lengthimages);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                                }});
                    } else {
                        Intent i = new Intent(getApplicationContext(),
                                GgirlFullImgs.class);

                        int lengthimages = GActivityMenu.imageUrls.size();
                        i.putExtra("id", position);
                        i.putExtra("length", lengthimages);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    }
                } else {
                    // Positions 1 to 5, 7 to 11 and so on, and position 0, always open directly.
                    Intent i = new Intent(getApplicationContext(),
                            GgirlFullImgs.class);

                    int lengthimages = GActivityMenu.imageUrls.size();
                    i.putExtra("id", position);
                    i.putExtra("length", lengthimages);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }

            }
        });
    }
}
