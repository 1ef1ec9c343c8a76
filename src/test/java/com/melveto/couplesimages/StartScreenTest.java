/*
 * Covers the launcher screen, GActivityMain: its title and four-app row, the store pages that taps
 * on the row and banner open, the two-press back exit, and the start button's hand-off to the hub
 * GActivityOfAfterMain. That hand-off waits for a failed interstitial load unless the device is
 * offline, or wifi-only with interstitials off. Tests that need the row and banner use
 * TestSupport.launchStartScreen, which waits until both are visible.
 */
package com.melveto.couplesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melveto.couplesimages.data.AdConfig;
import com.melveto.couplesimages.data.GActivityMain;
import com.melveto.couplesimages.data.GActivityOfAfterMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void launcherShowsBannerAndApps() throws Exception {
        Activity main = TestSupport.launchStartScreen();
        assertEquals(GActivityMain.class, main.getClass());
        assertEquals("Sunset Quotes", ((TextView) main.findViewById(R.id.tname)).getText().toString());
        // The row's adapter holds four apps once loaded.
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.recyclerview1)).getAdapter().getItemCount());
    }

    @Test
    public void appAndBannerTapsOpenTheirStorePages() throws Exception {
        Activity main = TestSupport.launchStartScreen();
        // tapChild lays the row out at 480 by 800 and taps the middle of child index 1, the second
        // app.
        TestSupport.tapChild(main.findViewById(R.id.recyclerview1), 1);
        assertEquals(TestSupport.storePage("com.melveto.goodmorningwishes"),
                TestSupport.nextStarted(main).getDataString());
        main.findViewById(R.id.aarea).performClick();
        // Each nextStarted call takes the oldest started intent, so the app tap's intent is used
        // up before the banner's is read.
        assertEquals(TestSupport.storePage("com.melveto.sunsetquotes"), TestSupport.nextStarted(main).getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        Activity main = Robolectric.buildActivity(GActivityMain.class).setup().get();
        // The first press only shows the toast and opens a two-second window.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2001 ms of looper time passes the window by one millisecond, so the next press counts as
        // a first press again and only the third, inside the new window, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startOpensHubOnceTheInterstitialFails() throws Exception {
        Activity main = Robolectric.buildActivity(GActivityMain.class).setup().get();
        main.findViewById(R.id.startbtn).performClick();
        // Nothing starts within the click; the hub opens once the interstitial failure is
        // delivered on the main looper, which nextStarted idles.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(GActivityOfAfterMain.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void startOpensHubAtOnceWithInterstitialsOffOnAWifiOnlyDevice() {
        TestSupport.noMobileRadio();
        // Restored in finally because the flag is static.
        AdConfig.interstitialEnabled = false;
        try {
            Activity main = Robolectric.buildActivity(GActivityMain.class).setup().get();
            main.findViewById(R.id.startbtn).performClick();
            assertEquals(GActivityOfAfterMain.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AdConfig.interstitialEnabled = true;
        }
    }

    @Test
    public void offlineBannerAndAppsStayHiddenAndStartOpensHubAtOnce() throws Exception {
        TestSupport.goOffline();
        Activity main = Robolectric.buildActivity(GActivityMain.class).setup().get();
        // Real time for the offline loads to fail, then idle runs what they posted, before
        // visibility is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.aarea).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.datss).getVisibility());
        main.findViewById(R.id.startbtn).performClick();
        assertEquals(GActivityOfAfterMain.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
