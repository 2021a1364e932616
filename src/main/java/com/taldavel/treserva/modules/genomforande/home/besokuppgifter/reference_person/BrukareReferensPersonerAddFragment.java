/*
 * Shows a form for adding or editing one reference contact of the current brukare held in the
 * BrukareInfo singleton, and sends the whole person-details request to the server when saved.
 * newInstance stores the contact to edit, or none, in static fields. onCreateView fills the form
 * and spinner from those fields. Edits set a dirty flag that, together with a non-blank name,
 * turns the save button on. saveData snapshots the contact list, rewrites it in place, and sends
 * it. On failure the snapshot is restored and the request is queued offline or an alert sends the
 * user back.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.reference_person;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTouch;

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
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Besokuppgifter;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Contacter;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonDetailsResponse;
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

/**
 * Fragment of the reference-person flow that edits one Contacter inside the shared Besokuppgifter
 * contact list and sends the updated list to the server.
 */
public class BrukareReferensPersonerAddFragment extends BaseFragment {
    private static final String GREY_COLOR = "#b6b6b6";
    private static final String NEW = "new";
    private static final String PRIMARY_COLOR = "#008099";
    private static final String GODMAN = "God man";
    /**
     * Stored in the three guardian-duty fields; loadData compares against the same "J"
     * case-insensitively to check the switches.
     */
    private static final String GODMAN_CHECKED = "J";
    private static final String GODMAN_UNCHECKED = "N";
    /**
     * Height gap in pixels between the root view and the visible frame above which the keyboard is
     * taken to be open, as in addScrollSpaceToView.
     */
    private static final int APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT = 300;

    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;

    @BindView(R.id.etAdress)
    EditText etAdress;

    @BindView(R.id.etPostAdress)
    EditText etPostAdress;

    @BindView(R.id.etPostNummer)
    EditText etPostNummer;

    @BindView(R.id.etNotering)
    EditText etNotering;

    @BindView(R.id.view_scroll_space)
    View mScrollSpace;

    @BindView(R.id.progress_loader)
    LinearLayout mLoader;

    @BindView(R.id.etNamn)
    EditText etNamn;

    @BindView(R.id.llAddEmailNummer)
    LinearLayout llAddEmailNummer;

    @BindView(R.id.namn_header)
    TextView namnHeader;

    @BindView(R.id.txt_header)
    TextView mHeaderText;

    @BindView(R.id.rlGodManView)
    RelativeLayout rlGodManView;

    @BindView(R.id.spinner_logtype_header)
    TextView mSpinnerLogTypeHeader;
    @BindView(R.id.bevaka_ratt_requested)
    Switch mBevakaSwitch;
    @BindView(R.id.forvalta_egendom_requested)
    Switch mForvaltaSwitch;
    @BindView(R.id.sorja_for_person_requested)
    Switch mSorjaSwitch;

    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;
    @BindView(R.id.spinner_logtype)
    Spinner mSpinnerLogType;
    /**
     * Cached inflated root; onCreateView returns it as is when it already exists, so setup and
     * binding run only once per fragment object.
     */
    private View mFragView;
    private BrukareInfo mCurrentBrukare;
    /**
     * Dirty flag: true once the user touches a switch, types, or changes the spinner after its
     * first selection; it gates the save button and the discard dialog.
     */
    private boolean mIsEdited = false;
    /**
     * Lets typeChanged ignore its first call so the initial spinner selection is not counted as an
     * edit.
     */
    private boolean mIsFirstTime = true;
    /**
     * Static, so they are shared by every instance and hold whatever the last newInstance call
     * passed in.
     */
    private static boolean mIsCameForEdit = false;
    private static Contacter mContacter;
    /**
     * Deep copy of the contact list taken before saveData changes it, so a failed save can put it
     * back.
     */
    private List<Contacter> mOrigContacter = null;

    /**
     * Sets the static edit state as a side effect: a non-null data puts the next form into edit
     * mode for that contact; null puts it into add mode.
     */
    public static BrukareReferensPersonerAddFragment newInstance(int instance, Contacter data) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.ncapdevi.sample.argsInstance", instance);
        BrukareReferensPersonerAddFragment fragment = new BrukareReferensPersonerAddFragment();
        fragment.setArguments(bundle);
        mIsCameForEdit = !CheckUtils.isNull(data);
        mContacter = data;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A second onCreateView, after the view was destroyed but the fragment kept, reuses the
        // old view and keeps what the user typed.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_brukare_referenspersoner_add, container, false);
        ButterKnife.bind(this, mFragView);
        addScrollSpaceToView();
        namnHeader.setText(ViewUtils.fromHtml(ViewUtils.getColoredSpanned(getString(R.string.namn), PRIMARY_COLOR) + ViewUtils.getColoredSpanned("  *", "#EF4738")));
        etNamn.setHint(ViewUtils.fromHtml(ViewUtils.getColoredSpanned(getString(R.string.namn), GREY_COLOR) + ViewUtils.getColoredSpanned("  *", "#EF4738")));
        mSpinnerLogTypeHeader.setText(ViewUtils.fromHtml(getString(R.string.type_kontakt_small) + ViewUtils.getColoredSpanned("  *", "#EF4738")));

        mActionButton.setVisibility(View.VISIBLE);
        namnHeader.setVisibility(View.GONE);
        mActionButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.send_message));

        mCurrentBrukare = BrukareInfo.getInstance();
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mHeaderText);

        ViewUtils.emojiFilter(etNamn, etAdress, etPostAdress, etNotering);
        initSpinner();
        loadData();
        // Cleared after the fields are filled, so the call below starts the save button disabled
        // until the user really changes something.
        mIsEdited = false;
        enableSaveButton();
        return mFragView;
    }

    /**
     * Copies the static contact into the form; null strings become empty text, and each switch is
     * checked only when its field equals "J", ignoring case, so null, "N" or any other value
     * leaves it unchecked.
     */
    private void loadData() {

        etNamn.setText(!CheckUtils.isNull(mContacter.getName()) ? mContacter.getName() : "");
        // The floating name label shows only when a name was loaded; otherwise the hint plays that
        // role.
        namnHeader.setVisibility(CheckUtils.isNull(etNamn.getText().toString()) ? View.GONE : View.VISIBLE);

        etAdress.setText(!CheckUtils.isNull(mContacter.getAdress()) ? mContacter.getAdress() : "");
        etPostNummer.setText(!CheckUtils.isNull(mContacter.getPostNumber()) ? mContacter.getPostNumber() : "");
        etPostAdress.setText(!CheckUtils.isNull(mContacter.getPostAdress()) ? mContacter.getPostAdress() : "");
        etNotering.setText(!CheckUtils.isNull(mContacter.getRelationNotering()) ? mContacter.getRelationNotering() : "");

        String sorjaForPerson = mContacter.getSorjaForPerson();
        if (!CheckUtils.isNull(sorjaForPerson)) {
            if (sorjaForPerson.equalsIgnoreCase("J"))
                mSorjaSwitch.setChecked(true);
        }

        String bevakaRatt = mContacter.getBevakaRatt();

        if (!CheckUtils.isNull(bevakaRatt)) {
            if (bevakaRatt.equalsIgnoreCase("J"))
                mBevakaSwitch.setChecked(true);
        }

        String forvaltaEgendom = mContacter.getForvaltaEgendom();

        if (!CheckUtils.isNull(forvaltaEgendom)) {
            if (forvaltaEgendom.equalsIgnoreCase("J"))
                mForvaltaSwitch.setChecked(true);
        }
    }

    /**
     * Fills the spinner from the brukare's reference-person types; in edit mode it selects the
     * first entry equal to the contact's type, ignoring case, and leaves the default first item
     * when nothing matches.
     */
    private void initSpinner() {
        List<String> spinnerList = mCurrentBrukare.getBesokUppgifter().getRefPersonTypes();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, spinnerList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerLogType.setAdapter(adapter);

        if (mIsCameForEdit) {
            int selectedItemPosition = -1;
            for (int index = 0; index < spinnerList.size(); index++) {
                if (spinnerList.get(index).equalsIgnoreCase(mContacter.getTypeofContact())) {
                    selectedItemPosition = index;
                    break;
                }
            }
            if (selectedItemPosition >= 0)
                mSpinnerLogType.setSelection(selectedItemPosition);
        }
    }

    /**
     * Reacts to a spinner selection change: the first call counts as the initial selection and
     * keeps the form clean, later calls mark it edited. The guardian-duty switches are shown only
     * when the selected type contains "God man", case-sensitive, so any other type hides them.
     */
    public void typeChanged() {
        if (mIsFirstTime) {
            mIsEdited = false;
            mIsFirstTime = false;
        } else {
            mIsEdited = true;
        }
        ViewUtils.makeViewGone(rlGodManView);
        if (mSpinnerLogType.getSelectedItem().toString().contains(GODMAN)) {
            ViewUtils.makeViewVisible(rlGodManView);
        }
        enableSaveButton();
        mSpinnerLogTypeHeader.setSelected(false);
    }

    /**
     * Touching a switch counts as an edit, and touching the spinner highlights its header.
     * Returning false lets the widget handle the touch itself, so switches still toggle and the
     * spinner still opens.
     */
    @OnTouch({R.id.spinner_logtype, R.id.sorja_for_person_requested, R.id.bevaka_ratt_requested, R.id.forvalta_egendom_requested})
    public boolean onTouch(View view) {
        switch (view.getId()) {
            case R.id.spinner_logtype:
                mSpinnerLogTypeHeader.setSelected(true);
                break;
            case R.id.sorja_for_person_requested:
            case R.id.bevaka_ratt_requested:
            case R.id.forvalta_egendom_requested:
                mIsEdited = true;
                enableSaveButton();
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Any text change in a bound field marks the form edited and rechecks the save button.
     */
    protected void handleTextChange(Editable editable) {
        mIsEdited = true;
        enableSaveButton();
    }

    @Override
    public void onBackPressed() {
        navigateBack(null);
    }

    /**
     * Shared by the back icon and the system back key. With unsaved edits it asks for confirmation
     * first. On "yes" it removes the placeholder contact before leaving; "no" only closes the
     * dialog.
     */
    @OnClick(R.id.goback_icon)
    public void navigateBack(View view) {
        Utils.hideVirtualKeyboard(getActivity());
        if (mIsEdited) {
            AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
            alertDialog.setMessage(getString(R.string.log_confirm_cancel));

            alertDialog.setPositiveButton(getString(R.string.yes), (di, i) -> {
                deleteNewlyAddedObject();
                BrukareReferensPersonerAddFragment.super.onBackPressed();
                di.cancel();
            });

            alertDialog.setNegativeButton(getString(R.string.no), (di, i) -> di.cancel());

            AlertDialog dialog = alertDialog.show();
            FlagSecureHelper.markDialogAsSecure(dialog);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Drops the first contact whose id contains "new" from the shared list. With no such contact
     * the list is left untouched.
     */
    private void deleteNewlyAddedObject() {
        List<Contacter> contacterList = BrukareInfo.getInstance().getBesokUppgifter().getContacter();
        int index = itterateObjectWithNewKeyWord(contacterList, NEW);
        if (index >= 0) {
            contacterList.remove(index);
            BrukareInfo.getInstance().getBesokUppgifter().setContacter(contacterList);
        }
    }


    @OnClick(R.id.img_header_actionbtn)
    public void addNewLog(View view) {
        saveData();
        Utils.hideVirtualKeyboard(getActivity());
    }

    @OnClick(R.id.llAddEmailNummer)
    public void addEmailNummer(View view) {
        mFragmentNavigation.pushFragment(BrukarePhoneEmailDetailsFragment.newInstance(0, true, false, mContacter));
    }

    @OnFocusChange(R.id.etNamn)
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            namnHeader.setVisibility(CheckUtils.isNull(etNamn.getText().toString()) ? View.GONE : View.VISIBLE);
            etNamn.setHint(ViewUtils.fromHtml(ViewUtils.getColoredSpanned(getString(R.string.namn), GREY_COLOR) + ViewUtils.getColoredSpanned("  *", "#EF4738")));
        } else {
            namnHeader.setVisibility(View.VISIBLE);
            etNamn.setHint("");
        }
    }

    /**
     * Rejects a blank or whitespace-only name with a message and sends nothing. Otherwise it
     * copies every contact into mOrigContacter, rewrites the shared contact list in place, and
     * sends it with the person details.
     */
    private void saveData() {

        Utils.hideVirtualKeyboard(getActivity());

        if (etNamn.getText().toString().trim().isEmpty()) {
            ViewUtils.displayMessage(getContext(), getString(R.string.namn_required));
            return;
        }

        SavePersonDetailRequest dataToSave = new SavePersonDetailRequest();
        dataToSave.setPersondetails(mCurrentBrukare.getPersonDetails());
        dataToSave.setPersonuppgifter(mCurrentBrukare.getPersonUppgifter());
        Besokuppgifter besokuppgifter = mCurrentBrukare.getBesokUppgifter();
        List<Contacter> contacterList = besokuppgifter.getContacter();
        mOrigContacter = new ArrayList<>();
        for (Contacter contacter : contacterList) {
            mOrigContacter.add(new Contacter(contacter));
        }

        Contacter contacterData = new Contacter();

        // Add mode: any placeholder with a "new" id is removed and a fresh Contacter filled from
        // the form is appended. For example, a list [a, new1] becomes [a, form-contact] with an
        // empty id.
        if (!mIsCameForEdit) {

            int mIndexToRemove = itterateObjectWithNewKeyWord(contacterList, NEW);
            Contacter contacterToAdd = fetchDataFromInputFields(contacterData);
            if (mIndexToRemove >= 0) {
                contacterList.remove(mIndexToRemove);
            }
            if (contacterToAdd.getId().equalsIgnoreCase(NEW))
                contacterToAdd.setId("");
            contacterList.add(contacterToAdd);

        } else {
            // Edit mode: the matching contact is taken out and refilled from the form, keeping its
            // other data such as the phone list, then appended. The edited contact therefore moves
            // to the end of the list. If no match is found, a fresh Contacter is used instead.
            int index = itterateContacterObject(contacterList, mContacter);
            if (index >= 0) {
                contacterData = contacterList.get(index);
                contacterList.remove(index);
            }
            if (!CheckUtils.isNull(contacterData.getId()) && contacterData.getId().equalsIgnoreCase(NEW)) {
                contacterData.setId("");
            }
            Contacter contacterToAdd = fetchDataFromInputFields(contacterData);
            contacterList.add(contacterToAdd);
        }

        besokuppgifter.setContacter(contacterList);
        dataToSave.setBesokuppgifter(besokuppgifter);

        sendDataToServer(dataToSave);
    }

    /**
     * Writes trimmed form values into the given contact and returns the same object. The three
     * duties are "J"/"N" from the switches only for a type containing "God man"; every other type
     * gets "N" for all three. A null first-hand flag becomes false, a null phone list becomes
     * empty, and a null or "new"-containing id becomes "".
     */
    private Contacter fetchDataFromInputFields(Contacter contacterData) {

        contacterData.setName(etNamn.getText().toString().trim());
        contacterData.setAdress(etAdress.getText().toString().trim());
        contacterData.setPostNumber(etPostNummer.getText().toString().trim());
        contacterData.setPostAdress(etPostAdress.getText().toString().trim());
        contacterData.setTypeofContact(mSpinnerLogType.getSelectedItem().toString().trim());
        contacterData.setRelationNotering(etNotering.getText().toString().trim());
        boolean isGodMan = mSpinnerLogType.getSelectedItem().toString().trim().contains(GODMAN);
        if (isGodMan) {
            contacterData.setBevakaRatt(mBevakaSwitch.isChecked() ? GODMAN_CHECKED : GODMAN_UNCHECKED);
            contacterData.setForvaltaEgendom(mForvaltaSwitch.isChecked() ? GODMAN_CHECKED : GODMAN_UNCHECKED);
            contacterData.setSorjaForPerson(mSorjaSwitch.isChecked() ? GODMAN_CHECKED : GODMAN_UNCHECKED);
        } else {
            contacterData.setBevakaRatt(GODMAN_UNCHECKED);
            contacterData.setForvaltaEgendom(GODMAN_UNCHECKED);
            contacterData.setSorjaForPerson(GODMAN_UNCHECKED);
        }

        contacterData.setForstaHandsKontakt(Boolean.TRUE.equals(contacterData.getForstaHandsKontakt()));

        if (CheckUtils.isNull(contacterData.getTelephoneList())) {
            contacterData.setTelephoneList(new ArrayList<>());
        }

        if (CheckUtils.isNull(contacterData.getId()) || contacterData.getId().contains("new")) {
            contacterData.setId("");
        }
        return contacterData;
    }

    /**
     * Shows the loader and posts the request, with the whole request serialized to JSON in one
     * parameter. The listener bails out when the fragment is no longer attached, so it never
     * touches detached views.
     */
    private void sendDataToServer(final SavePersonDetailRequest dataToSave) {

        mLoader.setVisibility(View.VISIBLE);

        ApiListener objListener = new ApiListener<PersonDetailsResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonDetailsResponse response) {
                super.onApiSuccessResponse(response);
                if (!isAdded())
                    return;
                // Server accepted: the singleton takes the returned sections, and dismissing the
                // confirmation message closes this form.
                if (response.getIsSuccess()) {
                    BrukareInfo.getInstance().setBesokuppgifter(response.getObjData().getBesokuppgifter());
                    BrukareInfo.getInstance().setPersonuppgifter(response.getObjData().getPersonuppgifter());
                    BrukareInfo.getInstance().setPersondetails(response.getObjData().getPersondetails());
                    mCurrentBrukare = BrukareInfo.getInstance();
                    mLoader.setVisibility(View.INVISIBLE);
                    ViewUtils.displayMessage(getContext(), getString(R.string.referensperson_saved), ((dialog, which) -> {

                        BrukareReferensPersonerAddFragment.super.onBackPressed();
                    }));
                } else {
                    // Server answered but refused: the pre-save contact list is put back, then an
                    // alert sends the user back. The loader is not hidden on this path.
                    if (!CheckUtils.isNull(mOrigContacter)) {
                        mCurrentBrukare.getBesokUppgifter().setContacter(mOrigContacter);
                    }
                    apiFailedGoBackAlert();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded())
                    return;
                mLoader.setVisibility(View.INVISIBLE);
                // Network or transport failure: the request is queued for later sync and the
                // in-memory list is reverted to the snapshot.
                handleUnsyncedData(dataToSave);

                mCurrentBrukare.getBesokUppgifter().setContacter(mOrigContacter);
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("uppgiftstatus", Constants.Params.PersonDetailsType.BesoksUppgifter.toString());
        params.put("isvardplanactive", AppPreferences.fetchData("userdata").getIsVardplanAppActivated().toString());
        params.put("personuppgiftdata", new Gson().toJson(dataToSave));
        new ApiSavePersonDetails(objListener, params).execute();
    }

    /**
     * Wraps the request with its own sync status as a ContactRef unsynced object and hands it to
     * OfflineDataManager. Both buttons of the resulting message get the same listener, so either
     * one leaves the form.
     */
    private void handleUnsyncedData(final SavePersonDetailRequest offlineData) {
        TreservaUnsyncedObject unsyncedObject = new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());
        unsyncedObject.setSyncType(Constants.Offline.SyncType.ContactRef);
        OfflineDataManager.addUnsyncedObject(unsyncedObject);

        View.OnClickListener mListener = (view) -> {
            goBack();
        };
        ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.referensperson_not_saved_header), getString(R.string.referensperson_not_saved), mListener, mListener);
    }

    /**
     * The save button is enabled only when both hold: the form is edited and the trimmed name is
     * non-empty. For example, editing only the address of a nameless contact keeps it disabled.
     */
    private void enableSaveButton() {
        boolean enable = etNamn.getText().toString().trim().length() > 0 ? true : false;
        enable = mIsEdited && enable;
        mActionButton.setEnabled(enable);
        ViewUtils.setImageButtonEnabled(getActivity(), enable, mActionButton, R.drawable.send_message);
    }


    /**
     * Returns the index of the first contact whose id contains the given text, case-sensitive, or
     * -1 when none does or the list is empty.
     */
    private int itterateObjectWithNewKeyWord(List<Contacter> list, String temp) {

        for (int index = 0; index < list.size(); index++) {
            Contacter object = list.get(index);
            if (object.getId().contains(temp)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Finds the first element equal to the given contact by Contacter.equals, or -1. The result
     * depends on how that equals compares contacts.
     */
    private int itterateContacterObject(List<Contacter> list, Contacter contacterData) {

        for (int index = 0; index < list.size(); index++) {
            Contacter object = list.get(index);
            if (object.equals(contacterData)) {
                return index;
            }
        }
        return -1;
    }

    private void addScrollSpaceToView() {

        /** LayoutListener to detect keyboard visibility to give scroll space at the end, to ensure all the content can be fully
         /*	scrolled to visibility*/
        mFragView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mFragView.getWindowVisibleDisplayFrame(r);
            // Example: root 1920 px high and a visible frame 1100 px high give 820, which is above
            // 300, so the spacer is shown.
            int heightDiff = mFragView.getRootView().getHeight() - (r.bottom - r.top);
            if (heightDiff > APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT) { // if more than 300, its probably a keyboard...
                mScrollSpace.setVisibility(View.VISIBLE);
            } else {
                mScrollSpace.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the connection message and, on dismissal, hides the keyboard when an activity is still
     * attached and closes the form.
     */
    public void apiFailedGoBackAlert() {
        ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection), (dialog, which) -> {
            if (getActivity() != null)
                Utils.hideVirtualKeyboard(getActivity());
            BrukareReferensPersonerAddFragment.super.onBackPressed();
        });
    }
}
