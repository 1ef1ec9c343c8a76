/*
 * Process-wide holder for a Volley RequestQueue, backed by a disk cache in the app cache
 * directory, plus an ImageLoader whose in-memory layer is an LruCache. getInstance builds it on
 * the first call, and later Context arguments are ignored. The constructor sets appContext before
 * calling getRequestQueue, which needs it to find the cache directory.
 */
package com.melveto.couplesimages.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

public class VolleyManager  {

    public static  VolleyManager instance;
    /**
     * Static and set by the constructor, so it keeps the Context passed to the first getInstance
     * call.
     */
    public static Context appContext;
    public RequestQueue requestQueue;
    /**
     * LruCache's default sizeOf counts entries, so this limits the memory cache to 30 bitmaps
     * regardless of their size.
     */
    static  final  int DEFAULT_MEM_CACHE_SIZE=30;
    public ImageLoader imageLoader;
    public Cache cache;
    public Network network;
    LruCache<String , Bitmap> memoryCache;





    private VolleyManager(Context context) {
        this.memoryCache = new LruCache(DEFAULT_MEM_CACHE_SIZE);
        this.appContext =context;

        // Must come after appContext is set, since getRequestQueue reads it for the disk cache
        // location.
        this.requestQueue=getRequestQueue();

        this.imageLoader=new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String s) {
                return memoryCache.get(s);
            }

            @Override
            public void putBitmap(String s, Bitmap bitmap) {
                memoryCache.put(s,bitmap);
            }
        });

    }

    public static VolleyManager getInstance(Context context) {
        if(instance ==null){
            instance=new VolleyManager(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public RequestQueue getRequestQueue() {
        if(requestQueue==null){
            cache=new DiskBasedCache(appContext.getCacheDir());
            network=new BasicNetwork(new HurlStack());
            requestQueue=new RequestQueue(cache,network);
            // start() launches the cache and network dispatcher threads; requests added to a queue
            // that was never started do not run.
            requestQueue.start();
        }
        return requestQueue;
    }


}
