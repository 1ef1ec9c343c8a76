/*
 * Starts the test server, opens the other-apps screen and waits until its list holds four entries.
 * It then taps the third child and checks that the started intent's data string is the store page
 * for that app's package.
 */
package com.melveto.couplesimages;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melveto.couplesimages.data.GActivityApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsListTest {

    @Test
    public void listsTheServersAppsAndATapOpensThatAppsStorePage() throws Exception {
        TestSupport.server();
        Activity apps = Robolectric.buildActivity(GActivityApps.class).setup().get();
        RecyclerView list = apps.findViewById(R.id.recyclerview1);
        // The list fills only after the server replies, so the test waits for four rows instead of
        // checking right after setup.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        TestSupport.tapChild(list, 2);
        assertEquals(TestSupport.storePage("com.melveto.birthdaycards"), TestSupport.nextStarted(apps).getDataString());
    }
}
