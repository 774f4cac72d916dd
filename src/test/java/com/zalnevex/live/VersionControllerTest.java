/*
 * Robolectric tests of the update dialog that VersionController shows. The first two tests start
 * HomeActivity through HomeContentTest.startHome with config text setting app_version (and
 * force_update) above versionCode 1, then read the dialog through ShadowAlertDialog. The third
 * test calls checkVersion directly with chosen numbers.
 */
package com.zalnevex.live;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.zalnevex.live.controller.api.util.VersionController;
import com.zalnevex.live.view.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check: the config's app_version against the app's versionCode (1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class VersionControllerTest {

    @BeforeClass
    public static void server() throws Exception {
        // The server has to run, and media.host has to be set, before any test starts the app.
        TestServer.data();
    }

    @Test
    public void forcedUpdateCannotBeDismissedBackFinishesAndUpdateOpensTheStore() throws Exception {
        // app_version 2 is above versionCode 1, and force_update is true.
        HomeActivity home = HomeContentTest.startHome("{\n  \"app_version\": 1,\n  \"force_update\": \"false\"",
                "{\n  \"app_version\": 2,\n  \"force_update\": \"true\"");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A forced update can't be cancelled and hides its negative button, so Update is its only
        // choice.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, which starts the store intent checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.zalnevex.live", shadowOf(home).getNextStartedActivity().getDataString());
        // After the click the dialog still shows, so a forced update keeps blocking the app.
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void optionalUpdateCanBeCancelled() throws Exception {
        // Version 2 with no force_update gives the optional dialog, which can be cancelled.
        HomeActivity home = HomeContentTest.startHome("\"app_version\": 1", "\"app_version\": 2");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void theSampleVersionDoesNotAskAndVersionsCompareAsNumbers() throws Exception {
        HomeActivity home = HomeContentTest.startHome();
        // By the assertions below, no dialog follows (0, 9, 10) or (1, 10, 10), but (0, 10, 9)
        // shows one. The second argument counts only when it is above the third, compared as
        // numbers, since text would order "9" above "10".
        new VersionController(home).checkVersion(0, 9, 10);
        new VersionController(home).checkVersion(1, 10, 10);
        // Null here also shows that the default config from startHome asked nothing.
        assertNull(ShadowDialog.getLatestDialog());
        new VersionController(home).checkVersion(0, 10, 9);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
