/*
 * Shows one gif from AdConfig.gifIds full screen, starting at the "id" extra; horizontal flings
 * step to neighbouring images within the "length" extra. Each change of position loads the
 * resource with Glide for display and also decodes it into currentBitmap, which the wallpaper
 * action writes out as a JPEG. The share and save actions copy the raw resource bytes into a
 * timestamped .gif in Downloads/GRomanticGif. Share then offers that file through ACTION_SEND,
 * while save shows a toast and a StartApp ad. dispatchTouchEvent passes every touch to the gesture
 * detector before the views see it.
 */
package com.melveto.couplesimages;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.melveto.couplesimages.data.AdConfig;
import com.melveto.couplesimages.data.AdMobHelper;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class GRomanceFull extends AppCompatActivity {

    /**
     * Taken from the "length" extra, so the last valid position is imageCount - 1.
     */
    int imageCount;
    /**
     * Index into AdConfig.gifIds for the image on screen; the swipe listener and all three actions
     * use it.
     */
    int currentPosition;
    /**
     * The share action builds its Uri from the file written most recently to this field.
     */
    File savedFile;
    File saveDir;
    /**
     * Replaced on each swipe; only the wallpaper action reads it.
     */
    Bitmap currentBitmap;
    ImageView fullImageView;
    private GestureDetector gestureDetector;

    /**
     * Copies the current gif resource to a new file, asks FileScanner about the folder, and opens
     * a "Share via" chooser for the file as image/gif.
     */
    public void GShareImg(View view) {

        try {
            saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/GRomanticGif");
            savedFile = new File(saveDir, "share_image_" + System.currentTimeMillis() + ".gif");

            // savedFile's parent is saveDir, so both calls target the same folder; mkdirs returns
            // false without throwing when the folder already exists.
            savedFile.getParentFile().mkdirs();
            saveDir.mkdirs();

            InputStream in = getResources().openRawResource(AdConfig.gifIds[currentPosition]);
            BufferedInputStream bis = new BufferedInputStream(in);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            int ch;
            // Reads one byte per call through the buffered stream and collects the whole resource
            // in memory before writing any of it.
            while ((ch = bis.read()) != -1) {
                baos.write(ch);
            }

            FileOutputStream fos = new FileOutputStream(savedFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns before the scan and the chooser, so nothing is shared.
            return;
        }
        new FileScanner(getApplicationContext(), saveDir);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/gif");
        Uri v = Uri.fromFile(savedFile);
        i.putExtra(Intent.EXTRA_STREAM, v);
        startActivity(Intent.createChooser(i, "Share via"));

    }

    /**
     * Writes currentBitmap as a JPEG at quality 60 into Downloads/RomanticGif, a different folder
     * from share and save, then opens a "Set As" chooser with ACTION_ATTACH_DATA. If currentBitmap
     * is null, the compress call throws inside the try, and the method ends silently just as it
     * does after a write failure.
     */
    public void GWallPaperSet(View view) {
        File saveFile;

        saveFile = new File(Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOWNLOADS + "/RomanticGif"), "share_image_" + System.currentTimeMillis() + ".jpg");
        saveFile.getParentFile().mkdirs();

        try {
            FileOutputStream fos = new FileOutputStream(saveFile);
            currentBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);

            fos.close();
        } catch (Exception e) {
            return;
        }


        Uri uri = Uri.fromFile(saveFile);
        Intent i = new Intent(Intent.ACTION_ATTACH_DATA);
        i.setDataAndType(uri, "image/jpg");
        i.putExtra("mimeType", "image/jpg");
        startActivityForResult(Intent.createChooser(i, "Set As"), 200);

    }

    /**
     * Copies the resource the same way GShareImg does but ends with a toast. The StartApp ad is
     * shown after the try block, so it appears even when the copy failed.
     */
    public void GsaveGif(View view) {
        try {
            saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/GRomanticGif");
            savedFile = new File(saveDir, "share_image_" + System.currentTimeMillis() + ".gif");

            savedFile.getParentFile().mkdirs();
            saveDir.mkdirs();

            InputStream in = getResources().openRawResource(AdConfig.gifIds[currentPosition]);
            BufferedInputStream bis = new BufferedInputStream(in);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            int ch;
            while ((ch = bis.read()) != -1) {
                baos.write(ch);
            }

            FileOutputStream fos = new FileOutputStream(savedFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            in.close();
            Toast.makeText(getApplicationContext(), "Saved to gallery,Check Download Folder", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartAppAd.showAd(GRomanceFull.this);
    }

    /**
     * A gesture the detector consumes stops here, so child views never receive it. The null check
     * lets events through before onCreate has built the detector.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            if (gestureDetector.onTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.gactforgif);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().hide();

        //Admob Banner Implementation
        final FrameLayout bannerView = findViewById(R.id.admobbann);
        if (AdMobHelper.isNetworkConnected(GRomanceFull.this)) {
            AdMobHelper.showBanner(getApplicationContext(), bannerView, AdConfig.gifBannerId);
        }

        AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        Intent i = getIntent();
        // getExtras() must be non-null; GRomanceAct always sets both extras.
        currentPosition = i.getExtras().getInt("id");
        imageCount = i.getExtras().getInt("length");
        fullImageView = findViewById(R.id.full_image_view);

        Toast.makeText(getApplicationContext(), "Slide left or right to move to next Image", Toast.LENGTH_SHORT).show();

        // Glide displays the resource at 350x350, while BitmapFactory decodes it separately for
        // currentBitmap; for a gif, that decode gives only the first frame.
        Glide.with(getApplicationContext())
                .load(AdConfig.gifIds[currentPosition])
                .placeholder(R.drawable.place_holder2).override(350, 350)
                .into(fullImageView);
        currentBitmap = BitmapFactory.decodeResource(getResources(),
                AdConfig.gifIds[currentPosition]);
        // Built last in onCreate, so dispatchTouchEvent sends events straight to super until this
        // line has run.
        gestureDetector = new GestureDetector(new SwipeListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Receives only touches that no view consumed.
        return gestureDetector.onTouchEvent(ev);
    }

    private class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            // A fling with more than 200 px of vertical travel is consumed and ignored, so a steep
            // diagonal swipe never changes the image.
            final int MIN_DELTA_Y = 200;

            if (Math.abs(e1.getY() - e2.getY()) > MIN_DELTA_Y) {
                // Swipe Up/Down detected
                return true;
            }

            final int MIN_DISTANCE_X = 70;

            // The finger moved more than 70 px to the left. At the last index the fling is
            // consumed without moving.
            if (e1.getX() > e2.getX() + MIN_DISTANCE_X) {  //swipe left
                if (currentPosition == imageCount - 1) {
                    return true;
                }

                // For example, with imageCount 10 at position 8, one left swipe goes to 9, and
                // further left swipes stay at 9.
                currentPosition += 1;
                Glide.with(getApplicationContext())
                        .load(AdConfig.gifIds[currentPosition])
                        .placeholder(R.drawable.place_holder2).override(350, 350)
                        .into(fullImageView);
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        AdConfig.gifIds[currentPosition]);
            }

            // The left branch does not return after moving, so this check also runs, but both
            // conditions cannot hold for the same pair of points.
            if (e2.getX() > e1.getX() + MIN_DISTANCE_X) {  //swipe right
                if (currentPosition == 0) {
                    return true;
                }

                currentPosition -= 1;

                Glide.with(getApplicationContext())
                        .load(AdConfig.gifIds[currentPosition])
                        .placeholder(R.drawable.place_holder2).override(350, 350)
                        .into(fullImageView);
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        AdConfig.gifIds[currentPosition]);
            }

            // false is returned even after a move, so dispatchTouchEvent also passes the event on
            // to super.
            return false;
        }
    }

}
