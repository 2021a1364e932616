/*
 * Shows a dialog that asks the current user for their password again before a protected person is
 * opened, and on success passes the clicked item back through the callback. The caller must call
 * setInfo before the dialog is shown. onCreateView inflates the layout, fills the read-only user
 * name and starts the login-type request for the person id. Only a response that reports password
 * login is stored in mCheckLoginAuthenticationResponse and reveals the form. The login button then
 * posts the stored user and domain with the typed password. A network error or null response ends
 * in an alert whose OK closes the dialog.
 */
package com.taldavel.treserva.modules.skyddad;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.modules.avvikelse.api.ApiLoginAuthenticationCheck;
import com.taldavel.treserva.modules.avvikelse.api.ApiLoginCheck;
import com.taldavel.treserva.modules.avvikelse.api.response.CheckLoginAuthenticationResponse;
import com.taldavel.treserva.modules.avvikelse.api.response.SkyddadPersonAuthLoginResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.Fx;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * @class SkyddadPersonAuthenticationDialogFragment, used to authenticate the user before showing a protected person.
 */

public class SkyddadPersonAuthenticationDialogFragment extends DialogFragment {

    @BindView(R.id.btn_login)
    Button mLoginButton;
    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;
    @BindView(R.id.img_header_actionbtn)
    ImageView mImgHeaderActionbtn;
    @BindView(R.id.txt_header)
    TextView mTxtHeader;
    @BindView(R.id.edtxt_username)
    EditText mEditTextUserName;
    @BindView(R.id.edtxt_password)
    EditText mEditTextPassword;
    @BindView(R.id.laoder_layout)
    LinearLayout mLoaderLayout;
    @BindView(R.id.linearLayout)
    LinearLayout mParentLinearLayout;
    private static final String PERSON_ID = "personId";
    private CheckLoginAuthenticationResponse mCheckLoginAuthenticationResponse;
    private String mClickedItem;
    private View mFragView;
    SkyddadInterface mSkyddadInterface;
    private String mPersonId;
    private static final String USER_NAME = "userName";
    private static final String PASSWORD = "password";
    private static final String DOMAIN = "domain";
    private static final String CONTEXT = "context";
    private static final String TRUE = "true";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the view already built stops a repeated onCreateView from inflating, binding
        // and sending the login-type request a second time.
        if (mFragView != null) {
            return mFragView;
        }
        // A dialog that the system recreates, after a rotation, has lost what setInfo gave it, so
        // it closes and the user opens the person again.
        if (mSkyddadInterface == null) {
            dismiss();
            return null;
        }
        mFragView = inflater.inflate(R.layout.dialog_fragment_skyddad_person, container);
        // Window.requestFeature only takes effect before content is added to the window, so the
        // title bar is removed here during view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The same FlagSecureHelper call is applied to this dialog and to each alert it shows
        // below.
        FlagSecureHelper.markDialogAsSecure(getDialog());
        ButterKnife.bind(this, mFragView);
        mGobackIcon.setImageResource(R.drawable.profile_icon);
        mImgHeaderActionbtn.setImageResource(R.drawable.close_icon);
        mTxtHeader.setText(R.string.protected_person_eligibility);
        // The user name is shown but cannot be edited. The value sent at login comes from the
        // login-type response, not from this field.
        ViewUtils.setViewEnabled(mEditTextUserName, false, 0.9f);
        mEditTextUserName.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.white));
        mEditTextUserName.setText(TreservaApplication.getCurrentUser().getUserName());
        // Login stays disabled until check sees text in the password field.
        ViewUtils.setViewEnabled(mLoginButton, false);
        // The request runs asynchronously. The loader stays visible until a password-login
        // response or a closing alert hides it.
        authenticationLoginCheckApiCall();
        return mFragView;
    }

    /**
     * API call guidance for login check permission.
     */
    private void authenticationLoginCheckApiCall() {
        ApiListener apiListener = new ApiListener<CheckLoginAuthenticationResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(CheckLoginAuthenticationResponse checkLoginAuthenticationResponse) {
                super.onApiSuccessResponse(checkLoginAuthenticationResponse);

                // The response can arrive after the dialog has been dismissed. Once the fragment
                // is no longer added, getString and dismiss cannot be used on it, so the result is
                // dropped.
                if (!isAdded()) {
                    return;
                }

                // A null response is handled the same way as a network failure.
                if (CheckUtils.isNull(checkLoginAuthenticationResponse)) {
                    notInternetConnectionAvailable();
                    return;
                }

                // Only the exact, case-sensitive login type "Treservainloggning" unlocks the form.
                // The response is kept because loginCheckApiCall reads the user name and domain
                // from it.
                if (checkLoginAuthenticationResponse.getLoginType().equals("Treservainloggning")) {
                    mCheckLoginAuthenticationResponse = checkLoginAuthenticationResponse;
                    hideLoader();
                } else {
                    final AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getActivity());
                    // A user who does not log in with a password may not open a protected person.
                    alertDialog.setTitle(R.string.protected_person_eligibility);
                    alertDialog.setMessage(R.string.msg_no_permission_contact_admin);
                    // OK hides the loader and closes both the alert and this dialog, so the user
                    // cannot go on to the protected person.
                    alertDialog.setPositiveButton(R.string.okay, (dialog, which) -> {
                        hideLoader();
                        dialog.cancel();
                        dismiss();
                    });
                    FlagSecureHelper.markDialogAsSecure(alertDialog.show());
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);

                if (!isAdded()) {
                    return;
                }
                notInternetConnectionAvailable();
            }
        };

        HashMap<String, String> mEncounterHashMap = new HashMap<>();
        // The person id given to setInfo is the only parameter of the login-type request.
        mEncounterHashMap.put(PERSON_ID, mPersonId);

        // Start api to check the login type
        ApiLoginAuthenticationCheck apiLoginAuthenticationCheck = new ApiLoginAuthenticationCheck(mEncounterHashMap,
                apiListener);
        apiLoginAuthenticationCheck.execute();
        // The loader is shown after the request starts, and hideLoader removes it.
        ViewUtils.makeViewVisible(mLoaderLayout);
    }

    /**
     * This method is used to hide api loader.
     */
    private void hideLoader() {
        ViewUtils.makeViewGone(mLoaderLayout);
        Fx.revalView(mParentLinearLayout);
    }

    // When not connected to valid network
    private void notInternetConnectionAvailable() {
        // OK hides the loader and dismisses the whole dialog, so a failed request ends the attempt
        // instead of allowing a retry inside it.
        final AlertDialog.Builder builder = ViewUtils.getAlertDialog(getActivity());
        String message = getString(R.string.check_your_connection);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.okay), (dialog, which) -> {
            hideLoader();
            dismiss();
        });

        FlagSecureHelper.markDialogAsSecure(builder.show());
    }

    /**
     * API call guidance for login check permission.
     */
    private void loginCheckApiCall(CheckLoginAuthenticationResponse checkLoginAuthenticationResponse) {
        // The body is read as a raw string. "true", in any letter case, means the password was
        // accepted. Anything else is parsed as JSON into SkyddadPersonAuthLoginResponse.
        ApiListener apiListener = new ApiListener<String>(getActivity()) {
            @Override
            public void onApiSuccessResponse(String response) {
                super.onApiSuccessResponse(response);
                if (!isAdded()) {
                    return;
                }

                if (CheckUtils.isNull(response)) {
                    notInternetConnectionAvailable();
                    return;
                }

                hideLoader();

                // The callback receives the clicked item stored by setInfo, and only then is the
                // dialog dismissed.
                if (response.equalsIgnoreCase(TRUE)) {
                    mSkyddadInterface.methodCallback(mClickedItem);
                    dismiss();
                } else {
                    SkyddadPersonAuthLoginResponse checkLoginAuthenticationResponse = new Gson().fromJson(response,
                            SkyddadPersonAuthLoginResponse.class);
                    // A blocked account gets an alert whose OK closes the dialog. Otherwise the
                    // password is cleared and a plain alert is shown while the dialog stays open
                    // for another attempt.
                    if (checkLoginAuthenticationResponse.getIsBlocked().equalsIgnoreCase(TRUE)) {
                        final AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
                        alertDialog.setTitle(checkLoginAuthenticationResponse.getTitle());
                        alertDialog.setMessage(checkLoginAuthenticationResponse.getMessage());
                        alertDialog.setPositiveButton(R.string.okay, (dialog, which) -> {
                            dialog.cancel();
                            dismiss();
                        });
                        FlagSecureHelper.markDialogAsSecure(alertDialog.show());
                    } else {
                        mEditTextPassword.setText("");
                        FlagSecureHelper.markDialogAsSecure(ViewUtils.getAlertDialog(getContext(), checkLoginAuthenticationResponse.getTitle(),
                                checkLoginAuthenticationResponse.getMessage(), false, getString(R.string.OK)).show());
                    }
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);

                if (!isAdded()) {
                    return;
                }

                notInternetConnectionAvailable();
            }
        };

        HashMap<String, String> mEncounterHashMap = new HashMap<>();
        mEncounterHashMap.put(USER_NAME, checkLoginAuthenticationResponse.getUserName());
        // The password is read from the field at the moment login is clicked.
        mEncounterHashMap.put(PASSWORD, mEditTextPassword.getText().toString());
        mEncounterHashMap.put(DOMAIN, checkLoginAuthenticationResponse.getDomainName());
        // The domain name is sent under both the domain key and the context key.
        mEncounterHashMap.put(CONTEXT, checkLoginAuthenticationResponse.getDomainName());
        // Start api to check the entered credentials
        ApiLoginCheck apiLoginCheck = new ApiLoginCheck(mEncounterHashMap,
                apiListener);
        apiLoginCheck.execute();
        ViewUtils.makeViewVisible(mLoaderLayout);
    }

    //Close current skyddad dialog view
    @OnClick(R.id.img_header_actionbtn)
    public void closeSkyddadDialogView(View skyddadDialogView) {
        dismiss();
    }

    // Login check
    @OnClick(R.id.btn_login)
    public void loginCheck(View loginButtonLoginView) {
        // The stored login-type response supplies the user name and domain for this request.
        loginCheckApiCall(mCheckLoginAuthenticationResponse);
    }

    /**
     * Must be called before the dialog is shown. onCreateView dismisses the dialog at once when
     * the callback is still null.
     */
    public void setInfo(String personID, SkyddadInterface callBack, String clickedItem) {
        mClickedItem = clickedItem;
        mSkyddadInterface = callBack;
        mPersonId = personID;
    }

    /**
     * Enables the login button only when a password has been entered.
     *
     * @param s text of the password field.
     */
    void check(Editable s) {
        // The button is disabled when CheckUtils.isNull rejects either the Editable or its string,
        // and enabled in every other case.
        boolean isEnable = true;
        if (CheckUtils.isNull(s)) {
            isEnable = false;
        } else if (CheckUtils.isNull(s.toString())) {
            isEnable = false;
        }

        ViewUtils.setViewEnabled(mLoginButton, isEnable);
    }
}
