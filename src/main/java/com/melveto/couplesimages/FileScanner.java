/*
 * Asks the system media scanner to index one file: the constructor connects, the connected
 * callback submits the file's absolute path, and the completion callback disconnects, so each
 * instance handles a single scan.
 */
package com.melveto.couplesimages;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class FileScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection mediaScannerConnection;
    private File mediaFile;
    
    public FileScanner(Context context, File mediaFile){

    this.mediaFile=mediaFile;
    mediaScannerConnection=new MediaScannerConnection(context,this);
    mediaScannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        mediaScannerConnection.scanFile(mediaFile.getAbsolutePath(),null);

    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        mediaScannerConnection.disconnect();
    }
}
