package com.melveto.couplesimages;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the server stand-in, waiting on the main looper, and going offline. */
final class TestSupport {

    private TestSupport() {
    }

    // Loaded by the system class loader, outside Robolectric's sandboxes, so one server on the
    // app's port serves every test class.
    static Object server() throws Exception {
        Class<?> c = ClassLoader.getSystemClassLoader().loadClass("appserver.AppServer");
        return c.getMethod("shared").invoke(null);
    }

    @SuppressWarnings("unchecked")
    static List<String> installs() throws Exception {
        Object server = server();
        return (List<String>) server.getClass().getMethod("installs").invoke(server);
    }

    // Runs main-looper tasks until the condition holds; Volley, Glide and the ad stand-ins post there.
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }
}
