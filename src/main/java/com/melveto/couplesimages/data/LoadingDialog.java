package com.melveto.couplesimages.data;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time for the whole app, shown while an ad loads.
 */
public class LoadingDialog {

    private static LoadingDialog instance;
    private ProgressDialog dialog;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public void showDialog(Context context, String message, boolean cancelable) {
        // Any dialog already showing is dismissed first, so a second call replaces it instead of
        // stacking two dialogs.
        hideDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    // Nothing happens when no dialog shows.
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so a dialog closed by other means is not dismissed again
        // later.
        dialog = null;
    }
}
