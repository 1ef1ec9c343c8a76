/*
 * Robolectric tests, with native graphics, covering the menu, the three grids and the four
 * viewers, against a server started before each test. They check that the menu routes to the right
 * screens, that an online grid loads the server's images and passes the tapped index, and that
 * taps at certain positions go through an interstitial unless it is switched off or offline. They
 * also check that viewer swipes clamp at both ends, that Save, Share and Set As produce files and
 * chooser intents, and that a failed download shows exactly one toast. Online viewers depend on
 * GActivityMenu.imageUrls, which fromMenu fills via the love or girl button.
 */
package com.melveto.couplesimages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.melveto.couplesimages.data.AdConfig;
import com.melveto.couplesimages.data.GActivityApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.ToIntFunction;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    // Clicks a menu button and returns the intent it starts.
    private static Intent fromMenu(int button) {
        // A fresh menu for each call gives each click its own queue of started activities.
        Activity menu = Robolectric.buildActivity(GActivityMenu.class).setup().get();
        menu.findViewById(button).performClick();
        // This returns the intent without launching it; tests build the target activity
        // themselves.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        int[] buttons = {R.id.lovebtn, R.id.girlbtn, R.id.romancebtn, R.id.gifbtn, R.id.appsbtn};
        Class<?>[] screens = {GLoveImg.class, GgirlImg.class, GRomanceAct.class, GLoveFull.class, GActivityApps.class};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = fromMenu(buttons[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Building each screen from the menu's intent checks that it starts with those extras
            // and does not throw.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
        }
        Intent gif = fromMenu(R.id.gifbtn);
        assertEquals(0, gif.getIntExtra("id", -1));
        assertEquals(AdConfig.gifIds.length, gif.getIntExtra("length", -1));
    }

    @Test
    public void onlineGridShowsServerImagesAndTapOpensTheViewerAtThatIndex() throws Exception {
        // fromMenu fills imageUrls before the grid exists, so the grid finds the love list.
        Activity grid = Robolectric.buildActivity(GLoveImg.class, fromMenu(R.id.lovebtn)).setup().get();
        assertEquals(AdConfig.imagesUrl + "love/1.jpg", GActivityMenu.imageUrls.get(0));
        GridView gridView = grid.findViewById(R.id.grid_view);
        assertEquals(8, gridView.getAdapter().getCount());
        // Without measure and layout the GridView creates no children, and getChildAt(0) would be
        // null.
        gridView.measure(480, 800);
        gridView.layout(0, 0, 480, 800);
        ImageView cell = (ImageView) gridView.getChildAt(0);
        // The server's pictures are 240 px wide, the placeholder 96 px.
        TestSupport.waitFor(() -> cell.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth() != 96);
        // Position 2 is not an ad position here, so the viewer starts at once with id 2 and the
        // list's length 8.
        gridView.performItemClick(null, 2, 2);
        Intent viewer = shadowOf(grid).getNextStartedActivity();
        assertEquals(GLoveFullImgs.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getIntExtra("id", -1));
        assertEquals(8, viewer.getIntExtra("length", -1));
    }

    @Test
    public void gridTapsAtAdPositionsGoThroughTheInterstitialAndOpenAtOnceWhenOffOrOffline() throws Exception {
        Intent love = fromMenu(R.id.lovebtn);
        Activity[] grids = {Robolectric.buildActivity(GRomanceAct.class).setup().get(),
                Robolectric.buildActivity(GLoveImg.class, love).setup().get(),
                Robolectric.buildActivity(GgirlImg.class).setup().get()};
        Class<?>[] viewers = {GRomanceFull.class, GLoveFullImgs.class, GgirlFullImgs.class};
        for (int i = 0; i < grids.length; i++) {
            // The positions are 4, 5 and 6 for the romance, love and girl grids.
            int position = 4 + i;
            ((GridView) grids[i].findViewById(R.id.grid_view)).performItemClick(null, position, position);
            // Nothing has started right after the tap; the viewer comes only after the
            // interstitial flow, which nextStarted waits for.
            assertNull(shadowOf(grids[i]).getNextStartedActivity());
            Intent viewer = TestSupport.nextStarted(grids[i]);
            assertEquals(viewers[i].getName(), viewer.getComponent().getClassName());
            assertEquals(position, viewer.getIntExtra("id", -1));
        }
        // Switched off for the next pass; the finally block restores it, so later tests still see
        // interstitials on.
        AdConfig.interstitialEnabled = false;
        try {
            opensAtOnce(grids, viewers);
        } finally {
            AdConfig.interstitialEnabled = true;
        }
        // With the server unreachable the ad cannot load, and the viewer must still open straight
        // away.
        TestSupport.goOffline();
        opensAtOnce(grids, viewers);
    }

    private static void opensAtOnce(Activity[] grids, Class<?>[] viewers) {
        for (int i = 0; i < grids.length; i++) {
            ((GridView) grids[i].findViewById(R.id.grid_view)).performItemClick(null, 4 + i, 4 + i);
            assertEquals(viewers[i].getName(), shadowOf(grids[i]).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void fling(Activity activity, float fromX, float toX) {
        // All three events share the same down time t and follow 10 ms apart at y 300; an x move
        // of 200 px counts as a swipe.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    private static <A extends Activity> void swipesStopAtEitherEnd(Class<A> viewer, ToIntFunction<A> index) {
        // With length 2 the valid indexes are 0 and 1.
        A activity = Robolectric.buildActivity(viewer, new Intent().putExtra("id", 0).putExtra("length", 2)).setup().get();
        // A rightward swipe on the first image leaves the index at 0, the next leftward one moves
        // it to 1, another leftward one stays at 1, and a rightward one returns to 0.
        fling(activity, 100, 300);
        assertEquals(viewer.getName(), 0, index.applyAsInt(activity));
        fling(activity, 300, 100);
        assertEquals(viewer.getName(), 1, index.applyAsInt(activity));
        fling(activity, 300, 100);
        assertEquals(viewer.getName(), 1, index.applyAsInt(activity));
        fling(activity, 100, 300);
        assertEquals(viewer.getName(), 0, index.applyAsInt(activity));
    }

    @Test
    public void viewerSwipesMoveOneImageAndStopAtEitherEnd() {
        // Fills imageUrls so the two online viewers below have URLs to load.
        fromMenu(R.id.girlbtn);
        // Each viewer keeps its index in a differently named field, hence the extractor.
        swipesStopAtEitherEnd(GLoveFull.class, a -> a.currentIndex);
        swipesStopAtEitherEnd(GRomanceFull.class, a -> a.currentPosition);
        swipesStopAtEitherEnd(GLoveFullImgs.class, a -> a.currentIndex);
        swipesStopAtEitherEnd(GgirlFullImgs.class, a -> a.currentPosition);
    }

    private static Intent chosen(Activity activity, String title) throws Exception {
        Intent chooser = TestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    // Share (button 0), Set As (1) and Save (2) of a viewer, each through its layout button.
    private static void saveShareAndSetAs(Activity viewer, String saveDir, String saveToast, String setAsDir) throws Exception {
        ViewGroup buttons = viewer.findViewById(R.id.buttons);
        // Save runs first; its toast is awaited before checking that the Downloads subfolder is no
        // longer empty.
        buttons.getChildAt(2).performClick();
        TestSupport.waitFor(() -> saveToast.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saveDir, new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS), saveDir).list().length > 0);

        buttons.getChildAt(0).performClick();
        Intent send = chosen(viewer, "Share via");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream's path must point at a file with content.
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shared.length() > 0);

        buttons.getChildAt(1).performClick();
        Intent setAs = chosen(viewer, "Set As");
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        File jpeg = new File(setAs.getData().getPath());
        assertEquals(setAsDir, jpeg.getParentFile().getName());
        // JPEG data always begins with the bytes FF D8, so this checks that the Set As file is a
        // JPEG.
        byte[] head = new byte[2];
        System.arraycopy(Files.readAllBytes(jpeg.toPath()), 0, head, 0, 2);
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
    }

    @Test
    public void failedDownloadSaysNotSuccessfulAndSavesSharesAndSetsNothing() throws Exception {
        fromMenu(R.id.girlbtn);
        // Pointing index 0 at a name the server lacks makes every download for that image fail.
        GActivityMenu.imageUrls.set(0, AdConfig.imagesUrl + "missing.jpg");
        Intent intent = new Intent().putExtra("id", 0).putExtra("length", 8);
        for (Class<? extends Activity> viewer : List.of(GLoveFullImgs.class, GgirlFullImgs.class)) {
            Activity activity = Robolectric.buildActivity(viewer, intent).setup().get();
            ViewGroup buttons = activity.findViewById(R.id.buttons);
            // Tries Save, Set As and Share in that order, resetting the toast record before each
            // one.
            for (int button = 2; button >= 0; button--) {
                ShadowToast.reset();
                buttons.getChildAt(button).performClick();
                TestSupport.waitFor(() -> "Not Successful".equals(ShadowToast.getTextOfLatestToast()));
                // The pause and idle let any late second toast or started activity appear before
                // the assertions that require exactly one toast and no intent.
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(1, ShadowToast.shownToastCount());
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        }
    }

    @Test
    public void gifViewerSavesSharesAndSetsAs() throws Exception {
        // Opens the second bundled GIF, index 1 of six.
        Intent intent = new Intent().putExtra("id", 1).putExtra("length", AdConfig.gifIds.length);
        saveShareAndSetAs(Robolectric.buildActivity(GRomanceFull.class, intent).setup().get(),
                "GRomanticGif", "Saved to gallery,Check Download Folder", "RomanticGif");
    }

    @Test
    public void onlineViewerSavesSharesAndSetsAs() throws Exception {
        Intent intent = fromMenu(R.id.girlbtn);
        // Opens index 5 of the eight girl images that fromMenu placed in imageUrls.
        intent.putExtra("id", 5).putExtra("length", 8);
        saveShareAndSetAs(Robolectric.buildActivity(GgirlFullImgs.class, intent).setup().get(),
                "GRomantic Pictures", "Image Saved to Downloads Folder.", "GRomantic Pictures");
    }
}
