/*
 * Splash screen that cancels all notifications on creation and runs a root check on every resume.
 * On a device that is not rooted, it posts a delayed launch through a Handler:
 * FunctionMenuActivity after 1000 ms when the current user is logged in, otherwise LoginActivity
 * after 2000 ms with session data cleared first. The splash then finishes. On a rooted device a
 * message is shown instead, and its button leaves the screen.
 */
package com.taldavel.treserva.modules.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.notifications.fcm.FcmMessagingService;
import com.taldavel.treserva.features.session.SessionManager;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.DeviceUtils;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    private static final int LOGIN_SCREEN_DELAY = 2000;
    private static final int FUNCTION_SCREEN_DELAY = 1000;
    /**
     * Screen codes read only by launchPageWithDelay. Any other value just finishes the activity.
     */
    private static final int LOGIN_SCREEN = 0;
    private static final int FUNCTION_SCREEN = 1;
    /**
     * Built on the creating thread's looper, which for an activity is the main thread, so the
     * posted launch runs on the UI thread.
     */
    private final Handler launchHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);
        FcmMessagingService.cancelAllNotifications(TreservaApplication.getContext());
        Log.d(TAG, "onCreate: global");
    }

    @Override
    public void checkUserSessionStatus() {

    }
    private void launchPageWithDelay(final int screenNumber, int delay) {
        // Earlier posts are dropped so that only one launch is pending, even when moveToNextPage
        // runs from both resume and a permission result.
        launchHandler.removeCallbacksAndMessages(null);
        launchHandler.postDelayed(() -> {
            if (screenNumber == FUNCTION_SCREEN) {
                startActivity(new Intent(getApplicationContext(), FunctionMenuActivity.class));
            } else if (screenNumber == LOGIN_SCREEN) {
                // Session data is cleared before the login screen opens.
                SessionManager.clearData(this);
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            }
            // Finishing keeps the splash out of the back stack whichever screen was started.
            finish();
        }, delay);
    }


    private void moveToNextPage() {
        if (TreservaApplication.getCurrentUser().isLoggedIn()) {
            launchPageWithDelay(FUNCTION_SCREEN, FUNCTION_SCREEN_DELAY);
        } else {
            launchPageWithDelay(LOGIN_SCREEN, LOGIN_SCREEN_DELAY);
        }
    }

    /**
     * Every resume repeats the root check and schedules the delayed launch again; onPause
     * cancels a pending one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkUserSessionStatus();
        deviceRootCheck();
    }

    @Override
    protected void onPause() {
        // Cancels the pending launch so that leaving the screen before the delay ends starts
        // nothing.
        launchHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void deviceRootCheck() {
        if (DeviceUtils.isDeviceRooted()) {
            // No launch is scheduled on this path, so the dialog's button is the only way forward,
            // and it goes back.
            ViewUtils.displayMessage(SplashActivity.this, getString(R.string.rooted_device_error), (dialogInterface, i) -> SplashActivity.super.onBackPressed());
        } else {
            moveToNextPage();
        }
    }

    void checkPermission() {
        // Request code 101 matches the case handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(TreservaApplication.getContext(), "Permission denied, now log will not write in storage.", Toast.LENGTH_SHORT).show();
                }

            // Case 101 has no break, so moveToNextPage runs for every request code, whether or not
            // the permission was granted.
            default:
                moveToNextPage();
        }
    }


}
