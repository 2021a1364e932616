package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.direction;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Vagbeskdetail;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * A {@link BaseFragment} subclass.
 * Use the {@link BrukareStreetDirectionsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BrukareStreetDirectionsFragment extends BaseFragment {

    //Maintaining logs
    private final String LOG_TAG = BrukareStreetDirectionsFragment.class.getName();


    @BindView(R.id.goback_icon) ImageView mGobackIcon;
    @BindView(R.id.txt_header) TextView mHeaderText;
    @BindView(R.id.img_header_actionbtn) ImageView mActionButton;

    @BindView(R.id.edit_presentation) TextInputEditText mEditPresentation;
    @BindView(R.id.edit_notering) TextInputEditText mEditNotering;
    @BindView(R.id.view_scroll_space) View mScrollSpace;

    @BindView(R.id.progress_loader)
    LinearLayout mLoader;

    private View mFragView;
    private BrukareInfo mCurrentBrukare;
    /**
     * Filled in saveData just before the request is sent, and put back into BrukareInfo if the
     * call fails.
     */
    private Vagbeskdetail mOrigDirections = null;
    /**
     * True after any text change in either field. It decides whether leaving asks for confirmation
     * and, together with non-empty presentation text, whether saving is allowed.
     */
    private boolean mIsEdited = false;
    /**
     * Pixels. If the root view is taller than the visible frame by more than this, the keyboard
     * counts as shown. Example: root 2000, frame 100..1300 gives 800 > 500, so the spacer is
     * shown.
     */
    private static final int APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT = 500;

    public static BrukareStreetDirectionsFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);

        BrukareStreetDirectionsFragment frag = new BrukareStreetDirectionsFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Returning the cached view skips rebinding, adding another layout listener and reloading
        // the texts from BrukareInfo.
        if(mFragView!=null){
            return mFragView;
        }
        else {
            mFragView = inflater.inflate(R.layout.fragment_brukare_street_directions, container, false);
        }
        // Binding attaches text watchers to both fields, so the setText calls below already run
        // handleTextChange. mIsEdited is reset at the end of this method, so a freshly opened
        // screen counts as unedited.
        ButterKnife.bind(this,mFragView);
        addScrollSpaceToViewSearch();

        //Apply EmojiFilter to the text views.
        ViewUtils.emojiFilter(new TextInputEditText[]{mEditPresentation,mEditNotering});

        //Set up action button
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.send_message));

        mCurrentBrukare = BrukareInfo.getInstance();

        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mHeaderText);

        //Display street directions if it exists
        if(mCurrentBrukare.getBesokUppgifter().getVagbeskdetail() != null){

            Vagbeskdetail directions = mCurrentBrukare.getBesokUppgifter().getVagbeskdetail();
            mEditPresentation.setText(directions.getPresentationsfalt());
            mEditNotering.setText(directions.getNotering());
        }

        // Without update permission both fields are disabled, so nothing can be edited or saved.
        if(!BrukareInfo.getInstance().hasPermission("update", getString(R.string.person_log_key))){
            ViewUtils.setViewEnabled(mEditPresentation,false,0.6f);
            ViewUtils.setViewEnabled(mEditNotering,false,0.6f);

        }

        // Clears the edited flag set by the initial setText above, so the save button starts
        // disabled and leaving asks for no confirmation.
        mIsEdited = false;
        enableSaveButton();

        return mFragView;
    }

    /**
     * Adds scroll space dynamically. Added only when it is needed depending on the view height
     */
    private void addScrollSpaceToViewSearch() {
        // Runs on every global layout pass, so the spacer follows the keyboard as it opens and
        // closes.
        mFragView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mFragView.getWindowVisibleDisplayFrame(r);
                int screenHeight = mFragView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                int keypadHeight = screenHeight - (r.bottom - r.top);

                if (keypadHeight > APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT) {
                    // keyboard visible
                    mScrollSpace.setVisibility(View.VISIBLE);
                } else {
                    // keyboard hidden
                    mScrollSpace.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        enableSaveButton();
    }

    /**
     * This event is triggered when back button press event is received.
     * We need to handle back press to act as per our app navigation flow.
     */
    @Override
    public void onBackPressed() {
        // Hardware back goes through the same unsaved-changes check as the header back icon.
        navigateBack(null);
    }

    /**
     * If any data has been entered on pressing back button, display a popup
     * Otherwise go back
     * @param view
     */
    @OnClick(R.id.goback_icon)
    public void navigateBack(View view) {

        Utils.hideVirtualKeyboard(getActivity());
        if (!mIsEdited) {
            super.onBackPressed();
        } else {

            AlertDialog.Builder dialogBuilder = ViewUtils.getAlertDialog(getContext());
            dialogBuilder.setMessage(getString(R.string.log_confirm_cancel));

            dialogBuilder.setPositiveButton(getString(R.string.yes),
                    (dialog, which) -> {
                        // Inside the lambda, super is BaseFragment, so this leaves the screen
                        // without going through navigateBack and its dialog again.
                        super.onBackPressed();
                        dialog.cancel();
                    });

            dialogBuilder.setNegativeButton(getString(R.string.no),
                    (dialog, which) -> dialog.cancel());

            AlertDialog alert = dialogBuilder.show();
            FlagSecureHelper.markDialogAsSecure(alert);
        }
    }

    /**
     * Send the data to the server
     * @param view
     */
    @OnClick(R.id.img_header_actionbtn)
    public void addNewLog(View view) {
        Utils.hideVirtualKeyboard(getActivity());
        saveData();
    }

    protected void handleTextChange(Editable editable){
        mIsEdited = true;
        enableSaveButton();
    }

    /**
     * Note: App will enable save button only when presentation text field is not empty
     */
    private void enableSaveButton() {

        // Whitespace-only presentation text counts as empty, so it cannot be saved.
        boolean isTextLengthGreaterThanZero = mEditPresentation.getText().toString().trim().length() > 0;
        boolean isSaveButtonEnabled = false;
        if(mIsEdited && isTextLengthGreaterThanZero){
            isSaveButtonEnabled = true;
        }
        mActionButton.setEnabled(isSaveButtonEnabled);
        ViewUtils.setImageButtonEnabled(getActivity(),isSaveButtonEnabled,mActionButton,R.drawable.send_message);
    }

    /**
     * Send the updated info to the server
     */
    private void saveData() {

        Utils.hideVirtualKeyboard(getActivity());

        //Keep a copy of the original directions before updating them
        Vagbeskdetail directions = mCurrentBrukare.getBesokUppgifter().getVagbeskdetail();
        // The copy is taken before the two setters below change the object held by BrukareInfo,
        // which is the same object the request sends.
        mOrigDirections = directions != null ? new Vagbeskdetail(directions) : null;
        if (directions == null) {
            directions = new Vagbeskdetail();
            mCurrentBrukare.getBesokUppgifter().setVagbeskdetail(directions);
        }
        directions.setPresentationsfalt(mEditPresentation.getText().toString().trim());
        directions.setNotering(mEditNotering.getText().toString().trim());


        SavePersonDetailRequest request = new SavePersonDetailRequest();
        request.setPersondetails(mCurrentBrukare.getPersonDetails());
        request.setPersonuppgifter(mCurrentBrukare.getPersonUppgifter());
        request.setBesokuppgifter(mCurrentBrukare.getBesokUppgifter());



        sendDataToServer(request);
    }


    /**
     * Handles the api call.
     *
     * @param request SavePersonDetailRequest object
     */
    private void sendDataToServer(final SavePersonDetailRequest request) {


        mLoader.setVisibility(View.VISIBLE);

        ApiListener<PersonDetailsResponse> apiListener = new ApiListener<PersonDetailsResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonDetailsResponse personDetailsResponse) {
                super.onApiSuccessResponse(personDetailsResponse);

                //Cancel the callback if getActivity() is null due to fragment being destroyed.
                if(!(isAdded()))
                    return;

                mLoader.setVisibility(View.INVISIBLE);
                // On success the server's copy replaces all three parts of the local BrukareInfo.
                mCurrentBrukare.setPersondetails(personDetailsResponse.getObjData().getPersondetails());
                mCurrentBrukare.setPersonuppgifter(personDetailsResponse.getObjData().getPersonuppgifter());
                mCurrentBrukare.setBesokuppgifter(personDetailsResponse.getObjData().getBesokuppgifter());

                // Closing the message leaves through BaseFragment's back handling, with no
                // unsaved-changes prompt.
                ViewUtils.displayMessage(getContext(), getString(R.string.directions_saved),
                    (dialog, which) -> BrukareStreetDirectionsFragment.super.onBackPressed());
            }
            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);

                //Cancel the callback if getActivity() is null due to fragment being destroyed.
                if(!(isAdded()))
                    return;

                mLoader.setVisibility(View.INVISIBLE);
                // The failed request is queued for later sync first; only then are the local
                // directions set back to the copy taken in saveData.
                handleUnsyncedData(request);

                //Restore to original content when api call has failed
                mCurrentBrukare.getBesokUppgifter().setVagbeskdetail(mOrigDirections);

            }
        };

        HashMap<String,String> params = new HashMap<>();
        // All values are sent as strings; the whole request goes as Gson JSON under
        // personuppgiftdata.
        params.put("uppgiftstatus", Constants.Params.PersonDetailsType.BesoksUppgifter.toString());
        params.put("isvardplanactive", AppPreferences.fetchData("userdata").getIsVardplanAppActivated().toString());
        params.put("personuppgiftdata",new Gson().toJson(request));

        new ApiSavePersonDetails(apiListener,params).execute();
    }

    /**
     * Called to handle offline data. Creates a TreservaUnsyncedObject and adds to offline data queue
     * Sends the data again on network availability
     * @param offlineData SavePersonDetailRequest object. Used to create TreservaUnsyncedObject
     */
    private void handleUnsyncedData(final SavePersonDetailRequest offlineData) {

        TreservaUnsyncedObject unsyncedObj = new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());

        unsyncedObj.setSyncType(Constants.Offline.SyncType.Vagbeskrivning);
        OfflineDataManager.addUnsyncedObject(unsyncedObj);

        /**
         * Display close button on top when api timeout occurs
         */
        View.OnClickListener closeBtnClickListener = v->goBack();

        ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.directions_not_saved_header), getString(R.string.directions_not_saved), closeBtnClickListener, closeBtnClickListener);
    }

}
