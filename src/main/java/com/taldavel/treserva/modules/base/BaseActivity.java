package com.taldavel.treserva.modules.base;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.session.SessionManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the secure flag before super.onCreate, so it is already on the window before any
        // subclass inflates its content.
        setScreenCaptureDisabled();
        super.onCreate(savedInstanceState);
    }

    /**
     * To prevent user from capturing screenshot of the screen.
     */
    private void setScreenCaptureDisabled() {
        FlagSecureHelper.markActivityAsSecure(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so every layout this activity inflates passes through ViewPump
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Method to show Toast to the user
     *
     * @param message String to show as a message
     */
    public void showToast(String message) {
        if (message != null) {
            FlagSecureHelper.makeSecureToast(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the session is checked again when the user comes back from the
        // background.
        checkUserSessionStatus();
    }

    /**
     * Method to check if user login session is valid.
     */
    public void checkUserSessionStatus() {
        SessionManager.checkUserSessionStatus(this);
    }

    /**
     * Public method to hide software keyboard
     */
    public void hideSoftKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (NullPointerException ex) {
            // No focused view, nothing to hide
        }
    }

    /**
     * Public method to show software keyboard
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        // The soft input is only shown for a view that has focus, so focus is requested first.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }

    @Override
    public Object getSystemService(String name) {
        // Every service lookup, including the InputMethodManager used above, goes through
        // FlagSecureHelper, which may return a wrapped instance for that name.
        return FlagSecureHelper.getWrappedSystemService(super.getSystemService(name), name);
    }
}
