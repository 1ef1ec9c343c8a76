/*
 * Checks the first-run bookkeeping that a back press on GRomanceAct sets off, read from the
 * com.startapp.sdk preferences file: it is written once when online, left unchanged by the next
 * load, and written by a retry after an offline failure once wifi connects.
 */
package com.melveto.couplesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

// The first commit's StartupInitializerListener, run by the StartApp stand-in on the first StartAppAd call.
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.startapp.sdk", 0);
    }

    @Test
    public void firstBackPressWritesTheFirstRunPrefs() throws Exception {
        Robolectric.buildActivity(GRomanceAct.class).setup().get().onBackPressed();
        // The first-init flag defaults to true here, so the wait ends only once it has been
        // written as false.
        TestSupport.waitFor(() -> !prefs().getBoolean("shared_prefs_first_init", true));
        assertEquals(0, prefs().getInt("totalSessions", -1));
        long first = prefs().getLong("firstSessionTime", 0);
        // The next metadata load (after the reload interval) leaves the first-run prefs alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Extra real time for the reload to finish; an unchanged firstSessionTime then shows the
        // first-run prefs were not rewritten.
        Thread.sleep(100);
        assertEquals(first, prefs().getLong("firstSessionTime", 0));
    }

    @Test
    public void offlineTheLoadFailsAndRetriesAfterTenSeconds() throws Exception {
        TestSupport.goOffline();
        Robolectric.buildActivity(GRomanceAct.class).setup().get().onBackPressed();
        // Nine seconds of looper time is short of the ten-second retry, so no first-run prefs
        // exist yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(prefs().contains("firstSessionTime"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Two more seconds brings the clock to eleven, past the retry, which now finds wifi
        // connected; waitFor then lets the write land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.waitFor(() -> prefs().contains("firstSessionTime"));
    }
}
