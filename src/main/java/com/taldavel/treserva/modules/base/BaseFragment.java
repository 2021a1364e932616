package com.taldavel.treserva.modules.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.offline.controller.UnsyncedDataHandler;
import com.taldavel.treserva.features.session.SessionManager;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.utils.Utils;

public class BaseFragment extends Fragment {
    //Meddelande modules unique tag in fragment transaction
    public static final String ARGS_MEDDELANDE_INBOX = "com.taldavel.treserva.meddelande.inbox";
    public static final String ARGS_MEDDELANDE_SENT = "com.taldavel.treserva.meddelande.sent";
    public static final String ARGS_MEDDELANDE_HELP = "com.taldavel.treserva.meddelande.help";
    /**
     * Key for the int that onCreate reads into mInt.
     */
    public static final String ARGS_INSTANCE = "com.ncapdevi.sample.argsInstance";

    public int mInt = 0;
    public FragmentNavigation mFragmentNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is missing, which matches the field default.
            mInt = args.getInt(ARGS_INSTANCE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigation) {
            // Stays null when the host activity does not implement FragmentNavigation, so callers
            // must check before using it.
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // To prevent screen capture in fragments
        FlagSecureHelper.markFragmentAsSecure(this);

        // Hide keypad in case it was opened from the previous fragment
        Utils.hideVirtualKeyboard(getActivity());
        checkUserSessionStatus();

        // Fires up background thread to execute pending requests
        new UnsyncedDataHandler().performBackgroundObjectSync();
    }

    /*
    * Method to prevent device from capturing Screenshots of app
    * */
    @Override
    public void onPause() {
        super.onPause();
        //  To prevent screen capture in fragments
        FlagSecureHelper.markFragmentAsSecure(this);
    }

    /*
     * Method to check if user login session is valid.
     */
    void checkUserSessionStatus() {
        SessionManager.checkUserSessionStatus(getActivity());
    }


    /*
     * Navigates back to the previous fragment in FunctionMenuActivity,
     * otherwise falls back to the activity's back press
     */
    public void goBack() {
        FragmentActivity activity = getActivity();
        Utils.hideVirtualKeyboard(getActivity());
        // When the fragment is detached, getActivity() is null and nothing happens.
        if (activity != null) {
            if (activity instanceof FunctionMenuActivity) {
                ((FunctionMenuActivity) activity).navigateToPreviousFragment();
            } else
                getActivity().onBackPressed();
        }
    }

    /**
     * Method to display message to user
     */
    public void showToast(String message) {
        if (message != null) {
            // Uses the application context, so the toast does not depend on the fragment still
            // being attached to an activity.
            FlagSecureHelper.makeSecureToast(TreservaApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Support for back press at fragment level.
     */
    public void onBackPressed() {
        // Fragment has no back-press callback of its own, so the host activity must call this.
        goBack();
    }

}
