/*
 * Edits a visit's key number (presentationsfalt) and its note for the current brukare held in the
 * BrukareInfo singleton. newInstance captures the singleton's current Nyckelnumberdetail.
 * onCreateView fills the two fields from it and stores their trimmed starting values. Every text
 * change then compares the input with those values to enable or disable the send button. Sending
 * writes the fields into a detail, puts it back on the singleton's besokuppgifter and posts all
 * three person sections to the server; on success the singleton is refreshed from the response,
 * and on failure the request is queued as unsynced offline data.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.ApiSavePersonDetails;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.request.persondetails.SavePersonDetailRequest;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Nyckelnumberdetail;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonDetailsResponse;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

public class BrukareNyckelnummerOldFragment extends BaseFragment {

    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;
    @BindView(R.id.txt_header)
    TextView mHeaderText;
    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;

    @BindView(R.id.etNyckelnummer)
    EditText etNyckelnummer;

    @BindView(R.id.etNoteringer)
    EditText etNoteringer;

    @BindView(R.id.progress_loader)
    LinearLayout mLoader;

    private View mFragView;
    /**
     * Detail captured from the singleton in newInstance; when present, saveData writes the edited
     * text straight into this same object instead of creating a new one.
     */
    private Nyckelnumberdetail mImportantToKnowItem = null;
    /**
     * Detail last placed on the singleton by saveData; the error path puts it on besokuppgifter
     * again after queuing the request.
     */
    private Nyckelnumberdetail mOrigNyckelNumber = null;
    private BrukareInfo mCurrentBrukare;
    /**
     * Trimmed field values taken at the end of onCreateView; handleTextChange compares the current
     * trimmed text against this and mInitialNyckelNumber to set mIsEdited.
     */
    private String mInitialNote;
    private String mInitialNyckelNumber;
    /**
     * True only when either trimmed field differs from its starting value; enableSaveButton also
     * requires a non-blank key number.
     */
    private boolean mIsEdited = false;

    public static BrukareNyckelnummerOldFragment newInstance(int instance) {
        Bundle vardplanBundle = new Bundle();
        vardplanBundle.putInt("com.ncapdevi.sample.argsInstance", instance);

        BrukareNyckelnummerOldFragment mBrukareImportantFrag = new BrukareNyckelnummerOldFragment();
        mBrukareImportantFrag.setArguments(vardplanBundle);
        // Runs before the fragment is attached, so the detail comes from whatever the singleton
        // holds when the instance is created, not when the view is built.
        mBrukareImportantFrag.setData();
        return mBrukareImportantFrag;
    }

    /****
     * set initial data for current fragment
     */
    private void setData() {
        mCurrentBrukare = BrukareInfo.getInstance();
        mImportantToKnowItem = mCurrentBrukare.getBesokUppgifter().getNyckelnumberdetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the inflated view when returning from the back stack keeps the typed text and
        // skips the setup below, so the initial values are not captured again.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_brukare_nyckelnummer_add, container, false);
        ButterKnife.bind(this, mFragView);
        ViewUtils.emojiFilter(etNyckelnummer, etNoteringer);
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.send_message));
        mCurrentBrukare = BrukareInfo.getInstance();
        // The header shows the brukare's name, masked by SkyddadUtils when the person is flagged
        // skyddad.
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(),
                mCurrentBrukare.getBrukare().getPersonName(), mHeaderText);
        ViewUtils.setCalligraphyFont(getContext(), etNyckelnummer, ViewUtils.FontStyle.REGULAR_FONT);
        ViewUtils.setCalligraphyFont(getContext(), etNoteringer, ViewUtils.FontStyle.REGULAR_FONT);
        // Both fields are capped at 255 characters.
        etNyckelnummer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        etNoteringer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});

        // Each setText fires handleTextChange through the bound watchers while mInitialNote and
        // mInitialNyckelNumber are still unset, so mIsEdited is reset here; onResume recomputes it
        // once the initial values exist.
        loadEditedData();
        mIsEdited = false;

        //--------------------- disabling screen view if user has no permission to add/edit -------------------------
        if (!BrukareInfo.getInstance().hasPermission("update", getString(R.string.person_log_key))) {
            ViewUtils.setViewEnabled(etNoteringer, false, 0.6F);
            ViewUtils.setViewEnabled(etNyckelnummer, false, 0.6F);
        }

        // When newInstance found a detail, its values overwrite what loadEditedData wrote; because
        // the initial values are still null here, the watchers leave mIsEdited true until onResume
        // recomputes it.
        if (mImportantToKnowItem != null) {
            etNyckelnummer.setText(mImportantToKnowItem.getPresentationsfalt());
            etNoteringer.setText(mImportantToKnowItem.getNotering());
        }
        // Captured after every programmatic setText so later comparisons see only the user's
        // changes; for example, an initial "12" and a typed "12 " trim to the same value and count
        // as unchanged.
        mInitialNote = etNoteringer.getText().toString().trim();
        mInitialNyckelNumber = etNyckelnummer.getText().toString().trim();
        return mFragView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes mIsEdited against the stored initial values and refreshes the send button;
        // handleTextChange ignores its argument, so null is fine.
        handleTextChange(null);
    }

    /**
     * Loads edited data
     */
    private void loadEditedData() {
        String presentationsfalt = "";
        String notering = "";
        //-------------------------------------- Extract nyckelnummer data --------------------------------------
        try {
            // A NullPointerException from a missing besokuppgifter or detail is caught and logged,
            // and the value stays empty.
            if (!CheckUtils.isNull(mCurrentBrukare.getBesokUppgifter().getNyckelnumberdetail().getPresentationsfalt())) {
                presentationsfalt = mCurrentBrukare.getBesokUppgifter().getNyckelnumberdetail().getPresentationsfalt();
            }
        } catch (NullPointerException e) {
            Log.d(getClass().getName(), e.toString());
        }

        try {
            if (!CheckUtils.isNull(mCurrentBrukare.getBesokUppgifter().getNyckelnumberdetail().getNotering())) {
                notering = mCurrentBrukare.getBesokUppgifter().getNyckelnumberdetail().getNotering();
            }
        } catch (NullPointerException e) {
            Log.d(getClass().getName(), e.toString());
        }

        // A field is only written when CheckUtils.isNull reports a value, so an absent value
        // leaves that field as it was.
        if (!CheckUtils.isNull(presentationsfalt)) {
            etNyckelnummer.setText(presentationsfalt);
        }

        if (!CheckUtils.isNull(notering)) {
            etNoteringer.setText(notering);
        }
    }

    /**
     * On back press
     */
    @Override
    public void onBackPressed() {
        this.navigateBack(null);
    }

    /**
     * On clicking back button
     */
    @OnClick(R.id.goback_icon)
    public void navigateBack(View view) {
        Utils.hideVirtualKeyboard(getActivity());
        // The send button is enabled only for a pending valid edit, so a disabled button means
        // there is nothing to lose and back proceeds at once; an edit that clears the key number
        // also disables it and so skips the prompt.
        if (!mActionButton.isEnabled()) {
            super.onBackPressed();
            return;
        }

        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
        alertDialog.setMessage(getString(R.string.log_confirm_cancel));
        // Yes leaves through the base back handling; No only closes the dialog and stays on the
        // screen.
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            super.onBackPressed();
            dialog.cancel();
        });

        alertDialog.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel());
        FlagSecureHelper.markDialogAsSecure(alertDialog.show());
    }

    @OnClick(R.id.img_header_actionbtn)
    public void addData(View view) {
        saveData();
    }

    /***
     * calls on text change
     * @param s
     */
    @OnTextChanged({R.id.etNyckelnummer, R.id.etNoteringer})
    protected void handleTextChange(Editable s) {
        String currentNote = etNoteringer.getText().toString().trim();
        String currentNyckelNumber = etNyckelnummer.getText().toString().trim();
        // Example: initial note "a" and key "12"; changing the note to "b" makes mIsEdited true
        // even though the key is unchanged.
        mIsEdited = !currentNote.equals(mInitialNote) || !currentNyckelNumber.equals(mInitialNyckelNumber);
        enableSaveButton();
    }

    /**
     * enable or disable save button based on text change
     */
    private void enableSaveButton() {
        boolean isNyckelnummerTextValid = etNyckelnummer.getText().toString().trim().length() > 0;
        // Example: the note is edited but the key field holds "   ", which trims to length 0, so
        // the button stays disabled.
        boolean isEnabled = mIsEdited && isNyckelnummerTextValid;
        mActionButton.setEnabled(isEnabled);
        ViewUtils.setImageButtonEnabled(getActivity(), isEnabled, mActionButton, R.drawable.send_message);
    }

    private void saveData() {
        Utils.hideVirtualKeyboard(getActivity());
        // The existing detail is changed in place, so any other holder of that object sees the new
        // text even before the server responds.
        if (mImportantToKnowItem != null) {
            mImportantToKnowItem.setPresentationsfalt(etNyckelnummer.getText().toString().trim());
            mImportantToKnowItem.setNotering(etNoteringer.getText().toString().trim());
            mOrigNyckelNumber = mImportantToKnowItem;
        } else {
            Nyckelnumberdetail mNyckelNumberdetail = new Nyckelnumberdetail();
            mNyckelNumberdetail.setPresentationsfalt(etNyckelnummer.getText().toString().trim());
            mNyckelNumberdetail.setNotering(etNoteringer.getText().toString().trim());
            // A new detail gets an empty telId and is copied through the copy constructor before
            // being stored.
            mNyckelNumberdetail.setTelId("");
            mOrigNyckelNumber = new Nyckelnumberdetail(mNyckelNumberdetail);
        }
        // The singleton's besokuppgifter now holds the edited detail, and the request below is
        // built from the singleton's three sections, so all of them are sent together.
        mCurrentBrukare.getBesokUppgifter().setNyckelnumberdetail(mOrigNyckelNumber);
        SavePersonDetailRequest dataToSave = new SavePersonDetailRequest();
        dataToSave.setPersondetails(mCurrentBrukare.getPersonDetails());
        dataToSave.setPersonuppgifter(mCurrentBrukare.getPersonUppgifter());
        dataToSave.setBesokuppgifter(mCurrentBrukare.getBesokUppgifter());
        sendDataToServer(dataToSave);
    }

    private void sendDataToServer(final SavePersonDetailRequest dataToSave) {
        // The loader stays visible until one of the two callbacks hides it.
        mLoader.setVisibility(View.VISIBLE);
        ApiListener listener = new ApiListener<PersonDetailsResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonDetailsResponse response) {
                // The response can arrive after the fragment is detached; returning early avoids
                // touching views or calling getString without a context.
                if (!isAdded()) {
                    return;
                }
                mLoader.setVisibility(View.INVISIBLE);
                // All three sections are replaced with the server's copies, so the singleton
                // reflects the saved state.
                mCurrentBrukare.setPersondetails(response.getObjData().getPersondetails());
                mCurrentBrukare.setPersonuppgifter(response.getObjData().getPersonuppgifter());
                mCurrentBrukare.setBesokuppgifter(response.getObjData().getBesokuppgifter());
                // The screen closes only when the user dismisses the saved message.
                ViewUtils.displayMessage(Objects.requireNonNull(getContext()), getString(R.string.nyckelnummer_saved), (dialog, which) -> BrukareNyckelnummerOldFragment.super.onBackPressed());
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                // Base ApiListener error handling runs first, even when the fragment is already
                // detached.
                super.onApiErrorResponse(error);
                if (!isAdded()) {
                    return;
                }
                mLoader.setVisibility(View.INVISIBLE);
                // The failed request is queued for later sync and the user is told it was not
                // saved.
                handleUnsyncedData(dataToSave);
                // Keeps the edited detail on besokuppgifter so the local data matches the queued
                // request.
                mCurrentBrukare.getBesokUppgifter().setNyckelnumberdetail(mOrigNyckelNumber);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("uppgiftstatus", Constants.Params.PersonDetailsType.BesoksUppgifter.toString());
        // Stored login data must exist, because requireNonNull throws before any request is sent;
        // its vardplan flag is sent as a string.
        LoginResponse response = AppPreferences.fetchData("userdata");
        Objects.requireNonNull(response);
        params.put("isvardplanactive", response.getIsVardplanAppActivated().toString());
        // The whole request, including persondetails and personuppgifter, is serialized with Gson
        // into one JSON string parameter.
        params.put("personuppgiftdata", new Gson().toJson(dataToSave));
        new ApiSavePersonDetails(listener, params).execute();
    }

    /**
     * Sync Data to Unsynced Data list
     */
    private void handleUnsyncedData(final SavePersonDetailRequest offlineData) {
        //Persist unsynced data
        TreservaUnsyncedObject treservaUnsyncedObject = new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());
        // Tags the queued object as a key-number save; it also carries the request's own sync
        // status.
        treservaUnsyncedObject.setSyncType(Constants.Offline.SyncType.NyckelNumber);
        OfflineDataManager.addUnsyncedObject(treservaUnsyncedObject);
        // Both dialog buttons share this listener, so either choice calls goBack.
        View.OnClickListener onUnsyncClicked = view -> goBack();
        ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.nyckelnummer_not_saved_header), getString(R.string.nyckelnummer_not_saved), onUnsyncClicked, onUnsyncClicked);
    }
}
