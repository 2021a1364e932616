/*
 * Shows one signing-list row's narcotics administration entry and lets the user sign it: start
 * balance, added, removed and remaining amounts, a note and a deviation reason. newInstance puts
 * the row, deviation list, date, tab flag and org unit id in static fields, and onCreateView reads
 * them to fill the view, which it builds once and caches. Amounts parsed from the row's stored
 * admin values are compared with the fields' current values to enable the right swipe button, and
 * onTextChanged recomputes the shown difference. A confirmed swipe can pass through confirmation
 * dialogs to sendDataToServer and then saveAdminDetails, which posts a JSON entity. On success it
 * marks the row signed, broadcasts it, swaps to the left button and locks the inputs, while
 * mIsApiOngoing blocks back navigation as long as the request is in flight.
 */
package com.taldavel.treserva.modules.signeringslista.signing.narcotics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.model.signerinslista.SaveNarcoticsEntities;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.signeringslista.api.ApiSaveNarcoticAdminDetails;
import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.AvvikelseList;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.NarcoAdminValues;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.modules.signeringslista.api.response.savenarcoticadmindetails.SaveNarcoticsDetailsAdminResponse;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.CustomKeyboardManager;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonCustomItems;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonLeft;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonRight;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SignNarcoticsAdminFrag extends BaseFragment  {


    private final String TAG = SignNarcoticsAdminFrag.class.getSimpleName();
    private final String LOG_TAG = SignNarcoticsAdminFrag.class.getName();
    /**
     * These static fields are written by newInstance and read by whichever instance builds its
     * view next, so every instance shares them and the last newInstance call wins.
     */
    private static SigneringsListItem mItem;
    private static String mRegisteredDate;
    private static List<AvvikelseList> mAvvikelseList;
    private View mFragView;
    /**
     * Set to true right after the save request is started and cleared in either API callback, and
     * onBackPressed refuses to leave while it is true.
     */
    private boolean mIsApiOngoing;
    /**
     * Drives the custom keyboard for the three amount fields, and gets the first chance to consume
     * a back press.
     */
    private final CustomKeyboardManager mKeyboardMgr = new CustomKeyboardManager();
    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    @BindView(R.id.img_header_actionbtn)
    ImageView mImgHeaderActionbtn;
    @BindView(R.id.txtTime)
    TextView mTxtTime;

    @BindView(R.id.txtType)
    TextView mTxtType;

    @BindView(R.id.txtTimeVariation)
    TextView mTxtTimeVariation;
    @BindView(R.id.imgIcon)
    ImageView mImgIcon;
    @BindView(R.id.txtDescHead)
    TextView mTxtDescHead;
    @BindView(R.id.txtDescText)
    TextView mTxtDescText;
    @BindView(R.id.spinnerReason)
    Spinner mSpinnerReason;
    @BindView(R.id.txtAmtDiff)
    TextView mTxtAmtDiff;

    @BindView(R.id.editAmtAdded)
    TextInputEditText mEditAmtAdded;
    @BindView(R.id.editAmtRemoved)
    TextInputEditText mEditAmtRemoved;
    @BindView(R.id.editAmtRemaining)
    TextInputEditText mEditAmtRemaining;
    @BindView(R.id.editNotering)
    TextInputEditText mEditNotering;
    @BindView(R.id.editStartBalance)
    TextInputEditText mEditStartBalance;
    @BindView(R.id.swipe_button_left)
    SwipeButtonLeft mSwipeButtonLeft;
    @BindView(R.id.swipe_button_right)
    SwipeButtonRight mSwipeButtonRight;
    @BindView(R.id.progress_loader)
    LinearLayout mLoader;
    @BindView(R.id.view_scroll_space)
    View mScrollSpace;
    @BindView(R.id.scroll_body)
    ScrollView mScrollBody;
    @BindView(R.id.txt_header)
    TextView mTxtHeader;

    /**
     * Admin values of the row as read by getOrigValues, or null when the row has none, and it is
     * used to prefill the fields and the signed reason.
     */
    private NarcoAdminValues mNarcoAdminValues;

    private static final String LOCALE_LANG = "sv";
    private static final String LOCALE_COUNTRY = "SE";
    private Locale mStandardLocale = null;
    private static final String DIFF_NUMBER_FORMAT = "%.2f";
    private static final String VID_BEHOV_DATE = "0001-01-01";
    /**
     * Swedish symbols with a comma as decimal separator and a period as grouping separator, and
     * they are shared by every DecimalFormat built here, so "2,5" parses to 2.5.
     */
    private static DecimalFormatSymbols mDecimalSymbols;
    /**
     * Amounts as loaded from the row; they stay 0 when parsing fails.
     */
    private float mOrigAmtStart = 0;
    private float mOrigAmtAdded = 0;
    private float mOrigAmtRemoved = 0;
    private float mOrigAmtRemaining = 0;

    /**
     * Amounts as currently typed, each compared with its mOrig counterpart to decide whether
     * anything changed.
     */
    private float mCurrAmtStart = 0;
    private float mCurrAmtAdded = 0;
    private float mCurrAmtRemoved = 0;
    private float mCurrAmtRemaining = 0;

    private static boolean mIsFromPlanerade;
    private static String mOrgEnhetId;
    /**
     * True when SigneringslistaUtils reports the row as already admin-signed, and it then hides
     * the signing button, shows the signed button and freezes the save-button state.
     */
    private boolean isAdminSigned = false;
    private static final int MAX_NUMERIC_CHARS = 5;
    private static final char PERIOD = '.';
    private static final char COMMA = ',';
    private boolean enteredFromVidbehovTab;
    private boolean enteredFromPlaneradTab;
    /**
     * isEntryTabKnown is set to true in onCreateView, so the two entered-from flags are just the
     * negation and copy of mIsFromPlanerade.
     */
    private boolean isEntryTabKnown;

    /**
     * Reacts to the popfragment local broadcast by calling goBack(). It is registered in
     * onCreateView and unregistered in onDestroy.
     */
    private final BroadcastReceiver popCurrentFragment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            goBack();
        }
    };



    /**
     * Only the instance number goes into the arguments bundle, and the rest lands in the shared
     * static fields. A null deviation list becomes an empty list and a null org unit id becomes
     * "", so later loops and the request never see null for them.
     */
    public static SignNarcoticsAdminFrag newInstance(String date, int instanceNumber, SigneringsListItem item,
                                                     List<AvvikelseList> avvikelseList,  boolean isFromPlanerade,  String orgEnhetId) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instanceNumber);

        SignNarcoticsAdminFrag fragment = new SignNarcoticsAdminFrag();
        fragment.setArguments(args);
        mItem = item;
        mAvvikelseList = CheckUtils.isNull(avvikelseList) ? new ArrayList<AvvikelseList>() : avvikelseList;
        mRegisteredDate = date;
        mIsFromPlanerade = isFromPlanerade;
        mOrgEnhetId = CheckUtils.isNull(orgEnhetId) ? "": orgEnhetId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Returning the cached view skips re-inflation, rebinding and a second receiver
        // registration, so each instance registers popCurrentFragment once, matching the single
        // unregister in onDestroy.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_sign_narcotics_admin, container, false);
        ButterKnife.bind(this, mFragView);
        isEntryTabKnown = true;
        enteredFromVidbehovTab = isEntryTabKnown && !mIsFromPlanerade;
        enteredFromPlaneradTab = isEntryTabKnown && mIsFromPlanerade;
        Utils.getLocalBroadcastMananger().registerReceiver(popCurrentFragment,new IntentFilter("com.taldavel.treserva.broadcast.popfragment"));
        
        // Must be computed before refreshActionButton, initSigningButton and initUnsigningButton,
        // which all read isAdminSigned.
        isAdminSigned = SigneringslistaUtils.isAdminSigned(mItem);

        // Read from the arguments bundle, not from newInstance, so it is null unless the caller
        // put a "personName" string there.
        final String patientName = getArguments().getString("personName");

        SkyddadUtils.maskIfSkyddadPersonName(BrukareInfo.getInstance().ismIsSigneringslistaSkyddadPerson(), patientName, mTxtHeader);

        try {
            // The locale and decimal symbols must exist before getOrigValues parses the stored
            // amounts, which is why they are set before the mItem block.
            refreshActionButton();

            mStandardLocale = new Locale(LOCALE_LANG, LOCALE_COUNTRY);
            mDecimalSymbols = new DecimalFormatSymbols(mStandardLocale);
            mDecimalSymbols.setDecimalSeparator(COMMA);
            mDecimalSymbols.setGroupingSeparator(PERIOD);

            if (!CheckUtils.isNull(mItem)) {

                getOrigValues();
                int drawableResId = R.drawable.clock_blue;
                int swipeButtonColor = getResources().getColor(R.color.colorPrimaryDark);

                // Icon choice: tick when someone already performed the row, cross when it is past
                // its registered time plus the allowed variation (null variation counts as 0),
                // otherwise clock. The red swipe colour is applied only for the Planerade path.
                if (!CheckUtils.isNull(mItem.getPerformedby())) {
                    drawableResId = R.drawable.tick_green;
                } else {
                    boolean isPastDue = SigneringslistaUtils.isPastDue(mItem.getRegisteredDate(),
                            mItem.getRegisteredTime(),
                            CheckUtils.isNull(mItem.getVariationAllowed()) ? 0 : mItem.getVariationAllowed());
                    if (isPastDue) {
                        drawableResId = R.drawable.cross_circle;
                        if (enteredFromPlaneradTab)
                            swipeButtonColor = getResources().getColor(R.color.sign_unsigned_red);
                    }
                }
                mTxtType.setText(mItem.getArbetsuppgifter());

                mImgIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableResId));

                mSwipeButtonRight.setBackgroundColor(swipeButtonColor);

                mTxtDescText.setText(mItem.getBenamning());

                mTxtTimeVariation.setText(
                        getString(R.string.sign_narcadmin_timedeviance,
                        CheckUtils.isNull(mItem.getVariationAllowed()) ? "0" : Integer.toString(mItem.getVariationAllowed())));
                mTxtTime.setText(mItem.getRegisteredTime());
                // Time, allowed variation and status icon are shown only when the screen was
                // opened from Planerade.
                mTxtTimeVariation.setVisibility(mIsFromPlanerade ? View.VISIBLE : View.GONE);
                mTxtTime.setVisibility(mIsFromPlanerade ? View.VISIBLE : View.GONE);
                mImgIcon.setVisibility(mIsFromPlanerade ? View.VISIBLE : View.GONE);

                //Admin group

                if (!CheckUtils.isNull(mNarcoAdminValues)) {
                    mEditStartBalance.setText(mNarcoAdminValues.getIncomingBalance());
                    mEditAmtAdded.setText(mNarcoAdminValues.getAddedAmount());
                    mEditAmtRemoved.setText(mNarcoAdminValues.getWithdrawel());
                    mEditAmtRemaining.setText(mNarcoAdminValues.getOutgoingBalance());
                    mEditNotering.setText(mNarcoAdminValues.getNote());
                }

                // The input filter goes on the added, removed and remaining fields, while the
                // start balance field keeps its default filters.
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = commaPeriodFilter;
                mEditAmtAdded.setFilters(filterArray);
                mEditAmtRemoved.setFilters(filterArray);
                mEditAmtRemaining.setFilters(filterArray);

            }

            mEditAmtAdded.setSelectAllOnFocus(true);
            mEditAmtRemoved.setSelectAllOnFocus(true);
            mEditAmtRemaining.setSelectAllOnFocus(true);

            List<String> avvikelseStr = new ArrayList<String>();

            // A signed row shows only its stored reason, falling back to the placeholder when none
            // was stored, so the spinner offers no real choice.
            if (isAdminSigned) {
                avvikelseStr.add(CheckUtils.isNull(mNarcoAdminValues.getAvvikelseName()) ? getString(R.string.sign_choose_reason) : mNarcoAdminValues.getAvvikelseName());
            } else {

                avvikelseStr.add(getString(R.string.sign_choose_reason));

                // Only narcotics deviations are listed. Outside Planerade any name matching
                // ej_given ignoring case is skipped.
                for (AvvikelseList avvikelseItem : mAvvikelseList) {
                    if (avvikelseItem.getIsNarcotics()) {
                        if (mIsFromPlanerade) {
                            avvikelseStr.add(avvikelseItem.getAvvikelseNamn());
                        } else {
                            if (!avvikelseItem.getAvvikelseNamn().equalsIgnoreCase(getString(R.string.ej_given))) {
                                avvikelseStr.add(avvikelseItem.getAvvikelseNamn());
                            }

                        }

                    }
                }
                // List.remove drops the first exact, case-sensitive match of ej_given, so on the
                // Planerade path that entry is removed too when its spelling matches exactly. The
                // placeholder stays at position 0, so position 0 means no reason chosen.
                avvikelseStr.remove(getString(R.string.ej_given));
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, avvikelseStr);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinnerReason.setAdapter(arrayAdapter);

            // Both buttons are configured here, and isAdminSigned picks which one is visible.
            // enableSaveButton then sets the initial enabled state from the loaded values.
            initSigningButton();
            initUnsigningButton();
            enableSaveButton();

            List<EditText> editTexts = new ArrayList<EditText>();
            editTexts.add(mEditAmtAdded);
            editTexts.add(mEditAmtRemoved);
            editTexts.add(mEditAmtRemaining);
            // Only these three amount fields use the custom keyboard, and the start balance and
            // note fields are not handed to it.
            mKeyboardMgr.initialize(getActivity(), mFragView, editTexts);

            // A row signed by admin or already performed by someone opens read-only.
            if (isAdminSigned || !CheckUtils.isNull(mItem.getPerformedby())) {
                disableScreen();
            }

        } catch (Exception e) {
            // Any exception while building the screen shows the connection message, and dismissing
            // it closes the screen via onBackPressed.
            ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getActivity() != null) Utils.hideVirtualKeyboard(getActivity());
                            onBackPressed();
                        }
                    });
        }

        return mFragView;
    }


    /**
     * Locks the inputs after signing; it is called from onCreateView for already signed rows and
     * after a successful save. The spinner is dimmed to 0.8 alpha as well as disabled.
     */
    private void disableScreen() {
        ViewUtils.setViewEnabled(mEditNotering, false);
        ViewUtils.setViewEnabled(mSpinnerReason, false, 0.8f);
        ViewUtils.setViewEnabled(mEditAmtRemaining, false);
        ViewUtils.setViewEnabled(mEditAmtRemoved, false);
        ViewUtils.setViewEnabled(mEditStartBalance, false);
    }

    @Override
    public void onBackPressed() {
        // Back is first offered to the custom keyboard manager, and when it consumes the press the
        // screen stays. A save in progress then blocks leaving with a toast.
        if (mKeyboardMgr.onBackPressed()) return;
        if(mIsApiOngoing){
            showToast(getString(R.string.please_wait_while_we_are_processing_your_request));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.getLocalBroadcastMananger().unregisterReceiver(popCurrentFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        mKeyboardMgr.handleOnResume();
        LogInApp.info("screenName", TAG);
    }

    /**
     * Re-reads all four amount fields (empty counts as 0) and shows the difference, then
     * re-evaluates the save button. Example: start 10, added 5, removed 3, remaining 11 gives
     * (3+11)-(10+5) = -1, shown with the Swedish locale as "-1,00".
     */
    protected void onTextChanged(CharSequence charSequence) {

        mCurrAmtStart = SigneringslistaUtils.handleEmptyFloat(mEditStartBalance);
        mCurrAmtAdded = SigneringslistaUtils.handleEmptyFloat(mEditAmtAdded);
        mCurrAmtRemoved = SigneringslistaUtils.handleEmptyFloat(mEditAmtRemoved);
        mCurrAmtRemaining = SigneringslistaUtils.handleEmptyFloat(mEditAmtRemaining);

        float diffAmt = (mCurrAmtRemoved + mCurrAmtRemaining) - (mCurrAmtStart + mCurrAmtAdded);
        mTxtAmtDiff.setText(getString(R.string.sign_narcadmin_diff, String.format(mStandardLocale, DIFF_NUMBER_FORMAT, diffAmt)));

        enableSaveButton();
    }

    /**
     * Returning "" drops the whole inserted text, and null accepts it unchanged. Fullness is
     * judged by the existing text's length alone, so a field holding four characters still accepts
     * one more insertion, reaching five.
     */
    private final InputFilter commaPeriodFilter = (source, start, end, dest, dstart, dend) -> {
        // Rejects input once the field is full or when a second comma or period is typed
        for (int i = start; i < end; i++) {
            if (dest.length() >= MAX_NUMERIC_CHARS) {
                return "";
            }
            if (source.charAt(i) == COMMA) {
                if (dest.toString().indexOf(COMMA) > -1) {
                    return "";
                }
            }
            if (source.charAt(i) == PERIOD) {
                if (dest.toString().indexOf(PERIOD) > -1) {
                    return "";
                }
            }
        }
        return null;
    };

    @OnTouch({R.id.editAmtAdded, R.id.editAmtRemoved, R.id.editAmtRemaining})
    public boolean onEditTouch(View view) {
        mKeyboardMgr.openKeyboard(view);
        // Returning false lets the EditText handle the touch as usual after the custom keyboard is
        // opened.
        return false;
    }

    @OnFocusChange({R.id.editAmtAdded, R.id.editAmtRemoved, R.id.editAmtRemaining})
    void onEditFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            mKeyboardMgr.openKeyboard(view);
        else
            mKeyboardMgr.closeKeyboard();
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View v) {
        onBackPressed();
    }

    @OnClick(R.id.img_header_actionbtn)
    public void navigatetoAdminScreen(View v) {
        AddNarcoticsAdminFrag addNarcoticsAdminFrag =
                                    AddNarcoticsAdminFrag.newInstance(mRegisteredDate, 0,
                                                                        mItem, mAvvikelseList, mIsFromPlanerade, mOrgEnhetId);
        final String patientName = getArguments().getString("personName");
        Bundle args = new Bundle();
        args.putString("personName", patientName);
        addNarcoticsAdminFrag.setArguments(args);
        mFragmentNavigation.pushFragment(addNarcoticsAdminFrag);
    }

    @OnTouch(R.id.spinnerReason)
    public boolean onSpinnerTouch(View v) {
        // Both the system keyboard and the custom keyboard are closed before the spinner opens;
        // returning false keeps the spinner's own touch handling.
        Utils.hideVirtualKeyboard(getActivity());
        mKeyboardMgr.closeKeyboard();
        return false;
    }

    private void getOrigValues() {

        // Parses the stored strings with the comma-decimal symbols. A null admin-values object or
        // a null or unparsable amount ends the block early; amounts parsed before that keep their
        // values, and the current amounts are not copied, staying 0.
        DecimalFormat formatter = new DecimalFormat("#.#", mDecimalSymbols);
        try {
            mNarcoAdminValues = mItem.getNarcoValues().getNarcoAdminValues();
            mOrigAmtStart = formatter.parse(mNarcoAdminValues.getIncomingBalance()).floatValue();
            mOrigAmtAdded = formatter.parse(mNarcoAdminValues.getAddedAmount()).floatValue();
            mOrigAmtRemoved = formatter.parse(mNarcoAdminValues.getWithdrawel()).floatValue();
            mOrigAmtRemaining = formatter.parse(mNarcoAdminValues.getOutgoingBalance()).floatValue();

            // Starting current equal to original means the save button begins disabled unless a
            // reason is chosen.
            mCurrAmtStart = mOrigAmtStart;
            mCurrAmtAdded = mOrigAmtAdded;
            mCurrAmtRemoved = mOrigAmtRemoved;
            mCurrAmtRemaining = mOrigAmtRemaining;

        } catch (ParseException | NumberFormatException | NullPointerException e) {
            // Values that could not be read keep their defaults
        }
    }

    private void enableSaveButton() {

        // For a signed row the button state is left as it is, since the signing button is hidden
        // then.
        if (isAdminSigned) return;

        // Enabled when any amount differs from its loaded value or a real reason (position above
        // 0) is selected. Float.compare is exact, so 2.5 against 2.50 counts as unchanged but any
        // rounding difference counts as a change.
        boolean isEnabled = Float.compare(mOrigAmtStart, mCurrAmtStart) != 0 ||
                            Float.compare(mOrigAmtAdded, mCurrAmtAdded) != 0 ||
                            Float.compare(mOrigAmtRemoved, mCurrAmtRemoved) != 0 ||
                            Float.compare(mOrigAmtRemaining, mCurrAmtRemaining) != 0 ||
                            mSpinnerReason.getSelectedItemPosition() > 0;
        ViewUtils.setViewEnabled(mSwipeButtonRight, isEnabled);
    }

    private void saveAdminDetails() {

        // In demo mode nothing is sent: no loader, no flag change and no swipe button reset.
        if (TreservaApplication.isDemoMode()) {
            return;
        }

        mLoader.setVisibility(View.VISIBLE);
        // Runs on the API response. The success branch updates the shared mItem and broadcasts its
        // action ID so other screens can refresh, then swaps the right button for the signed left
        // button.
        ApiListener apiListener = new ApiListener<SaveNarcoticsDetailsAdminResponse>(getActivity()) {

            @Override
            public void onApiSuccessResponse(SaveNarcoticsDetailsAdminResponse response) {
                try {

                    mItem.setSignedBy(response.getUpdatedBy());
                    mItem.getNarcoValues().setNarcoticsSigned(1);

                    Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.itemsigned", mItem.getActionID());

                    mLoader.setVisibility(View.INVISIBLE);
                    mSwipeButtonRight.setVisibility(View.GONE);
                    mSwipeButtonLeft.setVisibility(View.VISIBLE);
                    // The "0001-01-01" date is turned into an empty string before formatting, so
                    // it does not appear as a real signing date on the button.
                    String date = response.getUpdatedDate().equalsIgnoreCase(VID_BEHOV_DATE) ? "" : response.getUpdatedDate();
                    String updatedDate = DateTimeUtils.getStringFromDateTime(date);
                    mSwipeButtonLeft.setText(getString(R.string.sign_admin_signed_button_text, updatedDate, response.getUpdatedBy()));
                    disableScreen();
                    refreshActionButton();
                    mIsApiOngoing = false;
                } catch (Exception e) {
                    Log.d(TAG,"onApiSuccessResponse: ", e);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                try {
                    // Failure hides the loader and resets the swipe button so the user can swipe
                    // again, and clears the in-flight flag.
                    mLoader.setVisibility(View.INVISIBLE);
                    ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection));
                    mSwipeButtonRight.resetOriginalState();
                    mIsApiOngoing = false;
                } catch (Exception e) {
                    Log.d(TAG,"onApiErrorResponse: ", e);
                }
            }
        };

        // These parsed amounts feed only the difference; the entity's own amount fields come from
        // handleEmptyFloat.
        DecimalFormat formatter = new DecimalFormat("#.#", mDecimalSymbols);
        float prevBal = 0, addedAmt = 0, withdrawalAmt = 0, remBal = 0;
        try {
            prevBal = parseAmount(formatter, mEditStartBalance);
            addedAmt = parseAmount(formatter, mEditAmtAdded);
            withdrawalAmt = parseAmount(formatter, mEditAmtRemoved);
            remBal = parseAmount(formatter, mEditAmtRemaining);
        } catch (ParseException e) {
            // Amounts after the first unparsable one stay 0
        }

        float diffAmt = (withdrawalAmt + remBal) - (prevBal + addedAmt);
        String selectedReason = "";
        // The spinner shows names but the server gets an ID. The name is matched ignoring case
        // against the deviation list and the last match wins; with no match, or with the
        // placeholder selected, an empty string is sent.
        if (mSpinnerReason.getSelectedItemPosition() > 0) {

            selectedReason = mSpinnerReason.getSelectedItem().toString();
            String anmarkningId = "";
            for (AvvikelseList avvikelse : mAvvikelseList) {
                if (avvikelse.getAvvikelseNamn().equalsIgnoreCase(selectedReason)) {
                    anmarkningId = avvikelse.getAvvikelseID();
                }
            }
            selectedReason = anmarkningId;
        }

        HashMap<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        SaveNarcoticsEntities narcoEntity = new SaveNarcoticsEntities();
        narcoEntity.setActionId(mItem.getActionID());
        narcoEntity.setSigningslistrowId(mItem.getSigningRowID());
        narcoEntity.setSaldo(SigneringslistaUtils.handleEmptyFloat(mEditStartBalance));

        narcoEntity.setUttag(SigneringslistaUtils.handleEmptyFloat(mEditAmtRemoved));
        // Added amount and its signing flag are sent as fixed values, and the added field's text
        // is not sent here.
        narcoEntity.setTillford(0.0F);
        narcoEntity.setBehallning(SigneringslistaUtils.handleEmptyFloat(mEditAmtRemaining));
        // The difference is rounded to two decimals with the Swedish locale, then the comma is
        // turned back into a period before parsing. Example: -1.004 formats as "-1,00", becomes
        // "-1.00", and is sent as -1.0.
        String differance = String.format(mStandardLocale, DIFF_NUMBER_FORMAT, diffAmt).replace(",", ".");
        narcoEntity.setDifference(SigneringslistaUtils.handleEmptyFloat(differance));
        narcoEntity.setNote(mEditNotering.getText().toString());
        narcoEntity.setAnmarkningid(selectedReason);
        narcoEntity.setTillFordSign(false);
        narcoEntity.setNarcoticsSign(true);
        // Vidbehov is the inverse of the Planerade flag. On the Planerade path a fixed GUID
        // constant is sent in place of mOrgEnhetId.
        narcoEntity.setVidbehov(!mIsFromPlanerade);
        narcoEntity.setOrgEnhetId(mIsFromPlanerade? "00000000-0000-0000-0000-000000000000":mOrgEnhetId);
        final String jsonMyObject = gson.toJson(narcoEntity);
        params.put("narcoEntity", jsonMyObject);

        ApiSaveNarcoticAdminDetails api = new ApiSaveNarcoticAdminDetails(params, apiListener);
        api.execute();
        mIsApiOngoing = true;
    }

    /**
     * An empty field counts as 0. Otherwise the text is parsed with the given formatter and a
     * ParseException reaches the caller.
     */
    private float parseAmount(DecimalFormat formatter, EditText edit) throws ParseException {
        String text = edit.getText().toString();
        return text.isEmpty() ? 0 : formatter.parse(text).floatValue();
    }

    private void refreshActionButton() {
        // The header icon shows a tick when the row's signed quantity is non-zero, otherwise the
        // add icon.
        boolean isQuantitySigned = !CheckUtils.isNull(mItem) && mItem.getNarcoValues().getQuantitySigned() != 0;
        int drawableResId = isQuantitySigned ? R.drawable.tickmark_narcotic: R.drawable.add_narcotic;
        mImgHeaderActionbtn.setImageResource(drawableResId);
        // Since the two entry flags are opposites, the header button is visible only when opened
        // from Planerade with the ADMIN_NEW_BUTTON feature off.
        int visibility = enteredFromVidbehovTab || !enteredFromPlaneradTab || Features.isFeatureEnabled(Features.Names.ADMIN_NEW_BUTTON) ? View.GONE: View.VISIBLE;
        if(visibility == View.VISIBLE) {
            ViewUtils.makeViewVisible(mImgHeaderActionbtn);
        }else{
            ViewUtils.makeViewGone(mImgHeaderActionbtn);
        }
    }

    private void initSigningButton() {
        SwipeButtonCustomItems mSwipeButtonCustomItems = new SwipeButtonCustomItems() {
            /**
             * Call method on confirmation of swipe
             */
            @Override
            public void onSwipeConfirm() {
                // An unchanged remaining amount (exact float equality with the loaded value) asks
                // for confirmation first. Yes sends the data, and No restores the button text and
                // colour so the user can swipe again.
                if (mOrigAmtRemaining == mCurrAmtRemaining) {
                    AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
                    alertDialog.setMessage(R.string.msg_confirm_without_withdrawals);
                    alertDialog.setPositiveButton(getString(R.string.yes),
                            (dialog, which) -> {
                                dialog.cancel();
                                sendDataToServer(getContext(), mItem);
                            });
                    alertDialog.setNegativeButton(getString(R.string.no), (dialog, which) -> {
                        // Button text is the registered date, blank for the "0001-01-01" date or
                        // when opened from vidbehov.
                        String swipeText = mItem.getRegisteredDate().equalsIgnoreCase(VID_BEHOV_DATE) ? "" : mItem.getRegisteredDate();
                        swipeText = enteredFromVidbehovTab ? "" : swipeText;
                        mSwipeButtonRight.setText(
                                getString(R.string.sign_unsigned_button_text,
                                        swipeText,
                                        getString(R.string.sign_swipe_to_sign)));
                        int defaultColor = getResources().getColor(R.color.colorPrimaryDark);
                        // Red only from Planerade when the row is past its registered time plus
                        // allowed variation, otherwise the primary dark colour.
                        int swipeButtonColor = ((enteredFromPlaneradTab)
                                && SigneringslistaUtils.isPastDue(
                                mItem.getRegisteredDate(),
                                mItem.getRegisteredTime(),
                                CheckUtils.isNull(mItem.getVariationAllowed()) ? 0 : mItem.getVariationAllowed()))
                                ? getResources().getColor(R.color.sign_unsigned_red)
                                : defaultColor;
                        mSwipeButtonRight.setBackgroundColor(swipeButtonColor);
                        dialog.cancel();
                    });

                    FlagSecureHelper.markDialogAsSecure(alertDialog.show());
                }
                else {
                    sendDataToServer(getContext(), mItem);
                }
            }

            @Override
            public void onSwipeCancel() {
                // Cancel restores the same text and colour as the initial setup before handing
                // over to the base behaviour.
                String swipeText = mItem.getRegisteredDate().equalsIgnoreCase(VID_BEHOV_DATE) ? "" : mItem.getRegisteredDate();
                swipeText = enteredFromVidbehovTab ? "" : swipeText;
                mSwipeButtonRight.setText(
                        getString(R.string.sign_unsigned_button_text,
                                swipeText,
                                getString(R.string.sign_swipe_to_sign)));
                int defaultColor = getResources().getColor(R.color.colorPrimaryDark);
                int swipeButtonColor = ((enteredFromPlaneradTab)
                        && SigneringslistaUtils.isPastDue(
                        mItem.getRegisteredDate(),
                        mItem.getRegisteredTime(),
                        CheckUtils.isNull(mItem.getVariationAllowed()) ? 0 : mItem.getVariationAllowed()))
                        ? getResources().getColor(R.color.sign_unsigned_red)
                        : defaultColor;
                mSwipeButtonRight.setBackgroundColor(swipeButtonColor);
                super.onSwipeCancel();
            }

            /**
             * Call method on start of swipe
             */
            @Override
            public void onSwipe() {
            }
        };

        Context mContext = getContext();
        mSwipeButtonCustomItems
                .setButtonPressText(mContext.getString(R.string.sign_swipe_to_sign))
                .setGradientColor1(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                .setGradientColor2(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                .setGradientColor3(ViewUtils.getColor(mContext, R.color.colorPrimary))
                .setPostConfirmationColor(ViewUtils.getColor(mContext, R.color.colorPrimary));

        // This colour replaces the one set in onCreateView, using the same rule, and the button is
        // shown only for unsigned rows.
        if (mSwipeButtonRight != null) {
            mSwipeButtonRight.setSwipeButtonCustomItems(mSwipeButtonCustomItems);
            mSwipeButtonRight.setVisibility(!isAdminSigned ? View.VISIBLE : View.GONE);
            String swipeText = mItem.getRegisteredDate().equalsIgnoreCase(VID_BEHOV_DATE) ? "" : mItem.getRegisteredDate();
            swipeText = enteredFromVidbehovTab ? "" : swipeText;
            mSwipeButtonRight.setText(
                    getString(R.string.sign_unsigned_button_text,
                            swipeText,
                            getString(R.string.sign_swipe_to_sign)));
            int defaultColor = getResources().getColor(R.color.colorPrimaryDark);
            int swipeButtonColor = ((enteredFromPlaneradTab)
                    && SigneringslistaUtils.isPastDue(
                    mItem.getRegisteredDate(),
                    mItem.getRegisteredTime(),
                    CheckUtils.isNull(mItem.getVariationAllowed()) ? 0 : mItem.getVariationAllowed()))
                    ? getResources().getColor(R.color.sign_unsigned_red)
                    : defaultColor;
            mSwipeButtonRight.setBackgroundColor(swipeButtonColor);
        }
    }

    /**
     * Display-only button for signed rows: every callback is empty and it is disabled. Its text
     * comes from the stored admin values and is left unset when there are none or they have no
     * created date.
     */
    private void initUnsigningButton() {
        SwipeButtonCustomItems mSwipeButtonCustomItems = new SwipeButtonCustomItems() {
            @Override
            public void onSwipeConfirm() {
            }

            @Override
            public void onSwipe() {
            }

            @Override
            public void onSwipeCancel() {
            }
        };

        Context mContext = getContext();
        mSwipeButtonCustomItems
                .setGradientColor1(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                .setGradientColor2(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                .setGradientColor3(ViewUtils.getColor(mContext, R.color.sign_signed_green))
                .setPostConfirmationColor(ViewUtils.getColor(mContext, R.color.sign_signed_green));

        if (mSwipeButtonLeft != null) {
            mSwipeButtonLeft.setSwipeButtonCustomItems(mSwipeButtonCustomItems);
            // Text is set only when admin values with a created date exist, and the "0001-01-01"
            // date is blanked before formatting.
            if (!CheckUtils.isNull(mItem.getNarcoValues().getNarcoAdminValues())
                    && !CheckUtils.isNull(mItem.getNarcoValues().getNarcoAdminValues().getCreatedDate())) {
                String date = mItem.getNarcoValues().getNarcoAdminValues().getCreatedDate().equalsIgnoreCase(VID_BEHOV_DATE) ? "" : mItem.getNarcoValues().getNarcoAdminValues().getCreatedDate();
                String updatedDate = DateTimeUtils.getStringFromDateTime(date);
                String updatedBy = mItem.getNarcoValues().getNarcoAdminValues().getCreatedBy();
                mSwipeButtonLeft.setText(getString(R.string.sign_admin_signed_button_text, updatedDate, updatedBy));
            }
            // Visible exactly when the signing button is hidden, and disabled so the swipe does
            // nothing.
            mSwipeButtonLeft.setVisibility(isAdminSigned ? View.VISIBLE : View.GONE);
            mSwipeButtonLeft.setEnabled(false);
        }
    }

    private void sendDataToServer(Context mContext, final SigneringsListItem signeringsListItemTemp) {
            // Only Planerade rows are checked for being too early. In that case an OK/cancel
            // dialog names the registered day and time; OK saves and cancel does nothing further,
            // leaving the swipe button as it was.
            boolean isEarlyForSigning=mIsFromPlanerade&& SigneringslistaUtils.isEarlyForSigning(mItem,true);
            if (isEarlyForSigning) {
                ViewUtils.displayMessageWithOkCancel(
                        mContext,
                        mContext.getString(R.string.future_date_alert)
                                + " "
                                + DateTimeUtils.getDayByStringDate(signeringsListItemTemp.getRegisteredDate())
                                + " "
                                + signeringsListItemTemp.getRegisteredTime()
                                + ".",
                        mContext.getString(R.string.OK),
                        mContext.getString(R.string.cancel),
                        (dialog, which) -> saveAdminDetails(),
                        (dialog, which) -> {
                });
            }else {
                saveAdminDetails();
            }
    }


    public void spinnerItemSelected(Spinner spinner, int selectedIndex) {
    }


}
