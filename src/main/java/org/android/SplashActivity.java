/*
 * Shows a full-screen splash that holds back the main AppActivity until a one-time consent dialog
 * is accepted. onCreate stores itself in a static field and calls checkPrivacy, which reads a
 * boolean from private shared preferences. If the flag is set, AppActivity starts at once;
 * otherwise a dialog opens. Accepting starts AppActivity and saves the flag, declining finishes
 * the splash, and two underlined links open AgreementDialogFragment with different arguments.
 */
package org.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.good.tileblast.R;

import org.cocos2dx.javascript.AppActivity;

public class SplashActivity extends FragmentActivity {

    /**
     * Set in onCreate; onDestroy clears it only if it still points to the instance being
     * destroyed, so an older instance can't wipe out a newer one.
     */
    public static SplashActivity current;

    public FrameLayout splashContainer;

    /**
     * Assigned in checkPrivacy before the dialog is shown, so it is ready by the time the accept
     * button writes through it.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * Any exception from starting AppActivity is logged here instead of escaping onCreate or a
     * click handler.
     */
    private void delayEntryPage() {
        try {
            startAppActivity();
        } catch (Exception e) {
            Log.e("SplashActivity", "delayEntryPage: ", e);
        }

    }

    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        builder.setView(layout);
        TextView but_ok = layout.findViewById(R.id.but_ok);
        TextView but_return = layout.findViewById(R.id.but_return);
        TextView but_ysgz = layout.findViewById(R.id.YinSi);
        TextView but_yhxy = layout.findViewById(R.id.YongHu);
        but_ysgz.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        but_yhxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        // With cancel turned off, back presses and outside taps leave the dialog open, so one of
        // the two buttons must be pressed.
        builder.setCancelable(false);
        builder.create();

        final AlertDialog dialog = builder.show();
        // Removing the window background leaves only the inflated layout visible.
        dialog.getWindow().getDecorView().setBackground(null);
        but_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delayEntryPage();
                dialog.dismiss();

                // commit writes at once; after true is stored, checkPrivacy skips the dialog on
                // every later launch.
                prefsEditor.putBoolean("isPrivacy", true);
                prefsEditor.commit();
            }
        });

        but_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without saving the flag means the dialog appears again next launch.
                SplashActivity.this.finish();
            }
        });

        but_ysgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler and the next differ only in the openName value passed in the
                // fragment's arguments.
                Bundle bundle = new Bundle();
                bundle.putString("openName", "ysxy");
                AgreementDialogFragment prFragment = new AgreementDialogFragment();
                prFragment.setArguments(bundle);
                prFragment.show(SplashActivity.this.getSupportFragmentManager(), "FullScreenDialog");
            }
        });

        but_yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("openName", "yhxy");
                AgreementDialogFragment prFragment = new AgreementDialogFragment();
                prFragment.setArguments(bundle);
                prFragment.show(SplashActivity.this.getSupportFragmentManager(), "FullScreenDialog");
            }
        });
    }

    public void checkPrivacy() {
        SharedPreferences prefs = getSharedPreferences("com.good.tileblast", MODE_PRIVATE);
        // Defaults to false, so the dialog shows when no value has been saved yet.
        boolean isPrivacy = prefs.getBoolean("isPrivacy", false);
        Log.i("SplashActivity", "checkPrivacy: " + isPrivacy);
        prefsEditor = prefs.edit();
        if (isPrivacy) {
            delayEntryPage();
        } else {
            showPrivacyDialog();
        }
    }

    public void startAppActivity() {
        Intent intent = new Intent(this, AppActivity.class);
        // REORDER_TO_FRONT brings an AppActivity already in the task to the front instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);

        if (splashContainer != null)
            splashContainer.removeAllViews();

        // Finishing takes the splash off the back stack, so going back from the game does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        current = this;

        // requestWindowFeature must run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        splashContainer = findViewById(R.id.splash_container);

        checkPrivacy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == this)
            current = null;
    }

}
