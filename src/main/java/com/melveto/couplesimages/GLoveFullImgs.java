/*
 * Full-screen viewer for the remote images in GActivityMenu.imageUrls, paged with horizontal
 * flings inside 0..imageCount-1. Each button handler raises its own flag and starts a DownloadTask
 * for the current URL. The task writes the download to a new file off the UI thread. onPostExecute
 * then reads the flags to decide whether to toast a save, re-encode the file and open a "Set As"
 * chooser, or re-encode it and open a share chooser. The flags, folder and imageFile are activity
 * fields that every task shares. onPostExecute works from imageFile and uses its own argument only
 * to detect failure.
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
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class GLoveFullImgs extends AppCompatActivity {

    String fileName;
    File folder;
    File imageFile;
    ImageView imageView;
    int currentIndex;
    int imageCount;
    String lastFileName;
    /**
     * 1 means the action waits for the next finished download; onPostExecute sets each one back to
     * 0 after acting, and a failed download clears all three.
     */
    int wallpaperFlag,shareFlag,saveFlag;
    /**
     * Share, wallpaper and save all download the URL again instead of reusing the image Glide
     * already shows.
     */
    public void GShareImg(View view) {
        shareFlag=1;
        new DownloadTask().execute(GActivityMenu.imageUrls.get(currentIndex).toString());
    }


    public void GWallPaperSet(View view) {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        wallpaperFlag=1;
        new DownloadTask().execute(GActivityMenu.imageUrls.get(currentIndex).toString());

    }

    public void GsaveGif(View view) {
        saveFlag=1;
        new DownloadTask().execute(GActivityMenu.imageUrls.get(currentIndex).toString());
    }


    private GestureDetector gestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (gestureDetector != null && gestureDetector.onTouchEvent(e)) {
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();

// Hide the action bar
        actionBar.hide();

        setContentView(R.layout.gactfulldetails);

        AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        Intent intent = getIntent();
        // getInt yields 0 for a missing extra. GLoveImg always sends the grid position and the
        // list size.
        currentIndex = intent.getExtras().getInt("id");
        imageCount = intent.getExtras().getInt("length");
        imageView = findViewById(R.id.full_image_view);
        Glide.with(this).load(GActivityMenu.imageUrls.get(currentIndex).toString()).centerCrop().placeholder(R.drawable.place_holder2).into(imageView);
        fileName = GActivityMenu.imageUrls.get(currentIndex).toString();
        String last = fileName;
        fileName = last.substring(last.lastIndexOf("/", last.length()));
        gestureDetector = new GestureDetector(new ImageSwipeListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles only events that no view consumed, after dispatchTouchEvent has already fed them
        // to the detector.
        return gestureDetector.onTouchEvent(event);
    }

    private class ImageSwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // The same thresholds as the GIF viewer: a vertical travel over 200 px is ignored, and
            // a horizontal travel over 70 px moves one image, blocked at either end of the list.
            if (Math.abs(e1.getY() - e2.getY()) > 200) {
                return true;
            } else if (e1.getX() > e2.getX() + 70) {
                if (currentIndex == imageCount - 1) {
                    return true;
                } else {
                    currentIndex++;
                    Glide.with(getApplicationContext()).load(GActivityMenu.imageUrls.get(currentIndex).toString()).centerCrop().placeholder(R.drawable.place_holder2).into(imageView);
                }
            }
            if (e2.getX() > e1.getX() + 70) {
                if (currentIndex == 0) {
                    return true;
                } else {
                    currentIndex--;
                    Glide.with(getApplicationContext()).load(GActivityMenu.imageUrls.get(currentIndex).toString()).centerCrop().placeholder(R.drawable.place_holder2).into(imageView);
                }
            }
            // Returned after a move too, so the event continues to the views.
            return false;
        }
    }

    /**
     * Downloads one URL to a new timestamped .png under Downloads/GRomantic Pictures; the result
     * is the file's path, or null when the download failed.
     */
    class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first argument is used; each handler passes exactly one URL.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // Progress is total * 100 / lengthOfFile. For example 51200 of 102400 bytes
                // reports 50. A length of 0 makes the long division throw ArithmeticException on
                // the first chunk, which lands in the catch below.
                int lengthOfFile = connection.getContentLength();
                InputStream input = connection.getInputStream();
                folder = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/GRomantic Pictures"));

                imageFile = new File(folder, "share_image_" + System.currentTimeMillis() + ".png");


                imageFile.getParentFile().mkdirs();
                new FileScanner(getApplicationContext(), folder);
                folder.mkdirs();
                new FileScanner(getApplicationContext(), folder);
                // lastFileName is set here but the stream writes to imageFile.
                lastFileName = fileName;


                // Output stream to write file
                FileOutputStream output = new FileOutputStream(imageFile);
                // Each read fills up to 1024 bytes, and only count bytes are written, because the
                // last chunk is usually partial.
                byte data[] = new byte[1024];

                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"Not Successful",Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
            // The returned path only tells onPostExecute whether the download succeeded; the later
            // steps read the imageFile field.
            return imageFile.toString();
        }

        @SuppressLint("WrongThread")
        @Override
        public void onPostExecute(String file_url) {
            // A failed download saves, shares and sets nothing.
            if(file_url==null){
                wallpaperFlag=shareFlag=saveFlag=0;
                return;
            }
            // Saving needs no further work because the file is already on disk, so this branch
            // only reports it.
            if(saveFlag==1){
                Toast.makeText(getApplicationContext(), "Image Saved to Downloads Folder.", Toast.LENGTH_SHORT).show();
                saveFlag=0;
            }

            new FileScanner(getApplicationContext(), folder);
            String path = imageFile.toString();
            // Decoded once and used by both branches below, which overwrite the same file as JPEG
            // at quality 60. If decoding yields null, compress throws inside the ignored catch,
            // and the chooser still receives the file as downloaded.
            Bitmap bitmap = BitmapFactory.decodeFile(path);

            if(wallpaperFlag==1){
                Uri uri = Uri.fromFile(imageFile);
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                try {

                    FileOutputStream out = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                    out.close();
                } catch (Exception ignored) {

                }
                intent.setDataAndType(uri, "image/jpg");
                intent.putExtra("mimeType", "image/jpg");
                // Request code 250 identifies the "Set As" chooser.
                startActivityForResult(Intent.createChooser(intent, "Set As"), 250);
                wallpaperFlag=0;
            }

            // The flags are not tied to a particular task. A task that finishes while both
            // wallpaper and share are pending opens both choosers in turn.
            if(shareFlag==1){
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                try {

                    FileOutputStream out = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                    out.close();
                } catch (Exception ignored) {

                }
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                startActivity(Intent.createChooser(intent, "Share via"));
                shareFlag=0;
            }
        }

    }
}
