/*
 * Screen for adding or editing one key number entry, made of a key number and a note, on the
 * current brukare's visit data and saving it to the server. The edit fields are bound through
 * Butter Knife, and every text change checks again whether the values differ from those shown at
 * start, which enables or disables the header send button. Sending writes the values into the
 * brukare model and posts the person details, person data and visit data together. On success the
 * model is replaced with the server's copy; on failure the request is queued for later sync. Back
 * navigation asks for confirmation only while the send button is enabled.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.taldavel.treserva.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

public class BrukareNyckelnummerNewFragment extends BaseFragment {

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
    private BrukareInfo mCurrentBrukare;
    /**
     * Entry being edited, or null when adding; it is set only through newInstance and is not kept
     * in the arguments Bundle.
     */
    private Nyckelnumberdetail mImportantToKnowItem = null;
    /**
     * Entry stored in the visit list by saveData: the edited entry itself, or a copy of the new
     * one.
     */
    private Nyckelnumberdetail mOrigNyckelNumber = null;
    /**
     * Trimmed field values captured at the end of the first onCreateView; text changes are
     * compared against these.
     */
    private String mInitialNote;
    private String mInitialNyckelNumber;
    private boolean mIsEdited = false;

    /**
     * Only the instance number goes into the Bundle; the entry is passed straight into a field.
     */
    public static BrukareNyckelnummerNewFragment newInstance(int instance, Nyckelnumberdetail presentationItem) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        BrukareNyckelnummerNewFragment fragment = new BrukareNyckelnummerNewFragment();
        fragment.setArguments(args);
        fragment.setData(presentationItem);
        return fragment;
    }

    /**
     * Fragment with 'add' operation
     */
    public static BrukareNyckelnummerNewFragment newInstance(int instance) {
        return newInstance(instance, null);
    }

    private void setData(Nyckelnumberdetail presentationItem) {
        mImportantToKnowItem = presentationItem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view kept from an earlier call is returned as it is, so the typed text and the initial
        // values captured below survive when the fragment is shown again.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_brukare_nyckelnummer_add, container, false);
        ButterKnife.bind(this, mFragView);

        //patch for emoji
        ViewUtils.emojiFilter(etNyckelnummer, etNoteringer);

        //Set action button visibility
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.send_message));

        mCurrentBrukare = BrukareInfo.getInstance();
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mHeaderText);

        /**
         * Set the font for TextViews and EditText
         */
        ViewUtils.setCalligraphyFont(getContext(), etNyckelnummer, ViewUtils.FontStyle.REGULAR_FONT);
        ViewUtils.setCalligraphyFont(getContext(), etNoteringer, ViewUtils.FontStyle.REGULAR_FONT);

        // Both fields accept at most 255 characters, whether typed or pasted.
        etNyckelnummer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        etNoteringer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});

        // disables the edit option
        if (!BrukareInfo.getInstance().hasPermission("update", getString(R.string.person_log_key))) {
            ViewUtils.setViewEnabled(etNoteringer, false, 0.6f);
            ViewUtils.setViewEnabled(etNyckelnummer, false, 0.6f);
        }

        // An item passed to newInstance is loaded for editing; adding starts empty.
        if (mImportantToKnowItem != null) {
            etNyckelnummer.setText(mImportantToKnowItem.getPresentationsfalt());
            etNoteringer.setText(mImportantToKnowItem.getNotering());
        }

        // Captured after any setText above, so an entry opened and left unchanged counts as not
        // edited; because of trimming, added spaces alone do not count as an edit.
        mInitialNote = etNoteringer.getText().toString().trim();
        mInitialNyckelNumber = etNyckelnummer.getText().toString().trim();

        return mFragView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text watchers already ran during setText in onCreateView, while the initial values
        // were still null and every value compared as changed; this call recomputes the state
        // against the captured initial values.
        handleTextChange(null);
    }

    @Override
    public void onBackPressed() {
        navigateBack(null);
    }

    @OnClick(R.id.goback_icon)
    public void navigateBack(View view) {
        // Leaves at once when the send button is disabled; otherwise asks whether to discard the
        // changes.
        Utils.hideVirtualKeyboard(getActivity());

        if (!mActionButton.isEnabled()) {
            super.onBackPressed();
            return;
        }

        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
        alertDialog.setMessage(getString(R.string.log_confirm_cancel));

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

    @OnTextChanged(value = {R.id.etNyckelnummer, R.id.etNoteringer}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void handleTextChange(Editable editable) {
        // Example: an entry opened with key 12 and a blank note; typing 12 followed by a space
        // trims to 12 and keeps mIsEdited false, while changing the note to a sets it true.
        String note = etNoteringer.getText().toString().trim();
        String nyckelnummer = etNyckelnummer.getText().toString().trim();

        if (!(note.equals(mInitialNote)) || !(nyckelnummer.equals(mInitialNyckelNumber))) {
            mIsEdited = true;
        } else {
            mIsEdited = false;
        }

        enableSaveButton();
    }

    private void enableSaveButton() {

        // The button is enabled only when something changed and the key number is not blank after
        // trimming; clearing the key of an edited entry disables it even though mIsEdited is true.
        boolean isVaild = false;
        int isFilled = etNyckelnummer.getText().toString().trim().length() > 0 ? 1 : 0;

        isVaild = mIsEdited && isFilled != 0;

        mActionButton.setEnabled(isVaild);
        ViewUtils.setImageButtonEnabled(getActivity(), isVaild, mActionButton, R.drawable.send_message);
    }

    /**
     * Add or update data based on the request type
     */
    private void saveData() {
        Utils.hideVirtualKeyboard(getActivity());

        // Edit
        if (mImportantToKnowItem != null) {
            // Editing writes the trimmed values straight into the passed entry object.
            mImportantToKnowItem.setPresentationsfalt(etNyckelnummer.getText().toString().trim());
            mImportantToKnowItem.setNotering(etNoteringer.getText().toString().trim());
            mOrigNyckelNumber = mImportantToKnowItem;
        }
        else {
            Nyckelnumberdetail nyckelnummer = new Nyckelnumberdetail();
            nyckelnummer.setPresentationsfalt(etNyckelnummer.getText().toString().trim());
            nyckelnummer.setNotering(etNoteringer.getText().toString().trim());
            nyckelnummer.setTelId("");
            // A new entry is stored as a copy made by the copy constructor.
            mOrigNyckelNumber = new Nyckelnumberdetail(nyckelnummer);
        }

        // The brukare model is updated first, because the whole visit data block is sent together
        // with the person details. An edited entry is already in the list.
        if (mImportantToKnowItem == null) {
            mCurrentBrukare.getBesokUppgifter().getNyckelnumbers().add(mOrigNyckelNumber);
        }
        /**
         * Prepare request for server call
         */
        SavePersonDetailRequest dataToSend = new SavePersonDetailRequest();
        dataToSend.setPersondetails(mCurrentBrukare.getPersonDetails());
        dataToSend.setPersonuppgifter(mCurrentBrukare.getPersonUppgifter());
        dataToSend.setBesokuppgifter(mCurrentBrukare.getBesokUppgifter());

        sendDataToServer(dataToSend);
    }

    /**
     * Send the data to server. Post back a successful dialog message else displays error message
     *
     * @param dataToSave request object
     */
    private void sendDataToServer(final SavePersonDetailRequest dataToSave) {
        // The loader stays visible until one of the callbacks below hides it.
        mLoader.setVisibility(View.VISIBLE);

        ApiListener presentationListener = new ApiListener<PersonDetailsResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonDetailsResponse response) {

                // A response that arrives after the fragment has left its activity is dropped
                // without touching any views.
                if (!BrukareNyckelnummerNewFragment.this.isAdded()) return;

                mLoader.setVisibility(View.INVISIBLE);

                // The model is replaced by the blocks the server returns, so later screens see the
                // saved state as the server holds it.
                mCurrentBrukare.setPersondetails(response.getObjData().getPersondetails());
                mCurrentBrukare.setPersonuppgifter(response.getObjData().getPersonuppgifter());
                mCurrentBrukare.setBesokuppgifter(response.getObjData().getBesokuppgifter());

                // Closing the success message leaves the screen.
                ViewUtils.displayMessage(Objects.requireNonNull(BrukareNyckelnummerNewFragment.this.getContext()),
                        BrukareNyckelnummerNewFragment.this.getString(R.string.nyckelnummer_saved),
                        (dialog, which) -> BrukareNyckelnummerNewFragment.super.onBackPressed());
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);

                if (!BrukareNyckelnummerNewFragment.this.isAdded()) return;

                mLoader.setVisibility(View.INVISIBLE);
                // The change is already in the local model from saveData, so here the request is
                // only queued and reported.
                BrukareNyckelnummerNewFragment.this.handleUnsyncedData(dataToSave);
            }
        };

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("uppgiftstatus", Constants.Params.PersonDetailsType.BesoksUppgifter.toString());
        // Fails with a NullPointerException when no login data is stored under userdata.
        requestParams.put("isvardplanactive", Objects.requireNonNull(AppPreferences.<LoginResponse>fetchData("userdata")).getIsVardplanAppActivated().toString());
        // The whole request is serialized to JSON with Gson and sent as a single parameter.
        requestParams.put("personuppgiftdata", new Gson().toJson(dataToSave));

        ApiSavePersonDetails apiSavePersonDetails = new ApiSavePersonDetails(presentationListener, requestParams);
        apiSavePersonDetails.execute();
    }

    /**
     * Handling unsynced data
     *
     * @param offlineData Body data
     */
    private void handleUnsyncedData(final SavePersonDetailRequest offlineData) {
        // The queued object carries the request's own sync status and is tagged as a key number
        // change.
        TreservaUnsyncedObject unsyncedObj = new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());
        unsyncedObj.setSyncType(Constants.Offline.SyncType.NyckelNumber);
        OfflineDataManager.addUnsyncedObject(unsyncedObj);

        // Both dialog buttons use the same listener, so either one leaves the screen through
        // goBack.
        View.OnClickListener unsyncClickListener = view -> goBack();

        ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.nyckelnummer_not_saved_header),
                getString(R.string.nyckelnummer_not_saved), unsyncClickListener, unsyncClickListener);
    }

}
