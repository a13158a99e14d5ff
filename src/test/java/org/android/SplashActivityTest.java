/*
 * Robolectric tests that launch SplashActivity as the launcher entry and drive its consent dialog,
 * always acting on the most recently created AlertDialog. Agreeing must save isPrivacy and start
 * AppActivity, returning must finish with no game, and the two links must open
 * AgreementDialogFragment. Saved preferences carry over between launches within one test, which is
 * how later launches are checked.
 */
package org.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.good.tileblast.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start and resume, so the consent dialog is already built when this
        // returns.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private AlertDialog click(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(id).performClick();
        // Idling the main looper runs posted work, such as a fragment transaction, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private boolean agreed(SplashActivity activity) {
        // The default of false means a missing key counts as not agreed.
        return activity.getSharedPreferences("com.good.tileblast", SplashActivity.MODE_PRIVATE).getBoolean("isPrivacy", false);
    }

    private void assertStartsGame(SplashActivity activity) {
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchShowsFullScreenAndAsksForConsent() {
        SplashActivity activity = launch();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertNotNull(activity.splashContainer);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The back press must leave the dialog showing, because it is not cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void agreeStartsGameAndLaterLaunchesSkipTheDialog() {
        SplashActivity activity = launch();
        AlertDialog dialog = click(R.id.but_ok);
        assertStartsGame(activity);
        assertTrue(agreed(activity));
        assertStartsGame(launch());
        // The second launch finds the saved flag and skips the dialog, so the latest dialog is
        // still the first one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void returnLeavesWithoutGameAndAsksAgain() {
        SplashActivity activity = launch();
        AlertDialog dialog = click(R.id.but_return);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(agreed(activity));
        launch();
        // With nothing saved, the next launch builds a new dialog.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void linksOpenTheirAgreements() {
        SplashActivity activity = launch();
        // Each pair holds a link view id and the string its fragment must show.
        int[][] links = {{R.id.YinSi, R.string.ysxy}, {R.id.YongHu, R.string.yhxy}};
        for (int[] link : links) {
            TextView view = click(link[0]).findViewById(link[0]);
            assertNotEquals(0, view.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
            // The lookup relies on SplashActivity adding the fragment under this tag.
            AgreementDialogFragment fragment = (AgreementDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
            assertEquals(activity.getString(link[1]), ((TextView) fragment.getView()).getText().toString());
        }
    }
}
