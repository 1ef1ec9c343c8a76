/*
 * Shows one bundled GIF resource full-screen, pages through AdConfig.gifIds with horizontal
 * flings, and offers share, save and "Set As" actions on the current image. onCreate reads the
 * starting index and the count from the launching intent, loads the GIF with Glide and decodes a
 * still Bitmap of the same resource. SwipeListener changes currentIndex and repeats both loads, so
 * the ImageView and currentBitmap stay on the same item. Share and save copy the raw resource
 * bytes into a new timestamped file under Downloads/GRomanticGif, while the wallpaper action
 * writes currentBitmap out as JPEG.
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

import androidx.appcompat.app.ActionBar;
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

/**
 * Full-screen viewer for the bundled GIF resources; currentIndex indexes AdConfig.gifIds and
 * must stay within 0..imageCount-1.
 */
public class GLoveFull extends AppCompatActivity {
    ImageView imageView;
    int currentIndex;
    /**
     * Decoded from the same resource as the displayed GIF each time currentIndex changes;
     * GWallPaperSet compresses this single still Bitmap, not the animated file.
     */
    Bitmap currentBitmap;

    int imageCount;
    /**
     * Overwritten by every GShareImg or GsaveGif call; GShareImg reads both after its try block to
     * build the share URI, so they must be assigned before that point.
     */
    File galleryDir, outputFile;

    /**
     * The file name carries System.currentTimeMillis(), for example share_image_1700000000000.gif,
     * so repeated shares create new files instead of overwriting. Any exception logs and returns
     * before an intent is built, so no chooser opens for a file that failed to write.
     */
    public void GShareImg(View view) {

        try {
            galleryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/GRomanticGif");
            outputFile = new File(galleryDir, "share_image_" + System.currentTimeMillis() + ".gif");
            // outputFile's parent is galleryDir, so this call and the next both create the same
            // directory.
            outputFile.getParentFile().mkdirs();
            galleryDir.mkdirs();
            InputStream inputStream = getResources().openRawResource(AdConfig.gifIds[currentIndex]);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // Copies one byte per read() until it returns -1 at end of stream, so the whole GIF is
            // buffered in memory before the file is opened for writing.
            int result = bis.read();
            while (result != -1) {
                byte b = (byte) result;
                buf.write(b);
                result = bis.read();
            }
            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(buf.toByteArray());

            fos.flush();
            fos.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        new FileScanner(getApplicationContext(), galleryDir);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/gif");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile));
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Compresses currentBitmap as JPEG at quality 60 into a new .jpg and offers it to an
     * ACTION_ATTACH_DATA chooser under request code 200. If opening or writing the file throws,
     * the method returns without showing a chooser.
     */
    public void GWallPaperSet(View view) {

        File save;
        save = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/GRomanticGif"), "share_image_" + System.currentTimeMillis() + ".jpg");
        save.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(save);
            currentBitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.close();
        } catch (Exception ignored) {
            return;
        }
        Uri uri = Uri.fromFile(save);
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);


        intent.setDataAndType(uri, "image/jpg");
        intent.putExtra("mimeType", "image/jpg");
        startActivityForResult(Intent.createChooser(intent, "Set As"), 200);

    }

    /**
     * Same byte copy as GShareImg, but it ends with a toast instead of a share intent.
     */
    public void GsaveGif(View view) {

        try {
            galleryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/GRomanticGif");
            outputFile = new File(galleryDir, "share_image_" + System.currentTimeMillis() + ".gif");
            outputFile.getParentFile().mkdirs();
            galleryDir.mkdirs();
            InputStream inputStream = getResources().openRawResource(AdConfig.gifIds[currentIndex]);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            int result = bis.read();
            while (result != -1) {
                byte b = (byte) result;
                buf.write(b);
                result = bis.read();
            }
            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(buf.toByteArray());

            fos.flush();
            fos.close();
            inputStream.close();
            Toast.makeText(getApplicationContext(), "Saved to gallery,Check Download Folder", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    // Outside the try block, so the StartApp ad is shown whether or not the copy succeeded.
    StartAppAd.showAd(this);
    }


    private GestureDetector gestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // The detector sees every touch before child views do. When onFling returns true the event
        // is consumed here. The null check covers events that arrive before onCreate assigns the
        // detector.
        if (gestureDetector != null && gestureDetector.onTouchEvent(e)) {
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gactforgif);
        ActionBar actionBar = getSupportActionBar();
        // Hide the action bar
        actionBar.hide();
        FrameLayout frameLayout=findViewById(R.id.admobbann);
        // The banner is only requested while a network connection is reported.
        if (AdMobHelper.isNetworkConnected(this)) {
            AdMobHelper.showBanner(getApplicationContext(), frameLayout, AdConfig.admobBannerId);
        }

        AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        Intent intent = getIntent();
        // Bundle.getInt returns 0 when a key is absent, so a missing "id" opens the first GIF and
        // a missing "length" blocks forward swipes only at index -1, which is never reached.
        currentIndex = intent.getExtras().getInt("id");
        imageCount = intent.getExtras().getInt("length");
        imageView = findViewById(R.id.full_image_view);
        Toast.makeText(getApplicationContext(), "Slide left or right to move to next Image", Toast.LENGTH_SHORT).show();
        // The placeholder shows until Glide has decoded the resource at a requested 300x300
        // pixels.
        Glide.with(getApplicationContext()).load(AdConfig.gifIds[currentIndex]).placeholder(R.drawable.place_holder2).override(300, 300).into(imageView);
        currentBitmap = BitmapFactory.decodeResource(getResources(), AdConfig.gifIds[currentIndex]);
        // Created last, so until here dispatchTouchEvent passes every event straight to the views.
        gestureDetector = new GestureDetector(new SwipeListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only reached for events that no child view consumed, and by then dispatchTouchEvent has
        // already fed them to the detector.
        return gestureDetector.onTouchEvent(event);
    }

    private class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // A fling that moves more than 200 px vertically is consumed and changes nothing.
            // Otherwise, with e1.x = 500, an end at 400 passes 500 > 470 and moves forward, while
            // an end at 440 fails both 70 px tests and returns false.
            if (Math.abs(e1.getY() - e2.getY()) > 200) {
                return true;
            } else if (e1.getX() > e2.getX() + 70) {
                // At the last index a forward fling is consumed without moving, and index 0 stops
                // a backward fling the same way, which keeps currentIndex inside 0..imageCount-1.
                if (currentIndex == imageCount - 1) {
                    return true;
                } else {
                    currentIndex++;
                    Glide.with(getApplicationContext()).load(AdConfig.gifIds[currentIndex]).placeholder(R.drawable.place_holder2).override(300, 300).into(imageView);
                    currentBitmap = BitmapFactory.decodeResource(getResources(), AdConfig.gifIds[currentIndex]);
                }
            }
            // Checked even after a forward move, but it cannot also hold, because e2.x lies more
            // than 70 px left of e1.x.
            if (e2.getX() > e1.getX() + 70) {
                if (currentIndex == 0) {
                    return true;
                } else {
                    currentIndex--;
                    Glide.with(getApplicationContext()).load(AdConfig.gifIds[currentIndex]).placeholder(R.drawable.place_holder2).override(300, 300).into(imageView);
                    currentBitmap = BitmapFactory.decodeResource(getResources(), AdConfig.gifIds[currentIndex]);
                }
            }
            // Also returned after a successful move, so dispatchTouchEvent passes that final event
            // on to the views.
            return false;
        }
    }


}
