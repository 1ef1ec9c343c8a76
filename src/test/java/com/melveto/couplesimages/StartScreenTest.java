package com.melveto.couplesimages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.server();
    }

    @Test
    public void launcherShowsBannerAndApps() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.melveto.couplesimages");
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        TestSupport.waitFor(() -> main.findViewById(R.id.aarea).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.datss).getVisibility() == View.VISIBLE);
    }
}
