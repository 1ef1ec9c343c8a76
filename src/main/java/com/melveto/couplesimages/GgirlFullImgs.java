/*
 * Shows images from GActivityMenu.imageUrls full screen, starting at the "id" extra; horizontal
 * flings move within "length", and Glide loads each image with centerCrop. The save, share and
 * wallpaper handlers each set their own flag and start a DownloadTask for the current URL. The
 * task writes the download to a timestamped .png under Downloads/GRomantic Pictures on a
 * background thread, and onPostExecute reads the flags on the UI thread to decide what to do with
 * the file. It clears each flag it handles, and a failed download clears all three. Touches reach
 * the gesture detector first through dispatchTouchEvent.
 */
package com.melveto.couplesimages;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class GgirlFullImgs extends AppCompatActivity {
    /**
     * These are fields, so a second tap before a download ends still sets its flag, and the first
     * task to finish acts on every flag set by then.
     */
    int saveFlag, wallpaperFlag, shareFlag;
    int imageCount;
    int currentPosition;
    File savedFile;
    /**
     * Holds the last path segment of the starting URL with its leading "/". It is set once in
     * onCreate and not updated by swipes.
     */
    String fileName;
    ImageView fullImageView;
    File saveDir;
    private GestureDetector gestureDetector;
    String currentFileName;


    public void GShareImg(View view) {
        shareFlag = 1;
        // The URL is read from currentPosition at tap time, and every tap starts a new download.
        new DownloadTask().execute(GActivityMenu.imageUrls.get(currentPosition).toString());
    }

    public void GWallPaperSet(View view) {

        // The display size is read but never used.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        wallpaperFlag = 1;
        new DownloadTask().execute(GActivityMenu.imageUrls.get(currentPosition).toString());

    }

    public void GsaveGif(View view) {
        saveFlag = 1;

        new DownloadTask().execute(GActivityMenu.imageUrls.get(currentPosition).toString());
    }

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
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        setContentView(R.layout.gactfulldetails);
        AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        Intent i = getIntent();
        // getExtras() throws on null here, so the launching intent must carry both "id" and
        // "length".
        currentPosition = i.getExtras().getInt("id");
        imageCount = i.getExtras().getInt("length");
        fullImageView = findViewById(R.id.full_image_view);

        Glide.with(GgirlFullImgs.this).load(GActivityMenu.imageUrls.get(currentPosition).toString())
                .centerCrop().placeholder(R.drawable.place_holder2).into(fullImageView);

        fileName = GActivityMenu.imageUrls.get(currentPosition).toString();
        // Because fromIndex equals the length, lastIndexOf searches the whole string, and
        // substring keeps the slash: "x/y/a.jpg" becomes "/a.jpg". A URL with no slash gives -1,
        // and substring then throws.
        fileName = fileName.substring(fileName.lastIndexOf("/", fileName.length()));

        gestureDetector = new GestureDetector(new GgirlFullImgs.SwipeListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }


    // INNER CLASS SWIPE GESTURE

    private class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            final int MIN_DELTA_Y = 200;

            if (Math.abs(e1.getY() - e2.getY()) > MIN_DELTA_Y) {
                // Swipe Up/Down detected
                return true;
            }

            final int MIN_DISTANCE_X = 70;

            if (e1.getX() > e2.getX() + MIN_DISTANCE_X) {  //swipe left
                if (currentPosition == imageCount - 1) {
                    return true;
                }

                // Unlike GRomanceFull, no bitmap is decoded here; the actions take the image from
                // a fresh download.
                currentPosition = currentPosition + 1;


                Glide.with(getApplicationContext()).load(GActivityMenu.imageUrls.get(currentPosition).toString())
                        .centerCrop().placeholder(R.drawable.place_holder2).into(fullImageView);

            }

            if (e2.getX() > e1.getX() + MIN_DISTANCE_X) {  //swipe right
                if (currentPosition == 0) {
                    return true;
                }

                currentPosition = currentPosition - 1;

                Glide.with(getApplicationContext()).load(GActivityMenu.imageUrls.get(currentPosition).toString())
                        .centerCrop().placeholder(R.drawable.place_holder2).into(fullImageView);
            }

            return false;
        }
    }

    //  DownloadImageTask

    class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... url) {
            try {
                URLConnection connection = new URL(url[0]).openConnection();
                connection.connect();
                // getContentLength returns -1 when the length is unknown, and the progress figures
                // below then come out negative. A length of 0 makes the long division throw, which
                // ends in the "Not Successful" toast.
                int fileLength = connection.getContentLength();

                InputStream input = connection.getInputStream();

                saveDir = Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_DOWNLOADS + "/GRomantic Pictures");
                // Each download gets a new timestamped .png name; fileName is not used for the file
                // itself.
                savedFile = new File(saveDir, "share_image_" + System.currentTimeMillis() + ".png");
                savedFile.getParentFile().mkdirs();

                new FileScanner(getApplicationContext(), saveDir);

                saveDir.mkdirs();

                new FileScanner(getApplicationContext(), saveDir);

                // This is a copy of the onCreate value and not the name of the file written below.
                currentFileName = fileName;

                FileOutputStream fos = new FileOutputStream(savedFile);

                byte data[] = new byte[1024];

                long total = 0;
                int count;
                // input.read fills up to 1024 bytes and returns -1 at the end of the stream; only
                // count bytes from each read are written.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / fileLength));
                    fos.write(data, 0, count);
                }
                fos.flush();
                fos.close();
                input.close();

            } catch (Exception e) {
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Not Successful", Toast.LENGTH_SHORT).show();
                    }
                });
                // A null result tells onPostExecute that the download failed.
                return null;
            }

            // onPostExecute checks only whether this is null; it reads the file through the
            // savedFile field.
            return savedFile.toString();
        }


        /**
         * onPostExecute runs on the UI thread after doInBackground returns, so it can show toasts
         * and start activities directly.
         */
        @SuppressLint("WrongThread")

        @Override
        public void onPostExecute(String filename) {

            // A failed download saves, shares and sets nothing.
            if (filename == null) {
                wallpaperFlag = shareFlag = saveFlag = 0;
                return;
            }
            // Saving only needs the toast, because the file is already written.
            if (saveFlag == 1) {
                Toast.makeText(getApplicationContext(), "Image Saved to Downloads Folder.", Toast.LENGTH_SHORT).show();
                saveFlag = 0;
            }

            new FileScanner(getApplicationContext(), saveDir);

            // Decoded once, on the UI thread. Wallpaper and share both re-encode it as a JPEG at
            // quality 60 over the same .png-named file. If decoding returns null, compress throws
            // inside the empty catch, the downloaded bytes stay as they were, and the chooser
            // still opens.
            Bitmap currentBitmap = BitmapFactory.decodeFile(savedFile.toString());

            // If both flags were set before this task finished, wallpaper and share both run in
            // the same call.
            if (wallpaperFlag == 1) {
                Uri uri = Uri.fromFile(savedFile);
                Intent i = new Intent(Intent.ACTION_ATTACH_DATA);
                try {
                    FileOutputStream fos = new FileOutputStream(savedFile);
                    currentBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                    fos.close();
                } catch (Exception e) {

                }

                i.setDataAndType(uri, "image/jpg");
                i.putExtra("mimeType", "image/jpg");
                // Request code 250 starts the "Set As" chooser.
                startActivityForResult(Intent.createChooser(i, "Set As"), 250);
                wallpaperFlag = 0;

            }
            if (shareFlag == 1) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/jpeg");
                try {
                    FileOutputStream fos = new FileOutputStream(savedFile);
                    currentBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                    fos.close();
                } catch (Exception e) {

                }
                Uri v = Uri.fromFile(savedFile);
                i.putExtra(Intent.EXTRA_STREAM, v);
                startActivity(Intent.createChooser(i, "Share via"));
                shareFlag = 0;
            }

        }

    }
}
