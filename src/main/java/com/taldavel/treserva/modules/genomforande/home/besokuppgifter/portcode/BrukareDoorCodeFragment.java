/*
 * Edits and saves the current person's door code, a presentation text and a note, held in the
 * BrukareInfo singleton. onCreateView fills both inputs from the stored Portcodedetail and
 * disables them without update permission. The save button is enabled only after an edit while the
 * presentation field is non-blank. Saving writes the trimmed texts into the shared Portcodedetail,
 * sends person details, person info and visit info as JSON, and on success replaces all three from
 * the response. On failure the request is queued for offline sync and the door code is restored
 * from a copy taken before saving.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.portcode;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonDetailsResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Portcodedetail;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.HashMap;

public class BrukareDoorCodeFragment extends BaseFragment {

    /**
     * Pixel difference between root height and visible frame height above which the soft keyboard
     * is taken to be open.
     */
    private static final int APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT = 500;

    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;

    @BindView(R.id.txt_header)
    TextView mHeaderText;

    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;

    @BindView(R.id.edit_presentation)
    TextInputEditText mEditPresentation;

    @BindView(R.id.edit_notering)
    TextInputEditText mEditNotering;

    @BindView(R.id.progress_loader)
    LinearLayout mLoader;

    @BindView(R.id.view_scroll_space)
    View mScrollSpace;

    private View mFragView;

    /**
     * Copy of the door code taken in saveData before it is overwritten, restored on a failed save.
     * It is null when no door code existed, so failure then puts null back.
     */
    private Portcodedetail mOrigPortCode = null;

    private BrukareInfo mCurrentBrukare;

    /**
     * Set by any text change and reset after loading. It gates both the save button and the
     * unsaved-changes prompt on leaving.
     */
    private boolean mIsEdited = false;

    public static BrukareDoorCodeFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        BrukareDoorCodeFragment fragment = new BrukareDoorCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view avoids binding twice and reloading the fields over the user's
        // edits.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_brukare_doorcode, container, false);
        ButterKnife.bind(this, mFragView);

        // Must run after binding, because the layout listener toggles mScrollSpace.
        addScrollSpaceToViewSearch();

        ViewUtils.emojiFilter(new TextInputEditText[]{mEditPresentation, mEditNotering});

        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.send_message));
        mCurrentBrukare = BrukareInfo.getInstance();
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mHeaderText);

        // With no stored door code, both inputs stay empty.
        if (mCurrentBrukare.getBesokUppgifter().getPortcodedetail() != null) {
            Portcodedetail portCodeInfo = mCurrentBrukare.getBesokUppgifter().getPortcodedetail();
            mEditPresentation.setText(portCodeInfo.getPresentationsfalt());
            mEditNotering.setText(portCodeInfo.getNotering());
        }

        // Without update permission both inputs are disabled, so no edit can set mIsEdited and
        // enable saving.
        if (!BrukareInfo.getInstance().hasPermission("update", getString(R.string.person_log_key))) {
            ViewUtils.setViewEnabled(mEditPresentation, false, .6f);
            ViewUtils.setViewEnabled(mEditNotering, false, .6f);
        }

        // setText above already fires handleTextChange after binding. Resetting here keeps loaded
        // values from counting as edits.
        mIsEdited = false;
        enableSaveButton();

        return mFragView;
    }

    // Shows extra scroll space while the soft keyboard is open
    private void addScrollSpaceToViewSearch() {
        mFragView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mFragView.getWindowVisibleDisplayFrame(r);

            // Example: root height 2000 with a visible frame from 0 to 1200 gives 800, above 500,
            // so the space is shown. A frame reaching 1900 gives 100, so it is hidden.
            int heightDiff = mFragView.getRootView().getHeight() - (r.bottom - r.top);

            if (heightDiff > APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT) {
                mScrollSpace.setVisibility(View.VISIBLE);
            } else {
                mScrollSpace.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the button state each time the screen returns.
        enableSaveButton();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same unsaved-changes check as the header back
        // icon.
        navigateBack(null);
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.goback_icon)
    public void navigateBack(View mView) {
        Utils.hideVirtualKeyboard(getActivity());

        if (!mIsEdited) {
            super.onBackPressed();
            return;
        }

        AlertDialog.Builder builder = ViewUtils.getAlertDialog(getContext());

        builder.setMessage(getString(R.string.log_confirm_cancel));
        builder.setPositiveButton(getString(R.string.yes), (dialog, id) -> {
            // Calls BaseFragment's onBackPressed directly rather than this override, so confirming
            // does not reopen the dialog.
            super.onBackPressed();
            dialog.cancel();
        });

        builder.setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.cancel());

        FlagSecureHelper.markDialogAsSecure(builder.show());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.img_header_actionbtn)
    public void addNewLog(View view) {
        Utils.hideVirtualKeyboard(getActivity());
        saveData();
    }

    @SuppressWarnings("unused")
    @OnTextChanged({R.id.edit_presentation, R.id.edit_notering})
    protected void handleTextChange(Editable s) {
        mIsEdited = true;
        enableSaveButton();
    }

    private void enableSaveButton() {
        // Trimmed first, so whitespace-only text counts as empty. "   " gives length 0 and keeps
        // the button disabled. The note alone never enables saving.
        boolean presentationIsEmpty = (mEditPresentation.getText().toString().trim().length() <= 0);
        boolean enabled = mIsEdited && !presentationIsEmpty;
        mActionButton.setEnabled(enabled);
        ViewUtils.setImageButtonEnabled(getActivity(), enabled, mActionButton, R.drawable.send_message);
    }

    private void saveData() {
        Utils.hideVirtualKeyboard(getActivity());

        // This is the same object held by BrukareInfo, so the setters below change shared state.
        // That is why a copy is made first.
        Portcodedetail portCodeInfo = mCurrentBrukare.getBesokUppgifter().getPortcodedetail();

        mOrigPortCode = portCodeInfo != null ? new Portcodedetail(portCodeInfo) : null;
        // When none exists, a new detail is attached to the visit info so the request below
        // carries it.
        if (portCodeInfo == null) {
            portCodeInfo = new Portcodedetail();
            mCurrentBrukare.getBesokUppgifter().setPortcodedetail(portCodeInfo);
        }

        portCodeInfo.setPresentationsfalt(mEditPresentation.getText().toString().trim());
        portCodeInfo.setNotering(mEditNotering.getText().toString().trim());

        // The request carries all three in-memory sections, including the door code just written.
        SavePersonDetailRequest savePersonDetailRequest = new SavePersonDetailRequest();
        savePersonDetailRequest.setPersondetails(mCurrentBrukare.getPersonDetails());
        savePersonDetailRequest.setPersonuppgifter(mCurrentBrukare.getPersonUppgifter());
        savePersonDetailRequest.setBesokuppgifter(mCurrentBrukare.getBesokUppgifter());

        sendDataToServer(savePersonDetailRequest);
    }

    private void sendDataToServer(final SavePersonDetailRequest dataToSave) {

        mLoader.setVisibility(View.VISIBLE);

        ApiListener mDoorCodeApiListener = new ApiListener<PersonDetailsResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonDetailsResponse response) {
                super.onApiSuccessResponse(response);

                // The response can arrive after the fragment has left the screen. Views and
                // getString need an attached fragment, so the handler stops here.
                if (!BrukareDoorCodeFragment.this.isAdded())
                    return;

                mLoader.setVisibility(View.INVISIBLE);

                // Server data replaces all three sections, including the door code that was edited
                // locally.
                mCurrentBrukare.setPersondetails(response.getObjData().getPersondetails());
                mCurrentBrukare.setPersonuppgifter(response.getObjData().getPersonuppgifter());
                mCurrentBrukare.setBesokuppgifter(response.getObjData().getBesokuppgifter());

                // Dismissing the message leaves through BaseFragment's onBackPressed, skipping the
                // unsaved-changes prompt even though mIsEdited is still true.
                ViewUtils.displayMessage(BrukareDoorCodeFragment.this.getContext(),
                        BrukareDoorCodeFragment.this.getString(R.string.doorcode_saved),
                        (dialog, which) -> BrukareDoorCodeFragment.super.onBackPressed()
                );
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);

                if (!BrukareDoorCodeFragment.this.isAdded())
                    return;

                mLoader.setVisibility(View.INVISIBLE);

                // After queueing, the in-memory door code is set back to the pre-save copy, or to
                // null when none existed.
                handleUnsyncedData(dataToSave);
                mCurrentBrukare.getBesokUppgifter().setPortcodedetail(mOrigPortCode);
            }
        };

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("uppgiftstatus", Constants.Params.PersonDetailsType.BesoksUppgifter.toString());
        // Flags are sent as strings alongside the Gson-serialized request.
        mParams.put("isvardplanactive", AppPreferences.fetchData("userdata").getIsVardplanAppActivated().toString());
        mParams.put("personuppgiftdata", new Gson().toJson(dataToSave));

        final ApiSavePersonDetails apiSavePersonDetails = new ApiSavePersonDetails(mDoorCodeApiListener, mParams);
        apiSavePersonDetails.execute();
    }

    private void handleUnsyncedData(final SavePersonDetailRequest offlineData) {
        String message = getString(R.string.doorcode_not_saved);
        // The unsynced entry takes the request's own sync status and is tagged as a Portcode sync.
        TreservaUnsyncedObject treservaUnsyncedObject = new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());
        treservaUnsyncedObject.setSyncType(Constants.Offline.SyncType.Portcode);
        OfflineDataManager.addUnsyncedObject(treservaUnsyncedObject);
        // Both buttons of the message get the same listener, so either choice calls goBack.
        View.OnClickListener yesListener = view -> goBack();
        ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.doorcode_not_saved_header), message, yesListener, yesListener);
    }

}
