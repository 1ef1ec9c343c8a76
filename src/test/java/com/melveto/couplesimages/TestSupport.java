package com.melveto.couplesimages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the server stand-in, waiting on the main looper, touches and going offline. */
final class TestSupport {

    private TestSupport() {
    }

    // Loaded by the system class loader, outside Robolectric's sandboxes, so one server on the
    // app's port serves every test class.
    static Object server() {
        try {
            Class<?> c = ClassLoader.getSystemClassLoader().loadClass("appserver.AppServer");
            // invoke with a null receiver works only because shared is static.
            return c.getMethod("shared").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static List<String> installs() {
        Object server = server();
        try {
            // The cast is unchecked; an element of another type fails only where it is read.
            return (List<String>) server.getClass().getMethod("installs").invoke(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Runs main-looper tasks until the condition holds; Volley, Glide, AsyncTask and the ad
    // stand-ins post there.
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in all; running out throws AssertionError, so the test fails instead of
        // hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // idle runs only what is due and leaves the clock alone; the sleep lets other threads
            // post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    // Launches the manifest's launcher activity, with the server stand-in up, and waits for the
    // promo banner and the app row.
    static Activity launchStartScreen() throws Exception {
        server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        waitFor(() -> main.findViewById(R.id.aarea).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.datss).getVisibility() == View.VISIBLE);
        return main;
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-element array, since the lambda cannot assign a local; each call removes the
        // intent it returns.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static String storePage(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    // A single tap in the middle of the child at this adapter position of a laid-out list.
    static void tapChild(ViewGroup list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // getChildAt counts laid-out children, so this matches the adapter position only while
        // item 0 is the first shown.
        View child = list.getChildAt(position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same down time, lifted 50 ms later: short of the long-press timeout, so it reads as one
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // A wifi-only device: it has no mobile network at all, and wifi stays connected.
    static void noMobileRadio() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the active network and each type's info are cleared, so either kind of check sees
        // no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }
}
