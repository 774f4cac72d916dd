/*
 * Shows a one-screen prompt laid out from activity_auto_start_notify and waits for a tap. The open
 * button tries to launch a named system auto-start settings activity and then finishes, whether or
 * not that launch worked. The close button and the surrounding parent view only finish.
 */
package com.zalnevex.live.view.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnevex.live.R;
import com.zalnevex.live.config.AppData;
import com.zalnevex.live.controller.api.util.AppUtil;

/**
 * The prompt shown on Xiaomi phones: notifications arrive only when the app may start on its own,
 * so it asks the user to allow auto-start and offers to open MIUI's auto-start settings. Both
 * buttons close the prompt.
 */
public class AutoStartNotify extends AppCompatActivity {

    private static final String TAG = AutoStartNotify.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_start_notify);
        // The whole tree gets the normal font first, and then the title is set bold; the other
        // order would undo the bold.
        AppUtil.overrideFonts(findViewById(R.id.parent), AppData.getInstance().normalFont);
        AppUtil.overrideFonts(findViewById(R.id.tvAutoStartTitle), AppData.getInstance().boldFont);

        findViewById(R.id.btnAutoStartOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAutoStartSettings();
                // Runs right after startActivity returns, so the prompt is gone when the user
                // comes back from the settings.
                finish();
            }
        });

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.btnAutoStartClose).setOnClickListener(closeListener);
        // A tap on the dimmed area around the card closes the prompt too.
        findViewById(R.id.parent).setOnClickListener(closeListener);
    }

    private void openAutoStartSettings() {
        Intent intent = new Intent();
        // An explicit component, so only that package's activity can answer, and no chooser
        // appears.
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "openAutoStartSettings: ", e);
            Toast.makeText(this, getString(R.string.screen_auto_start_not_found), Toast.LENGTH_LONG).show();
        } catch (SecurityException e) {
            Log.e(TAG, "openAutoStartSettings: ", e);
            Toast.makeText(this, getString(R.string.screen_auto_start_not_found), Toast.LENGTH_LONG).show();
        }
    }
}
