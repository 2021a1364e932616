/*
 * Lets the user add or edit one phone number or email entry, either in the person's own telephone
 * list, in a contact's list under Besokuppgifter, or in a relative's list under Personuppgifter.
 * The newInstance factories put the target entry, owner and position into static fields;
 * onCreateView then builds the type spinner and prefills the form in edit mode. The header action
 * validates the text and hands off to one of three save paths. Each path changes the shared
 * BrukareInfo data in place. It then either sends a SavePersonDetailRequest to the server or, for
 * owners whose id marks them as created locally, keeps the change only in memory. After the server
 * replies, the saved sections are replaced with the server's copy, the original list is restored,
 * or the request is queued for later sync.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.phone_email;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Narstande;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonDetailsResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonTelephone;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Personuppgifter;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.TelephoneList;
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
 * Form state is split between instance fields and static fields; the static ones are shared by
 * every instance and are overwritten by each newInstance call.
 */
public class BrukarePhoneEmailAddFragment extends BaseFragment {

    /**
     * Holds either a phone number or an email address; typeChanged switches its keyboard type to
     * match the selected spinner type.
     */
    @BindView(R.id.spinner_Value)
    EditText mEditEmailNumber;


    @BindView(R.id.progress_loader)
    LinearLayout mLoader;

    /**
     * Cached root view. onCreateView returns it when it is already set, so the layout isn't
     * inflated and bound a second time.
     */
    private View mFragView;
    /**
     * True when an existing entry is being edited and false when a new one is being added;
     * loadDataForEdit and every save path branch on it.
     */
    private static boolean mIsCameForEdit = false;
    private BrukareInfo mCurrentBrukare;

    @BindView(R.id.spinner_logtype_header)
    TextView mSpinnerLogTypeHeader;

    @BindView(R.id.txt_header)
    TextView mHeaderText;

    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;

    @BindView(R.id.spinner_logtype)
    Spinner mSpinnerLogType;

    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;

    /**
     * Set by typeChanged when the selected type label contains "E-post"; addNewLog uses it to
     * choose email or mobile-number validation.
     */
    private boolean mSpinnerTypeEmail = false;

    /**
     * The entry being edited. In the contact and relative edit paths it starts as null and
     * loadDataForEdit rebuilds it from mPersonTelephoneListObj.
     */
    private static PersonTelephone mPersonTelephone;
    /**
     * The TelephoneList entry at mPosition in the chosen contact's or relative's list, or null
     * when adding.
     */
    private static TelephoneList mPersonTelephoneListObj;
    /**
     * Raised by text changes and by later type changes; it enables the save button and triggers
     * the discard confirmation on back.
     */
    private boolean mIsEdited = false;
    /**
     * Makes the first typeChanged call leave mIsEdited alone, so the initial spinner selection
     * doesn't count as a user edit.
     */
    private boolean mIsFirstTime = true;
    private static Contacter mContacter;
    private static Narstande mNarstande;
    /**
     * Index into the owner's telephone list. Zero or more means edit the entry at that index; a
     * negative value means append a new entry.
     */
    private static int mPosition;
    /**
     * Copy of the person's telephone list taken before saveTelephoneData changes it, restored when
     * the server answers with isSuccess false. Only that path sets it, so it stays null on the
     * contact and relative paths.
     */
    private List<PersonTelephone> mOrigTelephoneList = null;
    /**
     * Id given to contacts and relatives created on this device. Changes to owners carrying it are
     * stored only in BrukareInfo and are not sent to the server.
     */
    private static final String NEW = "new";
    /**
     * The two source flags choose both the spinner's type list and the save path in
     * addTelephoneEpost.
     */
    private static boolean mIsCameFromBesoksuppgifter = false;
    private static boolean mIsCameFromPersonuppgifter = false;


    /**
     * Entry point for the person's own telephone list: a non-null entry means edit and null means
     * add. Both source flags are cleared so that addTelephoneEpost routes to saveTelephoneData.
     */
    public static BrukarePhoneEmailAddFragment newInstance(int instance, PersonTelephone mPhoneEmails) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        BrukarePhoneEmailAddFragment fragment = new BrukarePhoneEmailAddFragment();
        fragment.setArguments(args);
        if (!CheckUtils.isNull(mPhoneEmails)) {
            mIsCameForEdit = true;
            mPersonTelephone = mPhoneEmails;
        } else {
            mIsCameForEdit = false;
            mPersonTelephone = null;
        }
        mIsCameFromBesoksuppgifter = false;
        mIsCameFromPersonuppgifter = false;
        return fragment;
    }

    /**
     * Entry point for a contact's telephone list. When isEdited is true, position must be a valid
     * index into mContacterData's list. mPersonTelephone is cleared so that loadDataForEdit
     * rebuilds it from that list entry.
     */
    public static BrukarePhoneEmailAddFragment newInstance(int instance, boolean isEdited, Contacter mContacterData, int position, boolean isCameFromBesoksuppgifter, boolean isCameFromPersonuppgifter) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        BrukarePhoneEmailAddFragment fragment = new BrukarePhoneEmailAddFragment();
        fragment.setArguments(args);
        mIsCameForEdit = isEdited;
        if (mIsCameForEdit) {
            mPersonTelephoneListObj = mContacterData.getTelephoneList().get(position);
            mPersonTelephone = null;
        } else {
            mPersonTelephoneListObj = null;
        }
        mContacter = mContacterData;
        mPosition = position;
        mIsCameFromBesoksuppgifter = isCameFromBesoksuppgifter;
        mIsCameFromPersonuppgifter = isCameFromPersonuppgifter;
        return fragment;
    }

    /**
     * Entry point for a relative's telephone list, parallel to the Contacter overload. The same
     * precondition on position applies when isedit is true.
     */
    public static BrukarePhoneEmailAddFragment newInstance(int instance, boolean isedit, Narstande mNarstandeData, int position, boolean isCameFromBesoksuppgifter, boolean isCameFromPersonuppgifter) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        BrukarePhoneEmailAddFragment fragment = new BrukarePhoneEmailAddFragment();
        fragment.setArguments(args);
        mIsCameForEdit = isedit;
        if (mIsCameForEdit) {
            mPersonTelephoneListObj = mNarstandeData.getTelephoneList().get(position);
            mPersonTelephone = null;
        } else {
            mPersonTelephoneListObj = null;
        }
        mNarstande = mNarstandeData;
        mPosition = position;
        mIsCameFromBesoksuppgifter = isCameFromBesoksuppgifter;
        mIsCameFromPersonuppgifter = isCameFromPersonuppgifter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_brukare_email_number_add, container, false);
        ButterKnife.bind(this, mFragView);
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.send_message));
        mCurrentBrukare = BrukareInfo.getInstance();
        // The header shows the person's name through SkyddadUtils, which also receives the
        // person's protected flag.
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mHeaderText);
        // Builds the type label with a red asterisk after it, marking the field as required.
        mSpinnerLogTypeHeader.setText(ViewUtils.fromHtml(getString(R.string.type) + ViewUtils.getColoredSpanned("  *", "#EF4738")));
        initSpinner();
        // Reset after initSpinner, which may prefill the text field, so the save button starts
        // disabled until the user changes something.
        mIsEdited = false;
        enableSaveButton();
        return mFragView;
    }

    /**
     * The type list comes from Besokuppgifter when either source flag is set, and from
     * Personuppgifter otherwise. The same list feeds both the adapter and the preselection in
     * loadDataForEdit.
     */
    private void initSpinner() {
        List<String> telephoneTypeList;
        if (mIsCameFromBesoksuppgifter || mIsCameFromPersonuppgifter) {
            telephoneTypeList = mCurrentBrukare.getBesokUppgifter().getTelephoneTypes();
        } else {
            telephoneTypeList = mCurrentBrukare.getPersonUppgifter().getTelephoneTypes();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, telephoneTypeList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerLogType.setAdapter(adapter);
        loadDataForEdit(telephoneTypeList);
    }

    /**
     * Only acts in edit mode. The stored type is matched against the spinner labels ignoring case;
     * for types ["Mobil", "E-post"] and a stored "e-post", index 1 is selected. With no match,
     * defaultType stays -1 and the spinner keeps its default item.
     */
    private void loadDataForEdit(List<String> telephoneTypeList) {
        if (mIsCameForEdit) {
            int defaultType = -1;
            if (CheckUtils.isNull(mPersonTelephone)) {
                // Contact and relative edits arrive as a TelephoneList. Its fields are copied into
                // a new PersonTelephone so the code below can read a single type.
                mPersonTelephone = new PersonTelephone();
                mPersonTelephone.setIsNew(mPersonTelephoneListObj.getIsNew());
                mPersonTelephone.setTelId(mPersonTelephoneListObj.getTelId());
                mPersonTelephone.setPersonId(mPersonTelephoneListObj.getPersonId());
                mPersonTelephone.setRefPersonId(mPersonTelephoneListObj.getRefPersonId());
                mPersonTelephone.setTelephoneNumber(mPersonTelephoneListObj.getTelephoneNumber());
                mPersonTelephone.setType(mPersonTelephoneListObj.getType());
            }
            for (int i = 0; i < telephoneTypeList.size(); i++) {
                if (telephoneTypeList.get(i)
                        .equalsIgnoreCase(mPersonTelephone.getType())) {
                    defaultType = i;
                    break;
                }
            }
            if (defaultType >= 0) {
                mSpinnerLogType.setSelection(defaultType);
            }
            mEditEmailNumber.setText(mPersonTelephone.getTelephoneNumber());
        }
    }

    /**
     * Routes the hardware back action through navigateBack, so it gets the same discard
     * confirmation as the header icon.
     */
    @Override
    public void onBackPressed() {
        navigateBack(null);
    }

    /**
     * Asks for confirmation only when mIsEdited is set. BrukarePhoneEmailAddFragment.super is used
     * so the base back handling runs directly; calling this class's onBackPressed would reopen the
     * dialog.
     */
    @OnClick(R.id.goback_icon)
    public void navigateBack(View v) {
        Utils.hideVirtualKeyboard(getActivity());
        if (mIsEdited) {
            AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
            alertDialog.setMessage(getString(R.string.log_confirm_cancel));

            // On pressing yes button
            alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                BrukarePhoneEmailAddFragment.super.onBackPressed();
                dialog.cancel();
            });

            //on pressing cancel button
            alertDialog.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel());

            FlagSecureHelper.markDialogAsSecure(alertDialog.show());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Validates the untrimmed text: an empty field shows a message, and otherwise the email or
     * mobile validator is chosen by mSpinnerTypeEmail. The save paths trim the text again and show
     * their own message when only whitespace is left.
     */
    @OnClick(R.id.img_header_actionbtn)
    public void addNewLog(View v) {
        Utils.hideVirtualKeyboard(getActivity());
        String mEmailNumberText = mEditEmailNumber.getText().toString();
        if (mEmailNumberText.isEmpty()) {
            ViewUtils.displayMessage(getContext(), getString(R.string.enter_phone_email));
        } else {
            if (mSpinnerTypeEmail) {
                if (Utils.validateEmailAddress(mEmailNumberText)) {
                    addTelephoneEpost();
                } else {
                    ViewUtils.displayMessage(getContext(), getString(R.string.specified_email_invaild));
                }
            } else {
                if (Utils.validateMobileNumber(mEmailNumberText)) {
                    addTelephoneEpost();
                } else {
                    ViewUtils.displayMessage(getContext(), getString(R.string.specified_phone_number_invaild));
                }
            }
        }
    }

    /**
     * The Besoksuppgifter flag is checked first, so it wins if both source flags are set.
     */
    private void addTelephoneEpost() {
        if (mIsCameFromBesoksuppgifter) {
            saveRefPersonerData();
        } else if (mIsCameFromPersonuppgifter) {
            savePersoneUppgiftData();
        } else {
            saveTelephoneData();
        }
    }

    /**
     * Any label containing "E-post" switches the field to an email keyboard; every other type gets
     * a numeric keyboard. The save button state is then recomputed.
     */
    public void typeChanged() {
        String selectedType = mSpinnerLogType.getSelectedItem().toString();
        if (selectedType.contains("E-post")) {
            mSpinnerTypeEmail = true;
            mEditEmailNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        } else {
            mSpinnerTypeEmail = false;
            mEditEmailNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (!mIsFirstTime) {
            mIsEdited = true;
        } else {
            mIsFirstTime = false;
        }

        mSpinnerLogTypeHeader.setSelected(false);
        enableSaveButton();
    }

    /**
     * Returning false lets the spinner still receive the touch and open; the header is only
     * highlighted while the user is choosing.
     */
    @OnTouch(R.id.spinner_logtype)
    public boolean onSpinnerTouch(View v) {
        mSpinnerLogTypeHeader.setSelected(true);
        return false;
    }

    /**
     * Touching the text field removes the header highlight and, by returning false, lets the field
     * take focus normally.
     */
    @OnTouch(R.id.spinner_Value)
    public boolean onObservationTouch(View v) {
        mSpinnerLogTypeHeader.setSelected(false);
        return false;
    }

    /**
     * Any text change counts as an edit and recomputes the save button state.
     */
    protected void handleTextChange(Editable s) {
        mIsEdited = true;
        enableSaveButton();
    }

    /**
     * Edits or appends an entry in the person's own telephone list, which is the list object held
     * by BrukareInfo. The request carries the current person details and Besokuppgifter unchanged
     * and is sent as a PersonUppgifter update.
     */
    private void saveTelephoneData() {
        Utils.hideVirtualKeyboard(getActivity());
        String emailNumberText = mEditEmailNumber.getText().toString().trim();
        if (emailNumberText.isEmpty()) {
            ViewUtils.displayMessage(getContext(), getString(R.string.epost_required));
        } else {
            SavePersonDetailRequest request = new SavePersonDetailRequest();
            request.setPersondetails(mCurrentBrukare.getPersonDetails());
            request.setBesokuppgifter(mCurrentBrukare.getBesokUppgifter());
            // This local list shadows the static field of the same name, so the static edit target
            // is reached below through the class name.
            List<PersonTelephone> mPersonTelephone = mCurrentBrukare.getPersonUppgifter().getPersonTelephone();
            // Each entry is copied through PersonTelephone's copy constructor before the in-place
            // edits below, so the server's failure branch has an earlier state to restore.
            mOrigTelephoneList = new ArrayList<>();
            for (PersonTelephone data:mPersonTelephone) {
                mOrigTelephoneList.add(new PersonTelephone(data));
            }
            if (mIsCameForEdit) {
                for (int i = 0; i < mPersonTelephone.size(); i++) {
                    PersonTelephone mPhoneData = mPersonTelephone.get(i);
                    // An entry matches only when both telId and personId equal the edit target's
                    // ignoring case. If nothing matches, the list is sent unchanged.
                    if (mPhoneData.getTelId().equalsIgnoreCase(BrukarePhoneEmailAddFragment.mPersonTelephone.getTelId()) && mPhoneData.getPersonId().equalsIgnoreCase(BrukarePhoneEmailAddFragment.mPersonTelephone.getPersonId())) {
                        mPhoneData.setType(mSpinnerLogType.getSelectedItem().toString());
                        mPhoneData.setTelephoneNumber(emailNumberText);
                        mPersonTelephone.set(i, mPhoneData);
                        break;
                    }
                }
            } else {
                // A new entry gets empty ids and is appended at the end of the list.
                PersonTelephone newPersonTel = new PersonTelephone();
                newPersonTel.setPersonId("");
                newPersonTel.setTelId("");
                newPersonTel.setType(mSpinnerLogType.getSelectedItem().toString());
                newPersonTel.setTelephoneNumber(emailNumberText);
                mPersonTelephone.add(newPersonTel);
            }
            Personuppgifter mPersonuppgifter = mCurrentBrukare.getPersonUppgifter();
            mPersonuppgifter.setPersonTelephone(mPersonTelephone);
            request.setPersonuppgifter(mPersonuppgifter);
            sendDataToServer(request, Constants.Params.PersonDetailsType.PersonUppgifter);
        }
    }

    /**
     * Contact path. When mPosition is zero or more, the entry at that index in mContacter's list
     * is rewritten; otherwise a new entry is appended. A contact whose id equals NEW ignoring case
     * is only stored locally, while any other contact is sent as a BesoksUppgifter update.
     */
    private void saveRefPersonerData() {
        Utils.hideVirtualKeyboard(getActivity());
        String emailNumberText = mEditEmailNumber.getText().toString().trim();
        if (emailNumberText.isEmpty()) {
            ViewUtils.displayMessage(getContext(), getString(R.string.epost_required));
        } else {
            SavePersonDetailRequest request = new SavePersonDetailRequest();
            request.setPersondetails(mCurrentBrukare.getPersonDetails());
            request.setPersonuppgifter(mCurrentBrukare.getPersonUppgifter());
            Besokuppgifter mBesokuppgifter = mCurrentBrukare.getBesokUppgifter();
            List<Contacter> mContacters = mCurrentBrukare.getBesokUppgifter().getContacter();
            List<TelephoneList> mTelephoneList;
            String spinnerEmailType = mSpinnerLogType.getSelectedItem().toString().trim();
            if (mPosition >= 0) {
                boolean isNewintrduced = mContacter.getId().equalsIgnoreCase(NEW);
                // mContacter must be present in the current contact list by equals. Otherwise this
                // returns -1 and the get below throws.
                int mTempContacter = itterateContacterObject(mContacters, mContacter);
                mTelephoneList = mContacters.get(mTempContacter).getTelephoneList();
                // createTelephoneListObject updates the existing entry in place, keeping its isNew
                // flag.
                TelephoneList mTelObj = createTelephoneListObject(mTelephoneList.get(mPosition), spinnerEmailType, emailNumberText);
                // Removing and re-adding at the same index replaces the entry while keeping the
                // list order.
                mTelephoneList.remove(mPosition);
                mTelephoneList.add(mPosition, mTelObj);

                mBesokuppgifter.getContacter().get(mTempContacter).setTelephoneList(mTelephoneList);
                if (isNewintrduced) {
                    BrukareInfo.getInstance().setBesokuppgifter(mBesokuppgifter);
                    displaySaveMessage();
                } else {
                    request.setBesokuppgifter(mBesokuppgifter);
                    sendDataToServer(request, Constants.Params.PersonDetailsType.BesoksUppgifter);
                }
            } else {
                mTelephoneList = new ArrayList<>();
                // With no contact given, the new entry goes into the telephone list of the first
                // contact whose id contains NEW, or into a fresh list if there is none. A new
                // Contacter with id NEW is built on that list and appended, and the result is kept
                // only in BrukareInfo.
                if (CheckUtils.isNull(mContacter)) {
                    int mTempContacter = itterateContacterObjectWithNewKeyWord(mContacters, NEW);
                    if (mTempContacter >= 0) {
                        mTelephoneList = mContacters.get(mTempContacter).getTelephoneList();
                    }
                    mTelephoneList.add(createTelephoneListObject(null, spinnerEmailType, emailNumberText));
                    Contacter mContObj = new Contacter();
                    mContObj.setId(NEW);
                    mContObj.setTelephoneList(mTelephoneList);
                    if (CheckUtils.isNull(mContacters)) {
                        mContacters = new ArrayList<>();
                    }
                    mContacters.add(mContObj);
                    BrukareInfo.getInstance().getBesokUppgifter().setContacter(mContacters);
                    displaySaveMessage();
                } else {
                    saveNewRefEmailTypeObject(mContacters, mTelephoneList, spinnerEmailType, emailNumberText, request);
                }
            }
        }
    }

    /**
     * Adds an entry to an existing mContacter. Its list is taken from mContacter's own position if
     * it is found, else from a NEW contact's list, else the empty list passed in. Example:
     * contacts [A id "12", C id "34"] with mContacter A give temp -1 and old 0. A gains the entry
     * and is moved to the end as [C, A], then the list is sent to the server.
     */
    private void saveNewRefEmailTypeObject(List<Contacter> mContacters, List<TelephoneList> mTelephoneList, String spinnerEmailType, String mEmailNumberText, SavePersonDetailRequest request) {
        int mTempContacter = itterateContacterObjectWithNewKeyWord(mContacters, NEW);
        if (mTempContacter >= 0) {
            mTelephoneList = mContacters.get(mTempContacter).getTelephoneList();
        }
        int mOldContacter = itterateContacterObject(mContacters, mContacter);
        if (mOldContacter >= 0) {
            mTelephoneList = mContacters.get(mOldContacter).getTelephoneList();
        }
        mTelephoneList.add(createTelephoneListObject(null, spinnerEmailType, mEmailNumberText));
        // A contact without an id is marked NEW, so a later edit of it takes the local-only branch
        // in saveRefPersonerData.
        if (CheckUtils.isNull(mContacter.getId())) {
            mContacter.setId(NEW);
        }
        mContacter.setTelephoneList(mTelephoneList);
        if (CheckUtils.isNull(mContacters)) {
            mContacters = new ArrayList<>();
        }
        // The server is only called when mContacter was found and no NEW contact exists. In every
        // other case the NEW contact is dropped if present, mContacter is appended and the change
        // stays local.
        if (mOldContacter >= 0 && mTempContacter < 0) {
            mContacters.remove(mOldContacter);
            mContacters.add(mContacter);
            Besokuppgifter besokuppgifter = mCurrentBrukare.getBesokUppgifter();
            besokuppgifter.setContacter(mContacters);
            request.setBesokuppgifter(besokuppgifter);
            sendDataToServer(request, Constants.Params.PersonDetailsType.BesoksUppgifter);
        } else {
            if (mTempContacter >= 0) {
                mContacters.remove(mTempContacter);
            }
            mContacters.add(mContacter);
            BrukareInfo.getInstance().getBesokUppgifter().setContacter(mContacters);
            displaySaveMessage();
        }
    }

    /**
     * Relative path, built the same way as saveRefPersonerData but over Narstande in
     * Personuppgifter. Changes to relatives whose id equals NEW stay local; others are sent as a
     * PersonUppgifter update.
     */
    private void savePersoneUppgiftData() {
        Utils.hideVirtualKeyboard(getActivity());
        String emailNumberText = mEditEmailNumber.getText().toString().trim();
        if (emailNumberText.isEmpty()) {
            ViewUtils.displayMessage(getContext(), getString(R.string.epost_required));
        } else {
            SavePersonDetailRequest request = new SavePersonDetailRequest();
            request.setPersondetails(mCurrentBrukare.getPersonDetails());
            request.setBesokuppgifter(mCurrentBrukare.getBesokUppgifter());
            Personuppgifter mPersonuppgifter = mCurrentBrukare.getPersonUppgifter();
            List<Narstande> mNarstandes = mCurrentBrukare.getPersonUppgifter().getNarstande();
            List<TelephoneList> mTelephoneList;
            String spinnerEmailType = mSpinnerLogType.getSelectedItem().toString().trim();
            if (mPosition >= 0) {
                boolean isNewintrduced = mNarstande.getId().equalsIgnoreCase(NEW);
                // mNarstande must be present in the relative list by equals, or the get below
                // receives -1 and throws.
                int mTempContacter = itterateNarstandeObject(mNarstandes, mNarstande);
                mTelephoneList = mNarstandes.get(mTempContacter).getTelephoneList();
                TelephoneList mTelObj = createTelephoneListObject(mTelephoneList.get(mPosition), spinnerEmailType, emailNumberText);
                mTelephoneList.remove(mPosition);
                mTelephoneList.add(mPosition, mTelObj);

                mPersonuppgifter.getNarstande().get(mTempContacter).setTelephoneList(mTelephoneList);
                if (isNewintrduced) {
                    BrukareInfo.getInstance().setPersonuppgifter(mPersonuppgifter);
                    displaySaveMessage();
                } else {
                    request.setPersonuppgifter(mPersonuppgifter);
                    sendDataToServer(request, Constants.Params.PersonDetailsType.PersonUppgifter);
                }
            } else {
                mTelephoneList = new ArrayList<>();
                // With no relative given, the entry joins the first relative whose id contains
                // NEW, or a fresh list, and a new Narstande with id NEW is appended locally.
                if (CheckUtils.isNull(mNarstande)) {
                    int mTempContacter = itterateNarstandeObjectWithNewKeyWord(mNarstandes, NEW);
                    if (mTempContacter >= 0) {
                        mTelephoneList = mNarstandes.get(mTempContacter).getTelephoneList();
                    }
                    mTelephoneList.add(createTelephoneListObject(null, spinnerEmailType, emailNumberText));
                    Narstande mContObj = new Narstande();
                    mContObj.setId(NEW);
                    mContObj.setTelephoneList(mTelephoneList);
                    if (CheckUtils.isNull(mNarstandes)) {
                        mNarstandes = new ArrayList<>();
                    }
                    mNarstandes.add(mContObj);
                    BrukareInfo.getInstance().getPersonUppgifter().setNarstande(mNarstandes);
                    displaySaveMessage();
                } else {
                    saveNewPersonUppEmailTypeObject(mTelephoneList, mNarstandes, spinnerEmailType, emailNumberText, request);
                }
            }
        }
    }

    /**
     * Relative version of saveNewRefEmailTypeObject: the server is only called when mNarstande is
     * found and no NEW relative exists, and otherwise the change is kept only in BrukareInfo.
     */
    private void saveNewPersonUppEmailTypeObject(List<TelephoneList> mTelephoneList, List<Narstande> mNarstandes, String spinnerEmailType, String mEmailNumberText, SavePersonDetailRequest request) {
        int mTempContacter = itterateNarstandeObjectWithNewKeyWord(mNarstandes, NEW);
        if (mTempContacter >= 0) {
            mTelephoneList = mNarstandes.get(mTempContacter).getTelephoneList();
        }
        int mOldContacter = itterateNarstandeObject(mNarstandes, mNarstande);
        if (mOldContacter >= 0) {
            mTelephoneList = mNarstandes.get(mOldContacter).getTelephoneList();
        }
        mTelephoneList.add(createTelephoneListObject(null, spinnerEmailType, mEmailNumberText));
        if (CheckUtils.isNull(mNarstande.getId())) {
            mNarstande.setId(NEW);
        }
        mNarstande.setTelephoneList(mTelephoneList);
        if (CheckUtils.isNull(mNarstandes)) {
            mNarstandes = new ArrayList<>();
        }
        if (mOldContacter >= 0 && mTempContacter < 0) {
            mNarstandes.remove(mOldContacter);
            mNarstandes.add(mNarstande);
            Personuppgifter personuppgifter = mCurrentBrukare.getPersonUppgifter();
            personuppgifter.setNarstande(mNarstandes);
            request.setPersonuppgifter(personuppgifter);
            sendDataToServer(request, Constants.Params.PersonDetailsType.PersonUppgifter);
        } else {
            if (mTempContacter >= 0) {
                mNarstandes.remove(mTempContacter);
            }
            mNarstandes.add(mNarstande);
            BrukareInfo.getInstance().getPersonUppgifter().setNarstande(mNarstandes);
            displaySaveMessage();
        }
    }

    /**
     * Confirms a save that was kept only in memory; dismissing the message leaves through the base
     * back handling, with no discard prompt.
     */
    private void displaySaveMessage() {
        mLoader.setVisibility(View.INVISIBLE);
        ViewUtils.displayMessage(getContext(), getString(R.string.telephone_post_saved), (dialogInterface, i) -> {
            BrukarePhoneEmailAddFragment.super.onBackPressed();
        });
    }

    /**
     * A null entry is replaced by a new one flagged isNew; a non-null entry is changed in place
     * and returned, so callers that pass an existing entry also change the list holding it.
     */
    private TelephoneList createTelephoneListObject(TelephoneList personTelephoneTemp, String spinnerEmailType, String mEmailNumberText) {
        if (CheckUtils.isNull(personTelephoneTemp)) {
            personTelephoneTemp = new TelephoneList();
            personTelephoneTemp.setIsNew(true);
        }
        personTelephoneTemp.setType(spinnerEmailType);
        personTelephoneTemp.setTelephoneNumber(mEmailNumberText);
        return personTelephoneTemp;
    }

    /**
     * Shows the loader, serializes the request to JSON with Gson, and sends it with the section
     * type and the stored user's vardplan flag. Both callbacks return early when the fragment is
     * no longer added, so that no view or context is touched after detachment.
     */
    private void sendDataToServer(final SavePersonDetailRequest dataToSave, Constants.Params.PersonDetailsType uppgiftstatus) {
        mLoader.setVisibility(View.VISIBLE);
        ApiListener mApiListener = new ApiListener<PersonDetailsResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonDetailsResponse gsonResponse) {
                super.onApiSuccessResponse(gsonResponse);
                if (!isAdded()) {
                    return;
                }
                mLoader.setVisibility(View.INVISIBLE);
                // On success the three sections in BrukareInfo are replaced with the server's
                // copies, and mCurrentBrukare is refreshed to point at the instance again.
                if (gsonResponse.getIsSuccess()) {
                    BrukareInfo.getInstance().setBesokuppgifter(gsonResponse.getObjData().getBesokuppgifter());
                    BrukareInfo.getInstance().setPersondetails(gsonResponse.getObjData().getPersondetails());
                    BrukareInfo.getInstance().setPersonuppgifter(gsonResponse.getObjData().getPersonuppgifter());
                    mCurrentBrukare = BrukareInfo.getInstance();
                    ViewUtils.displayMessage(BrukarePhoneEmailAddFragment.this.getContext(), getString(R.string.telephone_post_saved), (dialogInterface, i) -> {
                        BrukarePhoneEmailAddFragment.super.onBackPressed();
                    });
                } else {
                    // Only the person's own telephone list can be restored here; on the contact
                    // and relative paths mOrigTelephoneList is null and their in-place changes
                    // remain.
                    if(!CheckUtils.isNull(mOrigTelephoneList)) {
                        mCurrentBrukare.getPersonUppgifter().setPersonTelephone(mOrigTelephoneList);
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
                // A transport error queues the request for later sync rather than restoring any
                // data.
                handleUnsyncedData(dataToSave);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("uppgiftstatus", uppgiftstatus.toString());
        // The flag is joined with an empty string to turn it into its string form for the
        // parameter map.
        params.put("isvardplanactive", AppPreferences.fetchData("userdata").getIsVardplanAppActivated() + "");
        params.put("personuppgiftdata", new Gson().toJson(dataToSave));
        ApiSavePersonDetails mApiPersonDetails = new ApiSavePersonDetails(mApiListener, params);
        mApiPersonDetails.execute();
    }

    /**
     * Wraps the request with its own sync status, tags it as a PersonTelephone sync and hands it
     * to OfflineDataManager. Both buttons of the message share one listener that calls goBack.
     */
    private void handleUnsyncedData(final SavePersonDetailRequest offlineData) {
        TreservaUnsyncedObject unsyncedObject = new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());
        unsyncedObject.setSyncType(Constants.Offline.SyncType.PersonTelephone);
        OfflineDataManager.addUnsyncedObject(unsyncedObject);
        final View.OnClickListener unsyncedListener = v -> {
            BrukarePhoneEmailAddFragment.this.goBack();
        };
        ViewUtils.displayMessageWithUnsyncButton(getActivity(),
                getString(R.string.telephone_post_not_saved_header), getString(R.string.telephone_post_not_saved),
                unsyncedListener, unsyncedListener);
    }

    /**
     * Enabled only when the form is edited and the trimmed text is non-empty; for example, an
     * edited field holding just "  " leaves the button disabled.
     */
    private void enableSaveButton() {
        boolean valueEntered = mEditEmailNumber.getText().toString().trim().length() > 0;

        boolean enabled = (mIsEdited && valueEntered);
        mActionButton.setEnabled(enabled);
        ViewUtils.setImageButtonEnabled(getActivity(), enabled, mActionButton, R.drawable.send_message);
    }

    /**
     * Returns the first index whose id contains the keyword as a substring, or -1. Contacts with a
     * null id are skipped.
     */
    private int itterateContacterObjectWithNewKeyWord(List<Contacter> contacters, String keyWord) {
        for (int i = 0; i < contacters.size(); i++) {
            if (contacters.get(i).getId() != null && contacters.get(i).getId().contains(keyWord)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same substring search over relatives, but ids are not null-checked, so every Narstande in
     * the list needs a non-null id.
     */
    private int itterateNarstandeObjectWithNewKeyWord(List<Narstande> contacters, String keyWord) {
        for (int i = 0; i < contacters.size(); i++) {
            if (contacters.get(i).getId().contains(keyWord)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the index of the given relative using Narstande's equals, or -1 when it is absent.
     */
    private int itterateNarstandeObject(List<Narstande> contacters, Narstande narstande) {
        for (int i = 0; i < contacters.size(); i++) {
            if (contacters.get(i).equals(narstande)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the index of the given contact using Contacter's equals, or -1 when it is absent.
     */
    private int itterateContacterObject(List<Contacter> contacters, Contacter contacter) {
        for (int i = 0; i < contacters.size(); i++) {
            if (contacters.get(i).equals(contacter)) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Shown when the server answers with isSuccess false. Dismissing it hides the keyboard while
     * an activity is still attached, then leaves through the base back handling.
     */
    public void apiFailedGoBackAlert() {
        ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection), (dialogInterface, i) -> {
            if (getActivity() != null) {
                Utils.hideVirtualKeyboard(getActivity());
            }
            BrukarePhoneEmailAddFragment.super.onBackPressed();
        });
    }
}
