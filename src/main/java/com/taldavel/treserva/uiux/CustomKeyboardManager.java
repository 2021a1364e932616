/*
 * Replaces the system soft keyboard with an in-layout KeyboardView on devices whose name matches
 * an entry in ACTIVE_DEVICE_MANUF; elsewhere every method does nothing. initialize must run first.
 * It decides mIsActive, wires the view's keyboardview to the keyboard layout, and stops the given
 * fields from raising the system keyboard. openKeyboard, closeKeyboard, handleOnResume and
 * onBackPressed then show and hide the view. The key listener edits whichever supported EditText
 * holds focus.
 */
package com.taldavel.treserva.uiux;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.utils.DeviceUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public class CustomKeyboardManager {

    /**
     * Negative codes that the keyboard layout uses for delete and enter; every other code is
     * inserted as a character.
     */
    private static final int KBD_KEYCODE_DELETE = -2;
    private static final int KBD_KEYCODE_ENTER = -1;
    private Activity mActivity;
    private KeyboardView mKeyboardView;
    /**
     * Stays false until initialize finds a matching device; every public method checks it first,
     * so the keyboard view is never touched when inactive.
     */
    private boolean mIsActive = false;
    private List<EditText> mEditFields;

    /**
     * Entries are matched as uppercase substrings of the device name.
     */
    private static final String[] ACTIVE_DEVICE_MANUF = {"SAMSUNG"};

    public void initialize(Activity activity, View view, List<EditText> edits) {
        mActivity = activity;

        mIsActive = shouldActivate();

        if (!mIsActive)
            return;

        Keyboard mKeyboard = new Keyboard(mActivity.getBaseContext(), R.layout.keyboard);

        mKeyboardView = view.findViewById(R.id.keyboardview);
        mKeyboardView.setKeyboard(mKeyboard);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);

        mEditFields = edits;
        for (final EditText edit : edits) {
            edit.setShowSoftInputOnFocus(false);
        }

    }

    private boolean shouldActivate() {
        // A device name "samsung SM-G991B" uppercases to contain "SAMSUNG" and activates the
        // keyboard.
        String deviceManufa = DeviceUtils.getDeviceName().toUpperCase();
        for (String activeBrand : ACTIVE_DEVICE_MANUF) {
            if (deviceManufa.contains(activeBrand.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    public void openKeyboard(View v) {
        if (!mIsActive)
            return;

        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        // When a view is given, the system keyboard is dismissed from that view's window so only
        // the custom keyboard shows.
        if (v != null)
            ((InputMethodManager) TreservaApplication.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void closeKeyboard() {
        if (!mIsActive)
            return;

        Utils.hideVirtualKeyboard(mActivity);
        mKeyboardView.setVisibility(View.INVISIBLE);
        mKeyboardView.setEnabled(false);
    }

    public void handleOnResume() {
        if (mIsActive) {
            // Keeps the system keyboard from popping up when the screen returns, then starts with
            // the custom one hidden.
            mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            closeKeyboard();
        }
    }

    public boolean onBackPressed() {
        if (!mIsActive)
            return false;

        // The enabled flag marks the keyboard as open, so Back closes it and is consumed;
        // otherwise Back is left to the caller.
        if (mKeyboardView.isEnabled()) {
            closeKeyboard();
            return true;
        }

        return false;
    }

    private final KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            View focusCurrent = mActivity.getWindow().getCurrentFocus();
            // Exact class comparison: a focused subclass of EditText or TextInputEditText is
            // ignored.
            if (focusCurrent == null || (focusCurrent.getClass() != TextInputEditText.class && focusCurrent.getClass() != EditText.class))
                return;

            EditText edittext = (EditText) focusCurrent;
            Editable editable = edittext.getText();
            int start = edittext.getSelectionStart();
            int end = edittext.getSelectionEnd();

            // Selection ends come reversed when selecting backward; swapping keeps start no
            // greater than end for the substring calls.
            if (end < start) {
                start = edittext.getSelectionEnd();
                end = edittext.getSelectionStart();
            }

            switch (primaryCode) {
                case KBD_KEYCODE_DELETE:

                    // Deletes the one character before the selection start, not the selection
                    // itself: "abcd" with the cursor at 2 becomes "acd", and nothing happens at
                    // position 0.
                    if (editable != null && start > 0)
                        editable.delete(start - 1, start);
                    break;
                case KBD_KEYCODE_ENTER:
                    // no new line char on EditText, close keyboard instead
                    closeKeyboard();
                    break;
                default:

                    // Replacing a selection: "abcd" with 1..3 selected and key 'x' becomes "axd",
                    // with the cursor at 2.
                    if (start != end) {
                        String beforeString = edittext.getText().toString();

                        // create a new string with the character in place of the
                        // selection
                        String newString = beforeString.substring(0, start)
                                + Character.toString((char) primaryCode);

                        // concatenate the stuff after the selection
                        edittext.setText(newString
                                + beforeString.substring(end));

                        // set the selection to directly after where you placed
                        // your character
                        start++;
                        edittext.setSelection(start);

                    } else // on default just insert character to position
                        editable.insert(start, Character.toString((char) primaryCode));
                    break;
            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };
}
