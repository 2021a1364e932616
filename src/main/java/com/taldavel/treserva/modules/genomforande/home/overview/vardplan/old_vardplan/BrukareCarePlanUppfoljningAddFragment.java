/*
 * Lets the user write a follow-up text for one care plan picked from a spinner and send it to the
 * server. On each start, getCareplanDetails fetches the care plans, the plan-to-unit mapping and
 * the predefined phrases, unless a response is already held. updateSpinner then fills the spinner,
 * and updateFollowUpPhrases keeps only the phrases for the unit mapped to the selected plan, which
 * the phrase picker inserts at the cursor. Sending posts the text with the selected plan's ID; on
 * a network error the same data is queued as an unsynced object. Leaving with typed text first
 * asks for confirmation.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.old_vardplan;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonCareplanUppfoljningDetails;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonCareplanUppfoljningSave;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.request.savecareplanuppfoljning.SaveCarePlanUppfoljningOfflineRequest;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplan.PersonCarePlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning.ObjList;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning.PersonCareUpfoljningSaveResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning.PersonCareplanUppfoljningResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning.VardPlanEnhetList;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning.VardPlanList;
import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.Predef;
import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.Predefinedphrase;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.CustomSpinnerAdapter;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrukareCarePlanUppfoljningAddFragment extends BaseFragment {

    private static final String TAG = BrukareCarePlanUppfoljningAddFragment.class.getSimpleName();

    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;
    @BindView(R.id.img_header_actionbtn)
    ImageView mImgHeaderActionbtn;
    @BindView(R.id.txt_header)
    TextView mTxtHeader;
    @BindView(R.id.spinner_header)
    TextView mSpinnerHeader;
    @BindView(R.id.etCarePlan)
    TextInputEditText mCarePlan;
    @BindView(R.id.spinnerCareplan)
    Spinner mCareplanSpinner;
    @BindView(R.id.loader_layout)
    LinearLayout mLoaderLayout;
    @BindView(R.id.img_add_text_action_notes)
    ImageView imgAddTextActionNotes;

    /**
     * Holds the inflated root so that onCreateView can return the same view when called again,
     * keeping the bound fields and the entered text.
     */
    private View mFragView;
    private BrukareInfo mCurrentBrukare = null;
    private ArrayList<PersonCarePlanResponse> mPersonCarePlanSaveResponse;
    private PersonCareplanUppfoljningResponse mPersonCareplanUppfoljningResponse;
    /**
     * First entry of the details response, null until it arrives; spinner positions index directly
     * into its VardPlanList.
     */
    private ObjList mResponse;

    /**
     * Parallel to mFollowUpPhraseHeaders: the header at index i is what the picker shows, and the
     * phrase at index i is what gets inserted.
     */
    private List<Predef> mFollowUpPhrases;
    private String mSelectedEnhetId;
    private List<String> mFollowUpPhraseHeaders;

    public static BrukareCarePlanUppfoljningAddFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", page);
        BrukareCarePlanUppfoljningAddFragment frgment = new BrukareCarePlanUppfoljningAddFragment();
        frgment.setArguments(args);
        return frgment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogInApp.info("screenName", TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuse the earlier view rather than inflating and binding a second time.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_brukare_careplan, container, false);
        ButterKnife.bind(this, mFragView);
        ViewUtils.emojiFilter(mCarePlan);
        mCurrentBrukare = BrukareInfo.getInstance();
        mSelectedEnhetId = "";

        mImgHeaderActionbtn.setVisibility(View.VISIBLE);
        // The send button starts disabled; only enableSendButton, driven by text changes, turns it
        // on.
        ViewUtils.setImageButtonEnabled(getActivity(), false, mImgHeaderActionbtn, R.drawable.send_message);

        // SkyddadUtils sets the header text from the person's name and isSkyddadPerson flag.
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(),mCurrentBrukare.getBrukare().getPersonName(),mTxtHeader);
        return mFragView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; the guard inside stops a second fetch once a response is stored.
        getCareplanDetails();
    }

    private void getCareplanDetails() {
        // Dont fetch if already present
        if (mPersonCareplanUppfoljningResponse != null) {
            return;
        }

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("enhetid", mCurrentBrukare.getBrukare().getEnhet());
        requestParams.put("verksamhetid", mCurrentBrukare.getBrukare().getVerksamhet());
        requestParams.put("processhudid", mCurrentBrukare.getBrukare().getProcesshudid());

        ApiListener<PersonCareplanUppfoljningResponse> apiHandler = new ApiListener<PersonCareplanUppfoljningResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonCareplanUppfoljningResponse response) {
                // The reply can arrive after the fragment is detached, when touching views or
                // resources would fail, so it is dropped.
                if (!BrukareCarePlanUppfoljningAddFragment.this.isAdded()) {
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                if (response.getIsSuccess()) {
                    mPersonCareplanUppfoljningResponse = response;
                    // Only the first list entry is used; an empty list would make get(0) throw.
                    mResponse = mPersonCareplanUppfoljningResponse.getObjList().get(0);
                    if (!CheckUtils.isNull(mResponse)) {
                        updateSpinner();
                        updateFollowUpPhrases();
                    }
                } else {
                    // A server-side failure shows the connection message and leaves the screen, as
                    // the error path does.
                    gotoPreviousPage();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);
                if (!BrukareCarePlanUppfoljningAddFragment.this.isAdded()) {
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                gotoPreviousPage();
            }
        };
        new ApiPersonCareplanUppfoljningDetails(apiHandler, requestParams).execute();
        // The loader is hidden again in both callbacks.
        ViewUtils.makeViewVisible(mLoaderLayout);
    }

    private void saveUppfoljningDataToServer() {

        // Disabling send while the request runs blocks a second submit of the same text.
        ViewUtils.setImageButtonEnabled(getActivity(), false, mImgHeaderActionbtn, R.drawable.send_message);
        ViewUtils.makeViewVisible(mLoaderLayout);
        int position = mCareplanSpinner.getSelectedItemPosition();
        HashMap<String, String> requestParams = new HashMap<>();
        // The spinner adapter is built from VardPlanList in the same order, so position 2 selects
        // the third plan's ID.
        requestParams.put("rutaid", mResponse.getVardPlanList().get(position).getID());
        requestParams.put("uppfoljinngtext", mCarePlan.getText().toString().trim());
        requestParams.put("personnumber", mCurrentBrukare.getBrukare().getPersonNumber());
        requestParams.put("personid", mCurrentBrukare.getBrukare().getId());
        requestParams.put("enhetid", mCurrentBrukare.getBrukare().getEnhet());
        requestParams.put("isrefresh", "0");
        requestParams.put("verksamhetid", mCurrentBrukare.getBrukare().getVerksamhet());
        requestParams.put("processhudid", mCurrentBrukare.getBrukare().getProcesshudid());

        // Mirrors every request parameter, plus the person name, so the same save can be replayed
        // later if this request fails.
        final SaveCarePlanUppfoljningOfflineRequest offlineRequestData = new SaveCarePlanUppfoljningOfflineRequest();
        offlineRequestData.setRutaid(requestParams.get("rutaid"));
        offlineRequestData.setUppfoljinngtext(requestParams.get("uppfoljinngtext"));
        offlineRequestData.setPersonnumber(requestParams.get("personnumber"));
        offlineRequestData.setPersonid(requestParams.get("personid"));
        offlineRequestData.setEnhetid(requestParams.get("enhetid"));
        offlineRequestData.setIsrefresh(requestParams.get("isrefresh"));
        offlineRequestData.setVerksamhetid(requestParams.get("verksamhetid"));
        offlineRequestData.setProcesshudid(requestParams.get("processhudid"));
        offlineRequestData.setPersonName(mCurrentBrukare.getBrukare().getPersonName());

        ApiListener<PersonCareUpfoljningSaveResponse> apiHandler = new ApiListener<PersonCareUpfoljningSaveResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonCareUpfoljningSaveResponse response) {
                if (!BrukareCarePlanUppfoljningAddFragment.this.isAdded()) {
                    return;
                }
                if (getActivity() != null) {
                    Utils.hideVirtualKeyboard(getActivity());
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                if (response.getIsSuccess()) {
                    // The refreshed list returned by the server is stored in the shared
                    // BrukareInfo instance for other screens to read.
                    mPersonCarePlanSaveResponse = new ArrayList<>(response.getCPSearchList());
                    BrukareInfo.getInstance().setPersonCarePlanResponse(mPersonCarePlanSaveResponse);
                    ViewUtils.displayMessage(getContext(),
                            getString(R.string.uppfoljning_saved),
                            (dialogInterface, i) -> {
                                // Calls the base back handler directly, skipping the unsaved-text
                                // confirmation in navigateBack.
                                BrukareCarePlanUppfoljningAddFragment.super.onBackPressed();
                            });
                } else {
                    ViewUtils.displayMessage(getContext(),
                            getString(R.string.api_error_careplan_vardplan),
                            (dialogInterface, i) -> {
                                BrukareCarePlanUppfoljningAddFragment.super.onBackPressed();
                            });
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);
                if (!BrukareCarePlanUppfoljningAddFragment.this.isAdded()) {
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                // Only transport errors are queued offline; a reply with isSuccess false is
                // reported and not queued.
                handleUnsyncedData(offlineRequestData);
            }
        };
        new ApiPersonCareplanUppfoljningSave(apiHandler, requestParams).execute();
    }

    private void handleUnsyncedData(final SaveCarePlanUppfoljningOfflineRequest requestData) {
        // Tagged with the CareplanFollowup sync type so the offline manager can tell which kind of
        // request to replay.
        TreservaUnsyncedObject unsyncedObject = new TreservaUnsyncedObject(requestData, requestData.getSyncStatus());
        unsyncedObject.setSyncType(Constants.Offline.SyncType.CareplanFollowup);
        OfflineDataManager.addUnsyncedObject(unsyncedObject);

        // The same listener serves both dialog buttons, so either one leaves the screen.
        View.OnClickListener actionListener = view -> goBack();

        ViewUtils.displayMessageWithUnsyncButton(getActivity(),
                getString(R.string.uppfoljning_not_saved_header),
                getString(R.string.uppfoljning_not_saved),
                actionListener,
                actionListener);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back action through the same confirmation as the header back icon.
        navigateBack();
    }

    @OnClick({R.id.goback_icon, R.id.img_add_text_action_notes, R.id.img_header_actionbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback_icon:
                navigateBack();
                break;
            case R.id.img_add_text_action_notes:
                displayFollowUpPhrasePickerDialog();
                break;
            case R.id.img_header_actionbtn:
                saveUppfoljningDataToServer();
                // The keyboard is hidden right after the request starts; the loader shows
                // meanwhile.
                Utils.hideVirtualKeyboard(getActivity());
                break;
        }
    }

    public void navigateBack() {
        if (getActivity() != null) {
            Utils.hideVirtualKeyboard(getActivity());
        }
        // With no text entered, the screen is left without asking.
        if (!isFormEdited()) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = ViewUtils.getAlertDialog(getContext());
            builder.setMessage(getString(R.string.log_confirm_cancel));
            builder.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
                // Uses the base class handler, since calling onBackPressed here would loop back
                // into navigateBack.
                super.onBackPressed();
                dialogInterface.cancel();
            });
            builder.setNegativeButton(getString(R.string.no), (dialogInterface, i) -> {
                dialogInterface.cancel();
            });

            AlertDialog dialog = builder.show();
            // The confirmation dialog gets the same secure-window flag as the other dialogs here.
            FlagSecureHelper.markDialogAsSecure(dialog);
        }
    }

    @OnTextChanged(R.id.etCarePlan)
    protected void handleTextChange(Editable content) {
        // Each edit re-checks the form, so clearing the field disables send again.
        enableSendButton();
    }

    @OnItemSelected(R.id.spinnerCareplan)
    public void onSpinnerTypeChanged() {
        // Moves the highlight from the spinner header to the text field after a choice is made.
        mSpinnerHeader.setSelected(false);
        mCarePlan.performClick();
        mCarePlan.setSelected(true);
        // The spinner can report a selection before the details have loaded; the guard skips the
        // phrase filter until then.
        if (!CheckUtils.isNull(mResponse)) {
            updateFollowUpPhrases();
        }
    }

    @OnTouch({R.id.spinnerCareplan, R.id.etCarePlan})
    public boolean onTouch(View view) {
        switch (view.getId()) {
            case R.id.spinnerCareplan:
                mSpinnerHeader.setSelected(true);
                mCarePlan.setSelected(false);
                break;
            case R.id.etCarePlan:
                mSpinnerHeader.setSelected(false);
                break;
        }
        return false;
    }

    private void enableSendButton() {
        boolean isFormEdited = isFormEdited();
        ViewUtils.setImageButtonEnabled(getActivity(), isFormEdited, mImgHeaderActionbtn, R.drawable.send_message);
    }

    /**
     * Any text in the field counts as an edit; this drives both the send button state and the back
     * confirmation.
     */
    private boolean isFormEdited() {
        return !CheckUtils.isNull(mCarePlan.getText().toString());
    }

    private void gotoPreviousPage() {
        // Used when loading fails; the screen cannot work without the details, so dismissing the
        // message always leaves.
        ViewUtils.displayMessage(getContext(),
                getString(R.string.check_your_connection),
                (dialogInterface, i) -> {
                    if (getActivity() != null) {
                        Utils.hideVirtualKeyboard(getActivity());
                    }
                    BrukareCarePlanUppfoljningAddFragment.super.onBackPressed();
                });
    }

    /**
     * Updates values to spinner
     */
    private void updateSpinner() {
        if (!CheckUtils.isNull(mResponse)) {
            // Plan names are added in VardPlanList order, which keeps spinner positions and list
            // indexes aligned.
            ArrayList<String> planList = getCarePlanList(mResponse);
            CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(((BaseActivity) getActivity()), planList);
            mCareplanSpinner.setAdapter(adapter);
        }
    }

    private ArrayList<String> getCarePlanList(ObjList mObjList) {
        ArrayList<String> planList = new ArrayList<>();
        for (VardPlanList record : mObjList.getVardPlanList()) {
            planList.add(record.getName());
        }
        return planList;
    }

    private void displayFollowUpPhrasePickerDialog() {
        final Dialog phrasePickerDialog = ViewUtils.getPhrasePickerDialog(getContext());
        ListView phraseListView = phrasePickerDialog.findViewById(R.id.phrase_listview);

        // Headers are shown, but a click at position i inserts the full phrase from
        // mFollowUpPhrases at i.
        phraseListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mFollowUpPhraseHeaders));
        phraseListView.setOnItemClickListener((adapterView, view, position, id) -> {
            phrasePickerDialog.dismiss();
            String textToApply = mFollowUpPhrases.get(position).getPhrase();
            // A selection index of -1 (no cursor) is clamped to 0, and min/max order a backwards
            // selection: selecting from 10 back to 4 replaces characters 4 to 10, while a bare
            // cursor at 7 inserts at 7.
            int start = Math.max(mCarePlan.getSelectionStart(), 0);
            int end = Math.max(mCarePlan.getSelectionEnd(), 0);
            mCarePlan.getText().replace(Math.min(start, end), Math.max(start, end), textToApply, 0, textToApply.length());
        });

        Button cancelButton = phrasePickerDialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(v -> phrasePickerDialog.dismiss());

        FlagSecureHelper.markDialogAsSecure(phrasePickerDialog);
        phrasePickerDialog.show();
    }

    private void updateFollowUpPhrases() {
        // The unit depends on the selected plan, so the phrase set is rebuilt on every spinner
        // change.
        mSelectedEnhetId = getVardPlanEnhetId();

        mFollowUpPhrases = new ArrayList<>();
        mFollowUpPhraseHeaders = new ArrayList<>();
        for (Predefinedphrase item : mResponse.getPredefinedphrases()) {
            // Only phrase groups belonging to the selected plan's unit are kept; their entries are
            // appended in response order.
            if (item.getEnhetId().equals(mSelectedEnhetId)) {
                for (Predef predef : item.getPredef()) {
                    mFollowUpPhrases.add(predef);
                    mFollowUpPhraseHeaders.add(predef.getHeader());
                }
            }
        }
        // The phrase button is enabled only when the filtered list has entries, as judged by
        // CheckUtils.
        ViewUtils.setViewEnabled(imgAddTextActionNotes, !CheckUtils.isNull(mFollowUpPhrases));
    }

    private String getVardPlanEnhetId() {
        // Reads the ID of the plan at the spinner's current position, then takes the unit of the
        // first mapping whose plan ID matches ignoring case; it returns an empty string when no
        // mapping matches.
        String selectedVardPlanId = mResponse.getVardPlanList()
                .get(mCareplanSpinner.getSelectedItemPosition())
                .getID();

        for (VardPlanEnhetList id : mResponse.getVardPlanEnhetList()) {
            if (id.getVardPlanId().equalsIgnoreCase(selectedVardPlanId)) {
                return id.getEnhetId();
            }
        }
        return "";
    }
}
