/*
 * Decides whether to prompt for an app update and shows the prompt. checkVersion wraps the
 * server's status and version number in a VersionControllerInfo. checkLatestVersion then shows a
 * dialog only when that number is higher than the caller's current version: a dialog that cannot
 * be dismissed for status 1, otherwise one with a Cancel button. Both dialogs route Update to one
 * shared listener that opens the store page for this package. The Activity from the constructor
 * backs every dialog and intent, so calls belong on its UI thread.
 */
package com.zalnevex.live.controller.api.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.zalnevex.live.R;

public class VersionController {

    private final String TAG = VersionController.class.getSimpleName();
    private Activity mActivity;
    private VersionControllerInfo mVersionInfo;

    public VersionController(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * versionName is the server's number and is compared as an int. Example: server 12, current 11
     * and status 1 shows the forced dialog, while server 11 and current 11 shows nothing.
     */
    public void checkVersion(int status, int versionName, int currentVersion) {
        mVersionInfo = new VersionControllerInfo(status, versionName);
        checkLatestVersion(mVersionInfo, currentVersion);
    }

    private void checkLatestVersion(VersionControllerInfo info, int currentVersion) {

        if (info != null) {

            int versionName = 0;
            PackageInfo pInfo = null;
            try {
                pInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "Exception :", e);
            }
            // pInfo only decides which number is compared. On success it is the caller's
            // currentVersion, and nothing is read from pInfo. If the lookup threw, it is 1, so any
            // server value of 2 or more prompts.
            if (pInfo != null) {
                versionName = currentVersion;
            } else {
                versionName = 1;
            }
            Log.d(TAG, "versionName  : " + versionName + " || " + info.getVersionName() + " || " + info.getStatus());
            // The comparison is strictly greater, so equal versions never prompt, and isFinishing
            // skips the dialog while the activity is closing.
            if (info.getVersionName() > versionName && !mActivity.isFinishing()) {
                // Only status 1 forces the update; every other value gets the cancellable dialog.
                if (info.getStatus() == 1) {
                    showDialogWithoutCancel();
                } else {
                    showDialogWithCancelButton();
                }
            }
        }
    }

    private void showDialogWithoutCancel() {
        final AlertDialog dialog = getAlertBuilder(mActivity).setTitle("New update available ")
                .setMessage("Please update from Play Store")
                .setCancelable(false)
                .setPositiveButton("Update", dialogClickListener)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // setCancelable(false) leaves no other exit, so Back finishes the activity
                        // as well as dismissing the dialog. Returning true swallows every key, not
                        // just Back.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (mActivity != null)
                                mActivity.finish();
                            dialog.dismiss();
                        }
                        return true;
                    }
                })
                .setIcon(R.mipmap.app_icon).show();
        // The button's own listener keeps the dialog open, so it still blocks the app on return
        // from the store.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    /**
     * Lollipop and later get the platform Material alert theme; older versions use the context's
     * default dialog theme.
     */
    private AlertDialog.Builder getAlertBuilder(final Context cntxt) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new AlertDialog.Builder(cntxt, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            return new AlertDialog.Builder(cntxt);
        }
    }

    /**
     * Tries the market URI first and, if no activity handles it, the web store page. If both fail,
     * the error is only logged.
     */
    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            try {
                mActivity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "ActivityNotFoundException", e);
                try {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
                } catch (ActivityNotFoundException webException) {
                    Log.e(TAG, "ActivityNotFoundException", webException);
                }
            }
        }
    };

    /**
     * Back and Cancel close only the dialog and leave the activity running. onKey returns true for
     * all keys, so other keys never reach the dialog.
     */
    private void showDialogWithCancelButton() {
        getAlertBuilder(mActivity).setTitle("New update available")
                .setMessage("Please update from Play Store")
                .setPositiveButton("Update", dialogClickListener)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                        }
                        return true;
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setIcon(R.mipmap.app_icon)
                .show();
    }

    /**
     * Holds one server answer: status picks the dialog kind and versionName is the number
     * compared.
     */
    private class VersionControllerInfo {
        private int status, versionName;

        public VersionControllerInfo(int status, int versionName) {
            this.status = status;
            this.versionName = versionName;
        }

        public int getStatus() {
            return status;
        }

        public int getVersionName() {
            return versionName;
        }
    }
}
