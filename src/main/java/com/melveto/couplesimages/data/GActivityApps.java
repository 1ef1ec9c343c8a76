/*
 * Lists other apps fetched from the server in a vertical RecyclerView and opens the Play Store
 * page of a tapped entry. onCreate installs an adapter over an empty list, then loadApps sends a
 * Volley request. Its reply is parsed by GActivityMain.addApps into the displayed list and the
 * parallel packageNames list before the adapter is notified. A touch listener maps single taps to
 * the adapter position and reads the package at that same index.
 */
package com.melveto.couplesimages.data;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.melveto.couplesimages.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class GActivityApps extends AppCompatActivity
{
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<String> packageNames;
    /**
     * Position and view of the last touch; the view is overwritten on every intercepted event, the
     * position only on taps.
     */
    int selectedPosition;
    View selectedView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gactmore);
        getSupportActionBar().hide();
        // Taps index into packageNames by adapter position, so loadApps fills the two in step.
        packageNames = new ArrayList<>();
        ArrayList<KeyValue> apps = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview1);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the same list object that loadApps fills, so notifying it after the
        // reply is enough to show the new rows.
        recyclerView.setAdapter(new AppsAdapter(apps, this));
        loadApps(apps);
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener()
        {
            // onSingleTapUp returning true makes onTouchEvent report true only for the up event of
            // a single tap, so drags and scrolls do not open the store.
            GestureDetector gestureDetector = new GestureDetector(GActivityApps.this, new GestureDetector.SimpleOnGestureListener()
            {
                @Override
                public boolean onSingleTapUp(MotionEvent e)
                {
                    return true;
                }
            });
            @Override
            public void onTouchEvent(RecyclerView rv,MotionEvent e)
            {

            }
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv,MotionEvent e)
            {
                // Finds the row under the touch point; the result is null when the touch lands
                // outside every row.
                selectedView = rv.findChildViewUnder(e.getX(), e.getY());
                if (selectedView != null && gestureDetector.onTouchEvent(e))
                {
                    selectedPosition = rv.getChildAdapterPosition(selectedView);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packageNames.get(selectedPosition)));
                    startActivity(intent);
                }
                // Returning false never takes over the gesture, so the list still scrolls and
                // onTouchEvent is never called.
                return false;
            }
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean flag)
            {

            }
        });
    }

    /**
     * The same request and fields as GActivityMain's app row.
     */
    void loadApps(final ArrayList<KeyValue> apps)
    {
        // The request URL ends with this app's package name; with a null error listener, a failed
        // request delivers nothing and the list stays empty.
        JsonArrayRequest request = new JsonArrayRequest(AdConfig.moreAppsUrl + getPackageName(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                GActivityMain.addApps(response, apps, packageNames);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }, null);
        // Uses the shared queue from VolleyManager; Volley delivers the reply on the main thread,
        // where updating the adapter is allowed.
        VolleyManager.getInstance(this).getRequestQueue().add(request);
    }
}
