/*
 * Runs the main menu, which sends each of its five buttons to a screen. The love and girl buttons
 * first rebuild the shared static imageUrls list from a string-array of image names, each prefixed
 * with AdConfig.imagesUrl, and only then start their grid. Because of that order, the grid and its
 * viewer always read the list that was filled most recently. The other buttons start their screens
 * directly; the GIF viewer also receives a start index and a count.
 */
package com.melveto.couplesimages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melveto.couplesimages.data.AdConfig;
import com.melveto.couplesimages.data.GActivityApps;

import java.util.ArrayList;

/**
 * Menu of the galleries. imageUrls holds the image URLs of the online grid being opened; that
 * grid and its viewer read them.
 */
public class GActivityMenu extends AppCompatActivity {

    /**
     * Static and shared across activities, so it holds whichever grid was opened last; openGrid
     * clears it each time so entries from two grids never mix.
     */
    public static ArrayList imageUrls = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gactmenu);
        getSupportActionBar().hide();

        findViewById(R.id.lovebtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openGrid(R.array.love_images, GLoveImg.class);
            }
        });
        findViewById(R.id.girlbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openGrid(R.array.girl_images, GgirlImg.class);
            }
        });
        findViewById(R.id.romancebtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(GActivityMenu.this, GRomanceAct.class));
            }
        });
        findViewById(R.id.gifbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(GActivityMenu.this, GLoveFull.class);
                // "id" is the index the viewer opens at and "length" the number of items it pages
                // over; with six bundled GIFs this is 0 and 6.
                intent.putExtra("id", 0);
                intent.putExtra("length", AdConfig.gifIds.length);
                startActivity(intent);
            }
        });
        findViewById(R.id.appsbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(GActivityMenu.this, GActivityApps.class));
            }
        });
    }

    // Fills imageUrls with the grid's images on the server, then opens the grid.
    private void openGrid(int names, Class<?> grid) {
        // Clearing first keeps only this grid's names; for example, the name "love/1.jpg" becomes
        // imagesUrl + "love/1.jpg".
        imageUrls.clear();
        for (String name : getResources().getStringArray(names)) {
            imageUrls.add(AdConfig.imagesUrl + name);
        }
        // Started after the loop, so the grid is created with the full list already in place.
        startActivity(new Intent(this, grid));
    }
}
