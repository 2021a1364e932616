/*
 * Edits the current person's address in a form filled from the shared BrukareInfo data, and
 * enables the send button only after an edit while address, postal number and city are all
 * non-empty; the c/o address is optional. Sending writes the trimmed fields into the shared
 * address, wraps the person details, person data and visit data in one request and posts it as
 * JSON. On success the three sections in BrukareInfo are replaced with the server's copy and a
 * message leads back. On failure the request is queued for a later sync, the shared address is set
 * back to the values loaded at start, and a message offers to go back. Leaving with unsaved edits
 * asks for confirmation first.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.address;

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
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Personaddress;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.HashMap;

public class BrukareAddressUpdateFragment extends BaseFragment
{
    /**
     * Threshold for the hidden screen height above which the keyboard is treated as open; smaller
     * gaps, such as the status or navigation bar, stay below it.
     */
    private static final int APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT = 500; // pixels

    private final String LOG_TAG = BrukareAddressUpdateFragment.class.getName();

    @BindView(R.id.edit_co_address) TextInputEditText mEditCoAddress;
    @BindView(R.id.edit_address) TextInputEditText    mEditAddress;
    @BindView(R.id.edit_postnumber) TextInputEditText mEditPostnumber;
    @BindView(R.id.edit_city) TextInputEditText       mEditCity;
    @BindView(R.id.img_header_actionbtn) ImageView    mActionButton;
    @BindView(R.id.view_scroll_space) View            mScrollSpace;
    @BindView(R.id.progress_loader)  LinearLayout     mLoader;
    @BindView(R.id.txt_header) TextView               mHeaderText;
    @BindView(R.id.goback_icon) ImageView             mGobackIcon;

    private View                mFragView;
    private BrukareInfo         mCurrentBrukare;
    private boolean             mIsEdited = false;
    /**
     * Built from the address at load time and put back into BrukareInfo when a send fails, because
     * saveData has already overwritten the shared address.
     */
    private Personaddress       mOrigAddress = null;

    public static BrukareAddressUpdateFragment newInstance(int tabType)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("com.ncapdevi.sample.argsInstance", tabType);

        BrukareAddressUpdateFragment fragment = new BrukareAddressUpdateFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reusing the view keeps the bindings and the typed text when the view is requested again;
        // the fields are filled only on the first call.
        if (mFragView != null)
        {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_brukare_address_update, container, false);

        ButterKnife.bind(this, mFragView);

        addScrollSpaceToViewSearch();

        ViewUtils.emojiFilter(new TextInputEditText[] { mEditCoAddress, mEditAddress, mEditPostnumber, mEditCity });

        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.send_message));

        mCurrentBrukare = BrukareInfo.getInstance();
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mHeaderText);

        // The form shows the values of this snapshot, so the loaded values and the values restored
        // after a failure are the same.
        mOrigAddress = new Personaddress(mCurrentBrukare.getPersonUppgifter().getPersonaddress());

        mEditCoAddress.setText(mOrigAddress.getCOAdress());
        mEditAddress.setText(mOrigAddress.getAdress());
        mEditPostnumber.setText(mOrigAddress.getPostnumber());
        mEditCity.setText(mOrigAddress.getPostadress());

        // The setText calls above fire handleTextChange. Resetting here keeps loaded values from
        // counting as edits.
        mIsEdited = false;
        enableSaveButton();

        return mFragView;
    }

    private void addScrollSpaceToViewSearch()
    {
        mFragView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mFragView.getWindowVisibleDisplayFrame(r);
            int screenHeight = mFragView.getRootView().getHeight();

            // Height of the root view minus the visible frame. Example: root 2000 px and visible
            // frame from 0 to 1200 gives 800, which is above 500, so the extra scroll space is
            // shown; a visible frame from 0 to 1900 gives 100, so it is hidden. This runs on every
            // layout pass.
            int keypadHeight = screenHeight - (r.bottom - r.top);

            if (keypadHeight > APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT) // keyboard is opened
            {
                mScrollSpace.setVisibility(View.VISIBLE);
            }
            else // keyboard is closed
            {
                mScrollSpace.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Re-evaluates the button state when the screen becomes visible again, because the field
        // contents may have changed while it was paused.
        enableSaveButton();
    }

    @Override
    public void onBackPressed()
    {
        // Routes the system back key through the same unsaved-edit check as the back icon.
        navigateBack(null);
    }

    protected void handleTextChange(Editable text)
    {
        mIsEdited = true;

        enableSaveButton();
    }

    @OnClick(R.id.goback_icon)
    public void navigateBack(View view)
    {
        Utils.hideVirtualKeyboard(getActivity());

        if (mIsEdited == false)
        {
            // Calls the base class back handling directly; calling this class's onBackPressed here
            // would lead straight back into navigateBack.
            super.onBackPressed();

            return;
        }

        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());

        alertDialog.setMessage(getString(R.string.log_confirm_cancel));

        // Confirming discards the edits: nothing is written to BrukareInfo before saveData, so the
        // stored address stays as loaded.
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, id) -> {
            BrukareAddressUpdateFragment.super.onBackPressed();

            dialog.cancel();
        });

        alertDialog.setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.cancel());

        AlertDialog alert = alertDialog.show();

        FlagSecureHelper.markDialogAsSecure(alert);
    }

    @OnClick(R.id.img_header_actionbtn)
    public void addNewLog(View view)
    {
        Utils.hideVirtualKeyboard(getActivity());

        saveData();
    }

    private void enableSaveButton()
    {
        final boolean addressIsNotEmpty = mEditAddress.getText().toString().trim().length() > 0;
        final boolean postnrIsNotEmpty = mEditPostnumber.getText().toString().trim().length() > 0;
        final boolean cityIsNotEmpty = mEditCity.getText().toString().trim().length() > 0;

        // Example: loaded address, city and postal number present, and the user changes only the
        // c/o field, so the button is enabled; if the city is then cleared or left as spaces, it
        // is disabled again.
        boolean enableActionbtn = mIsEdited && addressIsNotEmpty && postnrIsNotEmpty && cityIsNotEmpty;

        mActionButton.setEnabled(enableActionbtn);

        ViewUtils.setImageButtonEnabled(getActivity(), enableActionbtn, mActionButton, R.drawable.send_message);
    }

    private void saveData()
    {
        Utils.hideVirtualKeyboard(getActivity());

        // The fields are written into the shared address object in place, so the request below
        // carries them; on failure this is undone with mOrigAddress.
        Personaddress personaddress = mCurrentBrukare.getPersonUppgifter().getPersonaddress();

        personaddress.setCOAdress(mEditCoAddress.getText().toString().trim());
        personaddress.setAdress(mEditAddress.getText().toString().trim());
        personaddress.setPostnumber(mEditPostnumber.getText().toString().trim());
        personaddress.setPostadress(mEditCity.getText().toString().trim());

        // The server receives all three person sections together, not only the address.
        SavePersonDetailRequest saveData = new SavePersonDetailRequest();

        saveData.setPersondetails(mCurrentBrukare.getPersonDetails());
        saveData.setPersonuppgifter(mCurrentBrukare.getPersonUppgifter());
        saveData.setBesokuppgifter(mCurrentBrukare.getBesokUppgifter());

        sendDataToServer(saveData);
    }

    private void sendDataToServer(final SavePersonDetailRequest dataToSave)
    {
        mLoader.setVisibility(View.VISIBLE);

        final ApiListener<PersonDetailsResponse> apiListener = new ApiListener<PersonDetailsResponse>(getActivity())
        {
            @Override
            public void onApiSuccessResponse(PersonDetailsResponse response)
            {
                super.onApiSuccessResponse(response);

                // A response can arrive after the fragment has been removed; without this check
                // getString and the views would be used while the fragment is detached.
                if (BrukareAddressUpdateFragment.this.isAdded() == false)
                {
                    return;
                }

                mLoader.setVisibility(View.INVISIBLE);

                // The server's copy replaces the local sections, so later screens show what was
                // actually stored.
                mCurrentBrukare.setPersondetails(response.getObjData().getPersondetails());
                mCurrentBrukare.setPersonuppgifter(response.getObjData().getPersonuppgifter());
                mCurrentBrukare.setBesokuppgifter(response.getObjData().getBesokuppgifter());

                // The base back handling runs only when the saved message is dismissed.
                ViewUtils.displayMessage(BrukareAddressUpdateFragment.this.getContext(), BrukareAddressUpdateFragment.this.getString(R.string.address_saved), (dialog, whichButton) -> BrukareAddressUpdateFragment.super.onBackPressed());
            }

            @Override public void onApiErrorResponse(VolleyError error)
            {
                super.onApiErrorResponse(error);

                if (BrukareAddressUpdateFragment.this.isAdded() == false)
                {
                    return;
                }

                mLoader.setVisibility(View.INVISIBLE);

                // The failed request is queued as a PersonAddress sync object before the shared
                // address is restored.
                handleUnsyncedData(dataToSave);

                // set orignal address
                mCurrentBrukare.getPersonUppgifter().setPersonaddress(mOrigAddress);
            }
        };

        HashMap<String, String> params = new HashMap<>();

        // uppgiftstatus marks the data as person data, isvardplanactive comes from the stored user
        // data, and personuppgiftdata is the whole request serialized with Gson.
        params.put("uppgiftstatus", Constants.Params.PersonDetailsType.PersonUppgifter.toString());
        params.put("isvardplanactive", AppPreferences.fetchData("userdata").getIsVardplanAppActivated().toString());
        params.put("personuppgiftdata", new Gson().toJson(dataToSave));

        new ApiSavePersonDetails(apiListener, params).execute();
    }

    private void handleUnsyncedData(final SavePersonDetailRequest offlineData)
    {
        // The unsynced entry keeps the request together with its own sync status so it can be sent
        // again later.
        TreservaUnsyncedObject unsyncedObj = new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());

        unsyncedObj.setSyncType(Constants.Offline.SyncType.PersonAddress);

        OfflineDataManager.addUnsyncedObject(unsyncedObj);

        // Both buttons of the not-saved message get this listener, so either choice leaves the
        // screen through goBack.
        View.OnClickListener onClickListener = view -> goBack();

        ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.address_not_saved_header), getString(R.string.address_not_saved), onClickListener, onClickListener);
    }
}
