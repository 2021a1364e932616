/*
 * Lets the user add a Viktigitattvetum item, or edit one passed to newInstance, in the list held
 * by the shared BrukareInfo singleton, then sends all person details to the server. onCreateView
 * prefills both fields and clears mIsEdited. After that, the text watchers on both fields call
 * handleTextChange, which sets the flag and rechecks the save button. The save button runs
 * saveData, which snapshots the list, changes the live list in place and passes a request to
 * sendDataToServer. Success replaces the singleton's sections from the response. A failed response
 * or a network error restores the snapshot, and a network error also queues the request for a
 * later sync.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.important_to_know;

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
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Viktigitattvetum;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrukareImportantToKnowAddFragment extends BaseFragment {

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

    /**
     * Cached after the first inflate so that onCreateView returns the same view, which keeps the
     * bindings, the typed text and mIsEdited when the fragment's view is requested again.
     */
    private View mFragView;
    private BrukareInfo mCurrentBrukare;

    private final String LOG_TAG = BrukareImportantToKnowAddFragment.class.getName();
    /**
     * Pixel threshold: a gap larger than this between the root height and the visible frame is
     * taken as an open keyboard.
     */
    private static final int APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT = 500;

    // Data
    private Viktigitattvetum mImportantToKnowItem = null;
    /**
     * Copies of the list items, taken at the start of each saveData before the live list changes.
     * The failure paths put this list back into the singleton. It is null until the first save.
     */
    private List<Viktigitattvetum> mOrigImportantToKnow = null;
    /**
     * Set by any text change after the prefill. It gates both the save button and the
     * discard-confirmation dialog.
     */
    private boolean mIsEdited = false;

    /**
     * The item is stored in a field through setData rather than in the arguments Bundle. Null
     * selects add mode; any other value selects edit mode, and saveData later matches that item by
     * its telId.
     */
    public static BrukareImportantToKnowAddFragment newInstance(int instance, Viktigitattvetum item) {

        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);

        BrukareImportantToKnowAddFragment fragment = new BrukareImportantToKnowAddFragment();
        fragment.setArguments(args);
        fragment.setData(item);
        return fragment;
    }

    public static BrukareImportantToKnowAddFragment newInstance(int instance) {
        return newInstance(instance, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view skips binding and the prefill, so a second call keeps whatever
        // the user has typed.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_brukare_important_add, container, false);
        ButterKnife.bind(this, mFragView);

        addScrollSpaceToViewSearch();

        ViewUtils.emojiFilter(new TextInputEditText[]{mEditPresentation, mEditNotering});

        // configure action button so user can save the info
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.send_message));

        // Shared singleton: saveData edits its Viktigitattveta list directly, and the list
        // fragment reads the same list on resume.
        mCurrentBrukare = BrukareInfo.getInstance();

        // Hide the name of a protected person
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mHeaderText);

        // Edit mode only; in add mode both fields start empty.
        if (mImportantToKnowItem != null) {
            mEditPresentation.setText(mImportantToKnowItem.getPresentationsfalt());
            mEditNotering.setText(mImportantToKnowItem.getNotering());
        }

        // Prefilling above fires handleTextChange through the text watchers and would mark the
        // form edited. Resetting here means only changes made after the screen appears enable save.
        mIsEdited = false;

        return mFragView;
    }

    private void addScrollSpaceToViewSearch() {
        mFragView.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    Rect r = new Rect();
                    mFragView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = mFragView.getRootView().getHeight();
                    int keypadHeight = screenHeight - (r.bottom - r.top);
                    if (keypadHeight > APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT) {
                        mScrollSpace.setVisibility(View.VISIBLE);
                    } else {
                        mScrollSpace.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first enable check runs here, after onCreateView has cleared mIsEdited, so the
        // button starts disabled even when the fields are prefilled.
        enableSaveButton();
    }

    @Override
    public void onBackPressed() {
        // Hardware back goes through the same confirmation path as the header icon.
        navigateBack(null);
    }

    @OnClick(R.id.goback_icon)
    public void navigateBack(View view) {
        Utils.hideVirtualKeyboard(getActivity());
        // Without edits the screen closes at once, with no dialog.
        if (!mIsEdited) {
            super.onBackPressed();
            return;
        }

        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(this.getContext());
        alertDialog.setMessage(getString(R.string.log_confirm_cancel));
        alertDialog.setPositiveButton(
                getString(R.string.yes),
                (dialog, whichButton) -> {
                    // Calls the base class method directly, because calling this class's
                    // onBackPressed would land back in navigateBack and show the dialog again.
                    BrukareImportantToKnowAddFragment.super.onBackPressed();
                    dialog.cancel();
                });

        alertDialog.setNegativeButton(getString(R.string.no), (dialog, whichButton) -> {
            dialog.cancel();
        });

        FlagSecureHelper.markDialogAsSecure(alertDialog.show());
    }

    @OnClick(R.id.img_header_actionbtn)
    public void addNewLog(View view) {
        Utils.hideVirtualKeyboard(getActivity());
        saveData();
    }

    /**
     * Called from both fields' watchers on every change, including the programmatic prefill, which
     * is why onCreateView resets the flag afterwards.
     */
    protected void handleTextChange(Editable editable) {
        mIsEdited = true;
        enableSaveButton();
    }

    private void setData(Viktigitattvetum importantToKnow) {
        mImportantToKnowItem = importantToKnow;
    }

    /**
     * Example: after an edit, a presentation of three spaces trims to length 0, so the button
     * stays disabled, while notering may be empty. Before any edit the button is disabled whatever
     * the text.
     */
    private void enableSaveButton() {

        boolean hasPresentation = mEditPresentation.getText().toString().trim().length() > 0;
        boolean isEnabled = mIsEdited && hasPresentation;

        mActionButton.setEnabled(isEnabled);
        ViewUtils.setImageButtonEnabled(getActivity(), isEnabled, mActionButton, R.drawable.send_message);
    }

    private void saveData() {
        Utils.hideVirtualKeyboard(getActivity());

        // Save original list in local object
        List<Viktigitattvetum> importantToKnow = mCurrentBrukare.getBesokUppgifter().getViktigitattveta();
        // A new list of new Viktigitattvetum objects, one made from each item, so the in-place
        // changes below are made on other objects than the ones in the snapshot.
        mOrigImportantToKnow = new ArrayList<>();
        for (Viktigitattvetum item : importantToKnow) {
            mOrigImportantToKnow.add(new Viktigitattvetum(item));
        }

        // Update existing item
        if (mImportantToKnowItem != null) {
            for (Viktigitattvetum item : importantToKnow) {
                // Matches by telId ignoring case and updates only the first match. If nothing
                // matches, the list is unchanged but the request is still sent.
                if (mImportantToKnowItem.getTelId().equalsIgnoreCase(item.getTelId())) {
                    item.setNotering(mEditNotering.getText().toString().trim());
                    item.setPresentationsfalt(mEditPresentation.getText().toString().trim());
                    break;
                }
            }
        }
        // Adding new item
        else {
            // create new important-to-know
            Viktigitattvetum importantToKnowBit = new Viktigitattvetum();
            importantToKnowBit.setNotering(mEditNotering.getText().toString().trim());
            importantToKnowBit.setPresentationsfalt(mEditPresentation.getText().toString().trim());
            // A new item has an empty telId and is appended to the live list before the request is
            // built, so the request carries it.
            importantToKnowBit.setTelId("");
            importantToKnow.add(importantToKnowBit);
        }

        // The request wraps the singleton's three sections, with the besok uppgifter list already
        // changed above.
        SavePersonDetailRequest request = new SavePersonDetailRequest();
        request.setPersondetails(mCurrentBrukare.getPersonDetails());
        request.setPersonuppgifter(mCurrentBrukare.getPersonUppgifter());
        request.setBesokuppgifter(mCurrentBrukare.getBesokUppgifter());

        sendDataToServer(request);
    }

    private void sendDataToServer(final SavePersonDetailRequest dataToSave) {
        // The loader stays visible until one of the callbacks hides it.
        mLoader.setVisibility(View.VISIBLE);

        ApiListener<PersonDetailsResponse> responseListener = new ApiListener<PersonDetailsResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonDetailsResponse response) {
                super.onApiSuccessResponse(response);

                // If the fragment is no longer attached, the callback stops before any view or
                // model update.
                if (!isAdded()) {
                    return;
                }

                mLoader.setVisibility(View.INVISIBLE);

                // On success the three sections are replaced by the server's versions, and
                // dismissing the message closes the screen.
                if (response.getIsSuccess()) {
                    mCurrentBrukare.setPersondetails(response.getObjData().getPersondetails());
                    mCurrentBrukare.setPersonuppgifter(response.getObjData().getPersonuppgifter());
                    mCurrentBrukare.setBesokuppgifter(response.getObjData().getBesokuppgifter());
                    ViewUtils.displayMessage(getContext(), getString(R.string.important_to_know_saved), (dialog, which) -> {
                        BrukareImportantToKnowAddFragment.super.onBackPressed();
                    });
                } else {
                    // Revert to the original list
                    if (!CheckUtils.isNull(mOrigImportantToKnow)) {
                        mCurrentBrukare.getBesokUppgifter().setViktigitattveta(mOrigImportantToKnow);
                    }
                    apiFailedGoBackAlert();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);

                if (!isAdded()) {
                    return;
                }

                mLoader.setVisibility(View.INVISIBLE);

                // Keep the request for a later sync
                handleUnsyncedData(dataToSave);

                // The shared list returns to its state from before this save.
                mCurrentBrukare.getBesokUppgifter().setViktigitattveta(mOrigImportantToKnow);
            }
        };

        // Form fields for the call: the update type, the user's vardplan flag from stored
        // preferences, and the full request serialized to JSON with Gson.
        HashMap<String, String> params = new HashMap<>();
        params.put("uppgiftstatus", Constants.Params.PersonDetailsType.BesoksUppgifter.toString());
        params.put("isvardplanactive", AppPreferences.fetchData("userdata").getIsVardplanAppActivated().toString());
        params.put("personuppgiftdata", new Gson().toJson(dataToSave));

        ApiSavePersonDetails apiSavePersonDetails = new ApiSavePersonDetails(responseListener, params);
        apiSavePersonDetails.execute();
    }

    private void handleUnsyncedData(final SavePersonDetailRequest offlineData) {
        // The request is wrapped with its own sync status and tagged with the ViktigtAttVeta sync
        // type before OfflineDataManager stores it.
        TreservaUnsyncedObject unsyncedObject = new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());
        unsyncedObject.setSyncType(Constants.Offline.SyncType.ViktigtAttVeta);
        OfflineDataManager.addUnsyncedObject(unsyncedObject);

        // The same listener serves both buttons of the message, so either button runs goBack.
        View.OnClickListener clickListener = view -> goBack();

        ViewUtils.displayMessageWithUnsyncButton(getActivity(),
                getString(R.string.important_to_know_not_saved_header),
                getString(R.string.important_to_know_not_saved),
                clickListener,
                clickListener);
    }

    /**
     * Shows the connection message. Dismissing it hides the keyboard when an activity is still
     * attached, then closes the screen through the base class, which skips the discard dialog.
     */
    public void apiFailedGoBackAlert() {
        ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection), (dialog, which) -> {
            if (getActivity() != null) {
                Utils.hideVirtualKeyboard(getActivity());
            }
            BrukareImportantToKnowAddFragment.super.onBackPressed();
        });
    }
}
