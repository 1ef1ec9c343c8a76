/*
 * Drives the hub activity, GActivityOfAfterMain, under Robolectric and checks what it does: a
 * one-time install report read back from the shared server's installs list, the pages its buttons
 * open, the start button's wait dialog and hand-off to the menu, and ad areas hidden after failed
 * loads. Much of this lands later on the main looper, so tests poll through TestSupport.waitFor or
 * nextStarted rather than reading state right after a click.
 */
package com.melveto.couplesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melveto.couplesimages.data.AdConfig;
import com.melveto.couplesimages.data.AdMobHelper;
import com.melveto.couplesimages.data.GActivityOfAfterMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @Test
    public void firstLaunchPostsTheInstallOnce() throws Exception {
        // The installs list is shared by every test class, so the count is taken first and only
        // entries after it belong to this test.
        int before = TestSupport.installs().size();
        Robolectric.buildActivity(GActivityOfAfterMain.class).setup();
        TestSupport.waitFor(() -> TestSupport.installs().size() > before);
        assertEquals("com.melveto.couplesimages", TestSupport.installs().get(before));
        Robolectric.buildActivity(GActivityOfAfterMain.class).setup();
        // Nothing is awaited after the second launch, so this pause gives any repeated report time
        // to reach the server before the count shows it was not sent again.
        Thread.sleep(500);
        assertEquals(before + 1, TestSupport.installs().size());
    }

    @Test
    public void rateMoreAndPrivacyOpenTheirPages() throws Exception {
        Activity hub = Robolectric.buildActivity(GActivityOfAfterMain.class).setup().get();
        hub.findViewById(R.id.ratebtn).performClick();
        // nextStarted waits for and removes the oldest started intent, so each click must be
        // checked before the next button is pressed.
        assertEquals(TestSupport.storePage("com.melveto.couplesimages"), TestSupport.nextStarted(hub).getDataString());
        hub.findViewById(R.id.morebtn).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=" + AdConfig.developerId,
                TestSupport.nextStarted(hub).getDataString());
        hub.findViewById(R.id.privacypolicy).performClick();
        assertEquals(AdConfig.privacyPolicyUrl, TestSupport.nextStarted(hub).getDataString());
    }

    @Test
    public void startShowsPleaseWaitThenOpensTheMenu() throws Exception {
        Activity hub = Robolectric.buildActivity(GActivityOfAfterMain.class).setup().get();
        hub.findViewById(R.id.startbtn).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Wait..", shadowOf(dialog).getMessage().toString());
        // The dialog is up but no activity has started yet: the menu opens only after the
        // interstitial's failed load is delivered later on the main looper.
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertEquals(GActivityMenu.class.getName(), TestSupport.nextStarted(hub).getComponent().getClassName());
        assertFalse(dialog.isShowing());
        // After the failed load, showing goes on at once and puts up no dialog.
        boolean[] closed = {false};
        AdMobHelper.getInstance().showInterstitial(hub, () -> closed[0] = true);
        assertTrue(closed[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startOpensTheMenuAtOnceWithInterstitialsOffOnAWifiOnlyDevice() {
        TestSupport.noMobileRadio();
        // interstitialEnabled is static, so the finally block restores it even when an assertion
        // fails; with it off and no mobile radio, the menu starts within the click, with no looper
        // wait.
        AdConfig.interstitialEnabled = false;
        try {
            Activity hub = Robolectric.buildActivity(GActivityOfAfterMain.class).setup().get();
            hub.findViewById(R.id.startbtn).performClick();
            assertEquals(GActivityMenu.class.getName(),
                    shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AdConfig.interstitialEnabled = true;
        }
    }

    @Test
    public void offlineStartOpensTheMenuAtOnce() {
        // With no active network and both mobile and wifi disconnected, the click starts the menu
        // within the same call.
        TestSupport.goOffline();
        Activity hub = Robolectric.buildActivity(GActivityOfAfterMain.class).setup().get();
        hub.findViewById(R.id.startbtn).performClick();
        assertEquals(GActivityMenu.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adAreasStayHiddenWhenNoAdLoads() {
        Activity hub = Robolectric.buildActivity(GActivityOfAfterMain.class).setup().get();
        // Runs the posted load failures before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, hub.findViewById(R.id.ntvArea).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.bann).getVisibility());
        // The container still holds exactly one child after the failed banner load.
        assertEquals(1, ((ViewGroup) hub.findViewById(R.id.banner_container)).getChildCount());
    }
}
