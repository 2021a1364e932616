/*
 * A form screen for adding or editing one relative (Narstande) of the person held in the
 * BrukareInfo singleton. newInstance sets the edit flag and the relative, and onCreateView fills
 * the fields through loadData. Edits set mIsEdited, which together with a non-blank name enables
 * the send button. saveData snapshots the shared relatives list, merges the form into that same
 * list and sends the whole person-details request. On success the singleton takes the server's
 * data; a failure reply restores the snapshot, and a network error queues the request offline and
 * restores the snapshot. Going back with unsaved edits asks for confirmation and drops any
 * placeholder whose ID contains "new".
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.relatives;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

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
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Narstande;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonDetailsResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Personuppgifter;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.phone_email.BrukarePhoneEmailDetailsFragment;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrukareRelativesAddFragment extends BaseFragment {

    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;
    @BindView(R.id.etPostNummer)
    EditText etPostNummer;
    @BindView(R.id.progress_loader)
    LinearLayout mLoader;
    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;
    @BindView(R.id.txt_header)
    TextView mHeaderText;
    @BindView(R.id.view_scroll_space)
    View mScrollSpace;
    @BindView(R.id.etNamn)
    EditText etNamn;
    @BindView(R.id.etAdress)
    EditText etAdress;
    @BindView(R.id.etNotering)
    EditText etNotering;
    @BindView(R.id.etPostAdress)
    EditText etPostAdress;
    @BindView(R.id.etPhoneExtension)
    EditText etPhoneExtension;
    @BindView(R.id.swFirstHandContact)
    Switch swFirstHandContact;
    @BindView(R.id.namn_header)
    TextView namnHeader;
    @BindView(R.id.llAddEmailNummer)
    LinearLayout llAddEmailNummer;
    /**
     * Picks the branch in saveData. It is true when a non-null relative was passed to newInstance,
     * or when onCreateView finds mNarstande (by equals) in the shared list.
     */
    private boolean mIsCameForEdit = false;
    private View mFragView;
    /**
     * Copy of the relatives list taken at the start of saveData, put back into the singleton when
     * the save fails.
     */
    private List<Narstande> mOrigNarstande = null;
    /**
     * Set through setData, where a null argument becomes a blank Narstande. The phone/email screen
     * receives this same object.
     */
    private Narstande mNarstande;
    /**
     * Placeholder ID marker. itterateObjectWithNewKeyWord matches it as a case-sensitive
     * substring, while saveData compares whole IDs ignoring case.
     */
    private final static String NEW = "new";
    private BrukareInfo mCurrentBrukare;
    /**
     * Gates both the send button and the discard confirmation on back.
     */
    private boolean mIsEdited = false;
    private static final String PRIMARY_COLOR = "#008099";
    private static final String GREY_COLOR = "#b6b6b6";

    /**
     * Compared in raw pixels against the gap between the root view height and the visible window
     * frame.
     */
    private static final int APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT = 300;

    public BrukareRelativesAddFragment() {

    }

    /**
     * Add mode: the edit flag is false and mNarstande becomes a blank Narstande.
     */
    public static BrukareRelativesAddFragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", position);


        BrukareRelativesAddFragment f = new BrukareRelativesAddFragment();
        f.setArguments(args);

        f.setEdit(false);
        f.setData(null);
        return f;
    }

    /**
     * The edit flag follows only the nullness of narstande, so passing null behaves like the
     * add-mode factory.
     */
    public static BrukareRelativesAddFragment newInstance(int position, Narstande narstande) {

        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", position);


        BrukareRelativesAddFragment f = new BrukareRelativesAddFragment();
        f.setArguments(args);

        f.setEdit(!CheckUtils.isNull(narstande));
        f.setData(narstande);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so when the fragment's view is recreated the
        // fields keep their contents and ButterKnife binding and the layout listener are not added
        // again.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_brukare_relative_add, container, false);

        ButterKnife.bind(this, mFragView);

        addScrollSpaceToViewSearch();
        // -> change color of header text
        Spanned htmlText = ViewUtils.fromHtml(ViewUtils.getColoredSpanned(getString(R.string.namn), PRIMARY_COLOR) +
                ViewUtils.getColoredSpanned("  *", "#EF4738"));
        // The label above the field is coloured with the primary colour and the in-field hint with
        // grey. Both end in a red asterisk, since a non-blank name is required by
        // enableSaveButton.
        namnHeader.setText(htmlText);
        Spanned htmlText2 = ViewUtils.fromHtml(ViewUtils.getColoredSpanned(getString(R.string.namn), GREY_COLOR) +
                ViewUtils.getColoredSpanned("  *", "#EF4738"));
        etNamn.setHint(htmlText2);

        // The post number field is not passed to the emoji filter.
        ViewUtils.emojiFilter(etNamn, etAdress, etPostAdress, etNotering, etPhoneExtension);

        mActionButton.setVisibility(View.VISIBLE);

        mActionButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.send_message));
        mCurrentBrukare = BrukareInfo.getInstance();
        // The header shows the person's name, passed through SkyddadUtils with the
        // protected-person flag.
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mHeaderText);
        // Edit mode is kept if already set, and is also turned on when the list contains an entry
        // equal to mNarstande according to Narstande.equals.
        setEdit(mIsCameForEdit || itterateNarstandeObject(mCurrentBrukare.getPersonUppgifter().getNarstande(), mNarstande) >= 0);
        loadData();
        // loadData's setChecked can fire onCheckedChanged, which sets mIsEdited. Resetting it here
        // keeps a freshly loaded form unmodified, so send stays disabled and back needs no
        // confirmation.
        mIsEdited = false;
        enableSaveButton();

        return mFragView;
    }

    /**
     * Copies every form field from mNarstande. The telephone list is not shown here.
     */
    private void loadData() {
        if (CheckUtils.isNull(mNarstande)) {
            return;
        }
        etNamn.setText(mNarstande.getName());
        // The header is hidden when CheckUtils.isNull holds for the loaded name text.
        namnHeader.setVisibility(CheckUtils.isNull(etNamn.getText().toString()) ? View.GONE : View.VISIBLE);
        etAdress.setText(mNarstande.getAdress());
        etPostNummer.setText(mNarstande.getPostNumber());
        etPostAdress.setText(mNarstande.getPostAdress());
        etNotering.setText(mNarstande.getRelationNotering());
        etPhoneExtension.setText(mNarstande.getAnknytning());
        swFirstHandContact.setChecked(mNarstande.getForstaHandsKontakt());
    }

    /**
     * Any text change marks the form dirty and re-evaluates the send button.
     */
    protected void handleTextChange(Editable editable) {
        mIsEdited = true;
        enableSaveButton();
    }

    /**
     * Only one relative may be the first-hand contact. Turning the switch on while another
     * relative with a different ID already has the flag reverts the switch and shows an alert.
     */
    @OnCheckedChanged(R.id.swFirstHandContact)
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        mIsEdited = true;
        enableSaveButton();
        // The check runs only when switching on; setChecked(false) re-enters this handler with
        // checked false and shows nothing.
        if (checked && isFirstHandContactExist()) {
            swFirstHandContact.setChecked(false);
            ViewUtils.displayMessage(getContext(), getString(R.string.alert_message_hands_contact));
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack(null);
    }

    /**
     * With no edits this leaves immediately. Otherwise a Yes/No dialog decides, and No just closes
     * it.
     */
    @OnClick(R.id.goback_icon)
    public void navigateBack(View view) {
        Utils.hideVirtualKeyboard(getActivity());
        if(!mIsEdited){
            super.onBackPressed();
            return;
        }

        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
        alertDialog.setMessage(getString(R.string.log_confirm_cancel));
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            // Removes an abandoned placeholder from the shared list before leaving, so it does not
            // stay among the relatives.
            deleteNewlyAddedObject();
            super.onBackPressed();
            dialog.cancel();
        });
        alertDialog.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel());
        AlertDialog dialog = alertDialog.show();

        // The dialog is marked secure only after show(), once it has a window.
        FlagSecureHelper.markDialogAsSecure(dialog);
    }

    /**
     * Removes just the first entry whose ID contains "new", then stores the same list back.
     */
    private void deleteNewlyAddedObject() {
        List<Narstande> narstandeTemp = BrukareInfo.getInstance().getPersonUppgifter().getNarstande();
        int itterateObject = itterateObjectWithNewKeyWord(narstandeTemp, NEW);
        if (itterateObject >= 0) {
            narstandeTemp.remove(itterateObject);
            BrukareInfo.getInstance().getPersonUppgifter().setNarstande(narstandeTemp);
        }
    }

    /**
     * Send button. saveData already hides the keyboard as its first step.
     */
    @OnClick(R.id.img_header_actionbtn)
    public void addNew(View view) {
        saveData();
        Utils.hideVirtualKeyboard(getActivity());
    }

    @OnClick(R.id.llAddEmailNummer)
    public void addEmailNummer(View view) {
        // Passes mNarstande itself, so changes the phone/email screen makes to it are seen by
        // saveData.
        mFragmentNavigation.pushFragment(BrukarePhoneEmailDetailsFragment.newInstance(0, false, true, mNarstande));
    }

    private void setEdit(boolean isEdit) {
        mIsCameForEdit = isEdit;
    }

    private void setData(Narstande narstandeForEdit) {
        // Never leaves mNarstande null when called, so loadData and isFirstHandContactExist can
        // read it.
        mNarstande = CheckUtils.isNull(narstandeForEdit) ? new Narstande() : narstandeForEdit;
    }

    /**
     * The trimmed name must be non-empty and the form edited. For example, a name of "   " trims
     * to length 0 and keeps the button disabled.
     */
    private void enableSaveButton() {
        boolean isTextValid = etNamn.getText().toString().trim().length() > 0;
        boolean isEnable = mIsEdited && isTextValid;
        mActionButton.setEnabled(isEnable);
        ViewUtils.setImageButtonEnabled(getActivity(), isEnable, mActionButton, R.drawable.send_message);
    }

    /**
     * The request carries all three parts of the person's details, and the relatives list inside
     * it is the shared list from the singleton, changed in place below.
     */
    private void saveData() {
        Utils.hideVirtualKeyboard(getActivity());
        SavePersonDetailRequest dataToSave = new SavePersonDetailRequest();
        dataToSave.setPersondetails(mCurrentBrukare.getPersonDetails());
        dataToSave.setBesokuppgifter(mCurrentBrukare.getBesokUppgifter());
        dataToSave.setPersonuppgifter(mCurrentBrukare.getPersonUppgifter());
        Personuppgifter persuppgifter = mCurrentBrukare.getPersonUppgifter();
        List<Narstande> narstandeTemp = persuppgifter.getNarstande();
        // Each item goes through the Narstande copy constructor, so the snapshot list is separate
        // from narstandeTemp, which is modified below.
        mOrigNarstande = new ArrayList<>();
        for (Narstande item : narstandeTemp) {
            mOrigNarstande.add(new Narstande(item));
        }
        Narstande find;
        // Add flow: any placeholder entry whose ID contains "new" is dropped, and the form
        // contents are appended as a fresh relative with an empty ID. Numbers added on this
        // screen were stored on mNarstande, so they move to the fresh relative.
        if (!mIsCameForEdit) {
            int itterateObjectWithNewKeyWord = itterateObjectWithNewKeyWord(narstandeTemp, NEW);
            Narstande narstandeFetchedTemp = fetchDataFromInputFields(null);
            if (!CheckUtils.isNull(mNarstande.getTelephoneList())) {
                narstandeFetchedTemp.setTelephoneList(mNarstande.getTelephoneList());
            }
            if (itterateObjectWithNewKeyWord >= 0) {
                narstandeTemp.remove(itterateObjectWithNewKeyWord);
            }
            if (narstandeFetchedTemp.getId().equalsIgnoreCase(NEW)) {
                narstandeFetchedTemp.setId("");
            }
            narstandeTemp.add(narstandeFetchedTemp);
        } else {
            // Edit flow: the matching entry is removed and then updated in place from the form and
            // appended, so the edited relative moves to the end. For example, [A, B, C] with B
            // edited becomes [A, C, B']. With no match, a fresh relative with an empty ID and
            // empty telephone list is appended instead.
            int itterateObject = itterateNarstandeObject(narstandeTemp, mNarstande);
            if (itterateObject >= 0) {
                find = narstandeTemp.get(itterateObject);
                narstandeTemp.remove(itterateObject);
            } else {
                find = null;
            }

            Narstande narstandeFetchedTemp = fetchDataFromInputFields(find);

            // An entry whose ID is "new" in any letter case is sent with an empty ID, the same as
            // a freshly created relative.
            if (narstandeFetchedTemp.getId().equalsIgnoreCase(NEW)) {
                narstandeFetchedTemp.setId("");
            }
            narstandeTemp.add(narstandeFetchedTemp);
        }
        persuppgifter.setNarstande(narstandeTemp);
        dataToSave.setPersonuppgifter(persuppgifter);
        sendDataToServer(dataToSave);
    }

    /**
     * A null argument produces a new relative built from the form, with an empty ID, an empty
     * telephone list and empty strings for the fields this form lacks. A non-null one gets only
     * the form fields overwritten, keeping its ID, telephone list and other fields.
     */
    private Narstande fetchDataFromInputFields(Narstande narstandeTemp) {
        if (CheckUtils.isNull(narstandeTemp)) {
            // newly added object
            narstandeTemp = new Narstande();
            narstandeTemp.setName(etNamn.getText().toString().trim());
            narstandeTemp.setAdress(etAdress.getText().toString().trim());
            narstandeTemp.setPostNumber(etPostNummer.getText().toString().trim());
            narstandeTemp.setPostAdress(etPostAdress.getText().toString().trim());
            narstandeTemp.setRelationNotering(etNotering.getText().toString().trim());
            narstandeTemp.setAnknytning(etPhoneExtension.getText().toString().trim());
            narstandeTemp.setForstaHandsKontakt(swFirstHandContact.isChecked());
            narstandeTemp.setTelephoneList(new ArrayList<>());
            narstandeTemp.setTypeofContact("");
            narstandeTemp.setBevakaRatt("");
            narstandeTemp.setForvaltaEgendom("");
            narstandeTemp.setSorjaForPerson("");
            narstandeTemp.setId("");
        } else {
            narstandeTemp.setName(etNamn.getText().toString().trim());
            narstandeTemp.setAdress(etAdress.getText().toString().trim());
            narstandeTemp.setPostNumber(etPostNummer.getText().toString().trim());
            narstandeTemp.setPostAdress(etPostAdress.getText().toString().trim());
            narstandeTemp.setRelationNotering(etNotering.getText().toString().trim());
            narstandeTemp.setAnknytning(etPhoneExtension.getText().toString().trim());
            narstandeTemp.setForstaHandsKontakt(swFirstHandContact.isChecked());
        }
        return narstandeTemp;
    }

    private void sendDataToServer(SavePersonDetailRequest dataToSave) {
        // Sends all relative data to the server. If the request fails, the data is kept as unsynced.
        mLoader.setVisibility(View.VISIBLE);

        ApiListener<PersonDetailsResponse> listener = new ApiListener<PersonDetailsResponse>(getActivity()) {

            @Override
            public void onApiSuccessResponse(PersonDetailsResponse response) {
                super.onApiSuccessResponse(response);
                // The reply can arrive after the fragment is detached. Views, resources and
                // navigation are touched only while it is still added.
                if (!isAdded()) return;
                mLoader.setVisibility(View.INVISIBLE);
                // A reply that reports failure puts the snapshot back and offers only a way back.
                if (response.getIsSuccess()) {
                    // The server's returned data replaces all three parts of the person's details
                    // in the singleton.
                    BrukareInfo.getInstance().setBesokuppgifter(response.getObjData().getBesokuppgifter());
                    BrukareInfo.getInstance().setPersondetails(response.getObjData().getPersondetails());
                    BrukareInfo.getInstance().setPersonuppgifter(response.getObjData().getPersonuppgifter());
                    mCurrentBrukare = BrukareInfo.getInstance();
                    ViewUtils.displayMessage(getContext(), getString(R.string.relative_saved), (dialog, which) -> {
                        // Leaves the screen only after the user dismisses the saved message.
                        BrukareRelativesAddFragment.super.onBackPressed();
                    });
                } else {
                    if (!CheckUtils.isNull(mOrigNarstande)) {
                        mCurrentBrukare.getPersonUppgifter().setNarstande(mOrigNarstande);
                    }
                    apiFailedGoBackAlert();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded()) return;
                mLoader.setVisibility(View.INVISIBLE);
                // The request is queued before the shared list goes back to the snapshot.
                handleUnsyncedData(dataToSave);
                mCurrentBrukare.getPersonUppgifter().setNarstande(mOrigNarstande);
            }
        };

        // The whole request is serialized to JSON with Gson and sent as one parameter, next to the
        // details type and the care-plan flag read from the stored user data.
        HashMap<String, String> params = new HashMap<>();
        params.put("uppgiftstatus", Constants.Params.PersonDetailsType.PersonUppgifter.toString());
        params.put("isvardplanactive", AppPreferences.fetchData("userdata").getIsVardplanAppActivated().toString());
        params.put("personuppgiftdata", new Gson().toJson(dataToSave));

        ApiSavePersonDetails apiSavePersonDetails = new ApiSavePersonDetails(listener, params);
        apiSavePersonDetails.execute();
    }

    private void handleUnsyncedData(SavePersonDetailRequest offlineData) {
        // Stores the request as an unsynced object and shows an alert with an unsync button
        TreservaUnsyncedObject unsyncObject = new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());
        // Tags the queued object as relative data.
        unsyncObject.setSyncType(Constants.Offline.SyncType.Narstaende);
        OfflineDataManager.addUnsyncedObject(unsyncObject);
        // Both buttons of the alert get the same listener, so either one calls goBack.
        View.OnClickListener listener = view -> goBack();
        ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.relative_not_saved_header), getString(R.string.relative_not_saved), listener, listener);
    }

    /**
     * Returns the first index whose ID contains keyWord (case-sensitive), or -1 when none does or
     * the list is empty. For example, "new_2" matches "new" but "NEW" does not.
     */
    private int itterateObjectWithNewKeyWord(List<Narstande> narstandeTemp, String keyWord) {
        for (int index = 0; index < narstandeTemp.size(); index++) {
            if (narstandeTemp.get(index).getId().contains(keyWord)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the first index equal to obj by Narstande.equals, or -1.
     */
    private int itterateNarstandeObject(List<Narstande> narstandeTemp, Narstande obj) {
        for (int index = 0; index < narstandeTemp.size(); index++) {
            if (narstandeTemp.get(index).equals(obj)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Looks for any other relative flagged as first-hand contact, skipping entries whose ID equals
     * the current relative's ID ignoring case. A null current ID is compared as an empty string.
     */
    private boolean isFirstHandContactExist() {
        List<Narstande> narstandeTemp = mCurrentBrukare.getPersonUppgifter().getNarstande();
        String currentID = CheckUtils.isNull(mNarstande.getId()) ? "" : mNarstande.getId();
        for (Narstande item : narstandeTemp) {
            if (item.getForstaHandsKontakt() && !item.getId().equalsIgnoreCase(currentID)) {
                return true;
            }
        }
        return false;
    }

    private void addScrollSpaceToViewSearch() {
        // Runs on every layout pass and toggles a spacer so fields can scroll above the keyboard.
        // For example, a root height of 1920 with a visible frame of 1100 gives 820, which is over
        // 300, so the spacer is shown. A gap of 144 from system bars alone hides it.
        mFragView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final Rect r = new Rect();
            mFragView.getWindowVisibleDisplayFrame(r);
            final int heightDiff = mFragView.getRootView().getHeight() - (r.bottom - r.top);
            if (heightDiff > APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT) {
                mScrollSpace.setVisibility(View.VISIBLE);
            } else {
                mScrollSpace.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shown when the server rejects the save. OK hides the keyboard if still attached and leaves
     * the screen.
     */
    public void apiFailedGoBackAlert() {
        ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection), (dialog, which) -> {
            if (getActivity() != null) {
                Utils.hideVirtualKeyboard(getActivity());
            }
            BrukareRelativesAddFragment.super.onBackPressed();
        });
    }

    /**
     * While focused the header is shown and the hint cleared, so the label is not shown twice. On
     * leaving, the header stays only if text was entered and the grey hint comes back.
     */
    @OnFocusChange(R.id.etNamn)
    public void onFocusChange(View view, boolean focused) {
        if (!focused) {
            namnHeader.setVisibility(CheckUtils.isNull(etNamn.getText().toString()) ? View.GONE : View.VISIBLE);
            Spanned htmlText2 = ViewUtils.fromHtml(ViewUtils.getColoredSpanned(getString(R.string.namn), GREY_COLOR) +
                    ViewUtils.getColoredSpanned("  *", "#EF4738"));
            etNamn.setHint(htmlText2);
        } else {
            namnHeader.setVisibility(View.VISIBLE);
            etNamn.setHint("");
        }
    }

}
