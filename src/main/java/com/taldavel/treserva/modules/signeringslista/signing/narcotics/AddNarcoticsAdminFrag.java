/*
 * Screen for entering an added amount against an item's balance and signing it, then sending the
 * values to the server. newInstance keeps the item, the deviation reasons, the date, the planned
 * flag and the unit id in static fields. onCreateView reads those fields to fill the balance
 * inputs, build the reason spinner and set up two swipe buttons: the right one signs, and the left
 * one shows who signed and when. onTextChanged and spinnerItemSelected recompute state and call
 * enableSaveButton, which decides whether signing is allowed. Confirming the right swipe runs
 * saveAdminDetails, which sends the inputs as JSON; on success it broadcasts the signed item,
 * swaps the buttons and leaves after the user dismisses a message.
 */
package com.taldavel.treserva.modules.signeringslista.signing.narcotics;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTouch;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.model.signerinslista.SaveNarcoticsEntities;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.signeringslista.api.ApiSaveNarcoticAdminDetails;
import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.AvvikelseList;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.NarcoTillFordValues;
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
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddNarcoticsAdminFrag extends BaseFragment {

    /**
     * Used only as the screen name logged in onResume.
     */
    private final String TAG = AddNarcoticsAdminFrag.class.getSimpleName();
    /**
     * initSpinner removes this exact, case-sensitive string by value, so a reason with this name
     * never appears in the spinner.
     */
    public static final String EJ_GIVEN = "Ej given";
    /**
     * Date value that means "no date"; initUnsigningButton compares against it case-insensitively
     * and shows an empty date instead.
     */
    private static final String VID_BEHOV_DATE = "0001-01-01";

    @BindView(R.id.txt_header)
    TextView mTxtHeader;
    @BindView(R.id.txt_selected_date)
    TextView mSelectedDateText;
    @BindView(R.id.txtAmtDiff)
    TextView mTxtAmtDiff;
    @BindView(R.id.editAmtAdded)
    TextInputEditText mEditAmtAdded;
    @BindView(R.id.editStartBalance)
    TextInputEditText mEditStartBalance;
    @BindView(R.id.editAmtRemaining)
    TextInputEditText mEditAmtRemaining;
    @BindView(R.id.editNotering)
    TextInputEditText mEditNotering;
    @BindView(R.id.spinnerReason)
    Spinner mSpinnerReason;
    @BindView(R.id.progress_loader)
    LinearLayout mLoader;
    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    @BindView(R.id.img_header_actionbtn)
    ImageView mImgHeaderActionbtn;
    @BindView(R.id.scroll_body)
    ScrollView mScrollBody;
    @BindView(R.id.swipe_button_left)
    SwipeButtonLeft mSwipeButtonLeft;
    @BindView(R.id.swipe_button_right)
    SwipeButtonRight mSwipeButtonRight;

    /**
     * Inflated once and kept, so later onCreateView calls return the same view and skip binding
     * and all setup.
     */
    private View mFragView;
    /**
     * These static fields are written by newInstance and shared by every instance of this class,
     * so a newer newInstance call changes what an existing fragment reads. They must be set before
     * onCreateView runs.
     */
    private static SigneringsListItem mItem;
    private static List<AvvikelseList> mAvvikelseList;
    private static boolean mIsFromPlanerade;

    private final CustomKeyboardManager mKeyboardMgr = new CustomKeyboardManager();
    /**
     * Computed once in onCreateView from mItem; either flag being true, or a non-null performer,
     * makes enableSaveButton lock the inputs.
     */
    private boolean isAdminSigned = false;
    boolean mIsQuantitySigned;
    private static String mRegisteredDate;
    private static String mOrgEnhetId;
    private static final char COMMA = ',';
    private static final char PERIOD = '.';
    /**
     * Limit checked by commaPeriodFilter against the text already in the field, not against the
     * text after the insertion.
     */
    private static final int MAX_NUMERIC_CHARS = 5;

    /**
     * Only the instance number goes into the arguments Bundle; every other parameter is stored in
     * the static fields and is not part of the saved arguments.
     */
    public static AddNarcoticsAdminFrag newInstance(String today, int instance, SigneringsListItem item, final List<AvvikelseList> avvikelseList, boolean isFromPlanerade, String orgEnhetId) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);

        AddNarcoticsAdminFrag fragment = new AddNarcoticsAdminFrag();
        fragment.setArguments(args);

        mItem = item;
        mAvvikelseList = avvikelseList;
        mRegisteredDate = today;
        mIsFromPlanerade = isFromPlanerade;
        mOrgEnhetId = orgEnhetId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the kept view leaves the fields as the user last edited them instead of
        // refilling them from mItem.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_add_sign_narcotics_admin, container, false);
        ButterKnife.bind(this, mFragView);

        isAdminSigned = SigneringslistaUtils.isAdminSigned(mItem);
        mIsQuantitySigned = SigneringslistaUtils.isQuantitySigned(mItem);

        // newInstance does not put "personName" into the arguments, so the caller has to add it
        // before the view is created.
        final String personName = getArguments().getString("personName");
        SkyddadUtils.maskIfSkyddadPersonName(BrukareInfo.getInstance().ismIsSigneringslistaSkyddadPerson(),personName,mTxtHeader);
        ViewUtils.makeViewGone(mImgHeaderActionbtn);
        mSelectedDateText.setText(mRegisteredDate);
        ViewUtils.setCalligraphyFont(getContext(), mSelectedDateText, ViewUtils.FontStyle.MEDIUM_FONT);

        // Prefills the inputs from the item's stored delivery values.
        NarcoTillFordValues tillFordValues = mItem.getNarcoValues().getNarcoTillFordValues();
        mEditStartBalance.setText(tillFordValues.getIncomingBalance());
        mEditAmtAdded.setText(tillFordValues.getAddedAmount());
        mEditAmtRemaining.setText(tillFordValues.getOutgoingBalance());
        mEditNotering.setText(tillFordValues.getNote());

        // The button turns red when isPastDue reports the item overdue, and a null allowed
        // variation is passed as 0. initSigningButton and its onSwipeCancel repeat the same
        // calculation.
        int viewColor =  getResources().getColor(R.color.colorPrimaryDark);
        if (SigneringslistaUtils.isPastDue(mItem.getRegisteredDate(), mItem.getRegisteredTime(),
                CheckUtils.isNull(mItem.getVariationAllowed()) ? 0 : mItem.getVariationAllowed())) {
            viewColor = getResources().getColor(R.color.sign_unsigned_red);
        }
        mSwipeButtonRight.setBackgroundColor(viewColor);

        // Order matters: the two button setups set visibility first, initAlreadySignedCheck then
        // sets enabled states, and enableSaveButton runs last, so its decision about the sign
        // button and the inputs wins.
        initSpinner();
        initSigningButton();
        initUnsigningButton();
        initAlreadySignedCheck();
        enableSaveButton();

        List<EditText> editTexts = new ArrayList<>();
        editTexts.add(mEditAmtAdded);
        editTexts.add(mEditAmtRemaining);
        // Only the added and remaining amounts use the custom keyboard; the start balance and the
        // note do not.
        mKeyboardMgr.initialize(getActivity(), mFragView, editTexts);

        // Fifty milliseconds later the sign button is disabled whatever enableSaveButton decided
        // above. It becomes enabled again only through a later enableSaveButton call, such as one
        // from onTextChanged or spinnerItemSelected.
        new Handler().postDelayed(() -> ViewUtils.setViewEnabled(mSwipeButtonRight, false), 50);

        // setFilters replaces any filters these fields already had with the single comma and
        // period filter.
        mEditAmtAdded.setFilters(new InputFilter[]{commaPeriodFilter});
        mEditAmtRemaining.setFilters(new InputFilter[]{commaPeriodFilter});

        return mFragView;
    }

    private void initSpinner() {

        List<String> spinnerList = new ArrayList<>();

        // When unsigned, index 0 is the prompt, followed only by reasons flagged as narcotics.
        // saveAdminDetails treats position 0 as "no reason chosen".
        if (!mIsQuantitySigned) {
            spinnerList.add(getString(R.string.sign_choose_reason));
            for (AvvikelseList item : mAvvikelseList) {
                if (item.getIsNarcotics()) {
                    spinnerList.add(item.getAvvikelseNamn());
                }
            }
        } else {
            // When already signed, the only entry is the stored reason, or the prompt if none is
            // stored; initAlreadySignedCheck then disables the spinner.
            String selectedReasonValue = mItem.getNarcoValues().getNarcoTillFordValues().getAvvikelseName();
            if (CheckUtils.isNull(selectedReasonValue)) {
                selectedReasonValue = getString(R.string.sign_choose_reason);
            }
            spinnerList.add(selectedReasonValue);
        }

        // the "Ej given" reason is never offered for narcotic items
        spinnerList.remove(EJ_GIVEN);

        // The adapter wraps spinnerList, so the order built above is the order of the positions
        // read in saveAdminDetails.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, spinnerList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerReason.setAdapter(dataAdapter);
    }

    private void enableSaveButton() {

        // Signing is allowed only when nothing is signed yet, no performer is set and the added
        // amount is above zero; an added amount of 0 leaves the button disabled. In every other
        // case the inputs are locked, and the swipe button's state is left as it was.
        if (!isAdminSigned && !mIsQuantitySigned && CheckUtils.isNull(mItem.getPerformedby())) {
            ViewUtils.setViewEnabled(mSwipeButtonRight, SigneringslistaUtils.handleEmptyFloat(mEditAmtAdded) > 0);
        } else {
            disableScreenItems();
        }
    }

    @OnTouch({R.id.editAmtAdded, R.id.editAmtRemaining})
    public boolean onEditTouch(View v) {
        // Returning false lets the default touch handling, such as focus and cursor placement,
        // still run after the custom keyboard opens.
        mKeyboardMgr.openKeyboard(v);
        return false;
    }

    @OnFocusChange({R.id.editAmtAdded, R.id.editAmtRemaining})
    void onEditFocusChange(View view, boolean hasFocus) {
        // Moving focus between the two amount fields reopens the keyboard for the new field, and
        // leaving them closes it.
        if (hasFocus) {
            mKeyboardMgr.openKeyboard(view);
        } else {
            mKeyboardMgr.closeKeyboard();
        }
    }

    @OnTouch(R.id.spinnerReason)
    public boolean onSpinnerTouch(View v) {
        // Hides both the system keyboard and the custom keyboard before the dropdown opens;
        // returning false lets the spinner still handle the touch.
        Utils.hideVirtualKeyboard(getActivity());
        mKeyboardMgr.closeKeyboard();
        return false;
    }

    /**
     * The position is unused; any selection simply re-runs the enable check.
     */
    public void spinnerItemSelected(Spinner spinner, int position) {
        enableSaveButton();
    }

    private void initAlreadySignedCheck() {

        // A signed quantity locks every input and both buttons. When nothing is signed, all of
        // them are enabled here, and enableSaveButton then narrows that.
        ViewUtils.setViewEnabled(mSpinnerReason, !mIsQuantitySigned, 1.0f);
        ViewUtils.setViewEnabled(mSwipeButtonRight, !mIsQuantitySigned, 1.0f);
        ViewUtils.setViewEnabled(mSwipeButtonLeft, !mIsQuantitySigned, 1.0f);
        ViewUtils.setViewEnabled(mEditNotering, !mIsQuantitySigned, 1.0f);
        ViewUtils.setViewEnabled(mEditAmtRemaining, !mIsQuantitySigned, 1.0f);
        ViewUtils.setViewEnabled(mEditAmtAdded, !mIsQuantitySigned, 1.0f);
        ViewUtils.setViewEnabled(mEditStartBalance, !mIsQuantitySigned, 1.0f);
    }

    private void initUnsigningButton() {
        // The left button is display only: its callbacks do nothing, and the button is disabled
        // below.
        SwipeButtonCustomItems customItems = new SwipeButtonCustomItems() {
            @Override
            public void onSwipe() {

            }

            @Override
            public void onSwipeConfirm() {

            }

            @Override
            public void onSwipeCancel() {
            }
        };

        Context context = getContext();
        customItems.setGradientColor1(ViewUtils.getColor(context, R.color.sign_swipe_color_sign)).setGradientColor2(ViewUtils.getColor(context, R.color.sign_swipe_color_sign))
                .setGradientColor2Width(60).setGradientColor3(ViewUtils.getColor(context, R.color.sign_signed_green))
                .setPostConfirmationColor(ViewUtils.getColor(context, R.color.sign_signed_green));

        if (mSwipeButtonLeft != null) {

            // The caption date falls back from the admin created date to the item's updated date,
            // and a null date or VID_BEHOV_DATE becomes empty. For example, a null created date
            // with an updated date of "0001-01-01" shows no date at all.
            String createdDate = mItem.getNarcoValues().getNarcoAdminValues().getCreatedDate();
            if (CheckUtils.isNull(createdDate)) {
                createdDate = mItem.getUpdatedDate(); // fall back to the item's updated date
            }

            if (CheckUtils.isNull(createdDate) || createdDate.equalsIgnoreCase(VID_BEHOV_DATE)) {
                createdDate = "";
            }

            // The signer name falls back the same way, from the admin creator to the item's last
            // updater.
            String createdBy = mItem.getNarcoValues().getNarcoAdminValues().getCreatedBy();
            if (CheckUtils.isNull(createdBy)) {
                createdBy = mItem.getUpdatedBy(); // fall back to the item's updated by
            }

            mSwipeButtonLeft.setSwipeButtonCustomItems(customItems);
            mSwipeButtonLeft.setText(getString(R.string.sign_signed_button_text, createdDate, createdBy));

            // The left button is shown only when the signed quantity is nonzero, and the sign
            // button below uses the opposite test, so exactly one of the two is visible.
            int quantitySigned = mItem.getNarcoValues().getQuantitySigned().intValue();
            mSwipeButtonLeft.setVisibility((quantitySigned == 0) ? View.GONE : View.VISIBLE);
            mSwipeButtonLeft.setEnabled(false);
        }
    }

    private void initSigningButton() {
        SwipeButtonCustomItems customItems = new SwipeButtonCustomItems() {
            @Override
            public void onSwipeConfirm() {
                // After a confirmed swipe, the button stays confirmed until a successful save
                // hides it or an error resets it.
                saveAdminDetails();
            }

            @Override
            public void onSwipeCancel() {

                // Reapplies the unsigned caption, with the "0001-01-01" date blanked, and the
                // overdue colour before the base cancel handling runs.
                String registeredDate = mItem.getRegisteredDate();
                if (registeredDate.equalsIgnoreCase("0001-01-01")) {
                    registeredDate = ""; // placeholder date is shown as empty
                }
                mSwipeButtonRight.setText(getString(R.string.sign_unsigned_button_text, registeredDate, getString(R.string.sign_swipe_to_sign)));

                int viewColor =  getResources().getColor(R.color.colorPrimaryDark);
                if (SigneringslistaUtils.isPastDue(mItem.getRegisteredDate(), mItem.getRegisteredTime(),
                        CheckUtils.isNull(mItem.getVariationAllowed()) ? 0 : mItem.getVariationAllowed())) {
                    viewColor = getResources().getColor(R.color.sign_unsigned_red);
                }
                mSwipeButtonRight.setBackgroundColor(viewColor);

                super.onSwipeCancel();
            }

            @Override
            public void onSwipe() {

            }
        };

        Context context = getContext();
        // The press text and colours apply only to the sign button; the left button gets its own
        // gradient in initUnsigningButton.
        customItems.setButtonPressText(context.getString(R.string.sign_swipe_to_sign))
                .setGradientColor1(ViewUtils.getColor(context, R.color.sign_swipe_color_sign))
                .setGradientColor2(ViewUtils.getColor(context, R.color.sign_swipe_color_sign))
                .setGradientColor3(ViewUtils.getColor(context, R.color.colorPrimary))
                .setPostConfirmationColor(ViewUtils.getColor(context, R.color.colorPrimary));

        if (mSwipeButtonRight != null) {
            mSwipeButtonRight.setSwipeButtonCustomItems(customItems);
            int quantitySigned = mItem.getNarcoValues().getQuantitySigned().intValue();
            mSwipeButtonRight.setVisibility((quantitySigned != 0) ? View.GONE : View.VISIBLE);
            String registeredDate = mItem.getRegisteredDate();
            if (registeredDate.equalsIgnoreCase("0001-01-01")) {
                registeredDate = ""; // placeholder date is shown as empty
            }
            mSwipeButtonRight.setText(getString(R.string.sign_unsigned_button_text, registeredDate, getString(R.string.sign_swipe_to_sign)));

            int viewColor =  getResources().getColor(R.color.colorPrimaryDark);
            if (SigneringslistaUtils.isPastDue(mItem.getRegisteredDate(), mItem.getRegisteredTime(),
                    CheckUtils.isNull(mItem.getVariationAllowed()) ? 0 : mItem.getVariationAllowed())) {
                viewColor = getResources().getColor(R.color.sign_unsigned_red);
            }
            mSwipeButtonRight.setBackgroundColor(viewColor);
        }
    }

    private void saveAdminDetails() {

        // The loader is hidden again in both the success and the error callbacks.
        mLoader.setVisibility(View.VISIBLE);
        ApiListener listener = new ApiListener<SaveNarcoticsDetailsAdminResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(SaveNarcoticsDetailsAdminResponse response) {
                super.onApiSuccessResponse(response);

                // The response can arrive after the fragment has been detached, and calls such as
                // getString would then throw, so nothing further is done.
                if (!isAdded()) {
                    return;
                }

                mLoader.setVisibility(View.INVISIBLE);
                mItem.setSignedBy(response.getUpdatedBy());

                // Announces the signed item by its action id before the buttons are swapped.
                Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.itemsigned", mItem.getActionID());

                mSwipeButtonRight.setVisibility(View.GONE);
                mSwipeButtonLeft.setVisibility(View.VISIBLE);
                String date = response.getUpdatedDate();

                if (date.equalsIgnoreCase("0001-01-01")) {
                    date = ""; // placeholder date is shown as empty
                }
                mSwipeButtonLeft.setText(getString(R.string.sign_signed_button_text, date, response.getUpdatedBy()));

                // Leaving the screen waits until the user dismisses the message; the popfragment
                // broadcast is sent before goBack.
                ViewUtils.displayMessage(getContext(), getString(R.string.new_amount_added),
                        (dialogInterface, i) -> {

                            Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.popfragment");
                            goBack();
                        });
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);

                if (!isAdded()) {
                    return;
                }
                mLoader.setVisibility(View.INVISIBLE);
                ViewUtils.displayMessage(AddNarcoticsAdminFrag.this.getContext(), getString(R.string.check_your_connection));
                // Puts the sign button back into its unconfirmed state so the user can swipe
                // again.
                mSwipeButtonRight.resetOriginalState();
            }
        };

        HashMap<String, String> requestMap = new HashMap<>();
        String avvikelseId = "";
        // Position 0 is the prompt, so it sends an empty id. Names are matched case-insensitively
        // against the full reason list, the last match wins, and no match also leaves the id
        // empty.
        if (mSpinnerReason.getSelectedItemPosition() > 0) {
            final String selectedReason = mSpinnerReason.getSelectedItem().toString();
            for (AvvikelseList item : mAvvikelseList) {
                if (item.getAvvikelseNamn().equalsIgnoreCase(selectedReason)) {
                    avvikelseId = item.getAvvikelseID();
                }
            }
        }

        // The difference is read back from the displayed text written by onTextChanged, with its
        // label removed; for example, "Differens: 2" becomes "2".
        String diff = mTxtAmtDiff.getText().toString();
        diff = diff.replace("Differens:", "");
        diff = diff.trim();

        Gson gson1 = new Gson();
        SaveNarcoticsEntities list = new SaveNarcoticsEntities();
        list.setActionId(mItem.getActionID());
        list.setSigningslistrowId(mItem.getSigningRowID());
        list.setSaldo(SigneringslistaUtils.handleEmptyFloat(mEditStartBalance));
        // The request is marked as an addition: the withdrawal is fixed at 0, tillFordSign is true
        // and narcoticsSign is false.
        list.setUttag(0.0F);
        list.setTillford(SigneringslistaUtils.handleEmptyFloat(mEditAmtAdded));
        list.setBehallning(SigneringslistaUtils.handleEmptyFloat(mEditAmtRemaining));
        list.setDifference(SigneringslistaUtils.handleEmptyFloat(diff));
        list.setNote(mEditNotering.getText().toString());
        list.setAnmarkningid(avvikelseId);
        list.setTillFordSign(true);
        list.setNarcoticsSign(false);
        // Vidbehov is the inverse of mIsFromPlanerade, and the unit id comes from mOrgEnhetId only
        // when the item is not from the planned list.
        list.setVidbehov(mIsFromPlanerade ? false : true);
        list.setOrgEnhetId(mIsFromPlanerade ? "00000000-0000-0000-0000-000000000000" : mOrgEnhetId);
        // The whole entity goes to the server as one JSON string under the key "narcoEntity".
        requestMap.put("narcoEntity", gson1.toJson(list));

        new ApiSaveNarcoticAdminDetails(requestMap, listener).execute();
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View v) {
        goBack();
    }

    protected void onTextChanged(CharSequence charSequence) {
        // NarcoUtils computes the difference from the three balance fields, and saveAdminDetails
        // later parses this text.
        String diff = NarcoUtils.getTillFordDiff(getContext(), mEditStartBalance, mEditAmtAdded, mEditAmtRemaining);
        mTxtAmtDiff.setText(diff);

        enableSaveButton();
    }

    @Override
    public void onBackPressed() {
        // The custom keyboard consumes the back press first, if it handles it, so back closes the
        // keyboard before it leaves the screen.
        if (mKeyboardMgr.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard manager gets a chance to restore its state each time the screen resumes.
        mKeyboardMgr.handleOnResume();
        LogInApp.info("screenName",TAG);
    }

    /**
     * Returning "" discards the whole insertion, even if only one character in it is rejected,
     * while null accepts it. Once the field holds five characters, every insertion is refused,
     * even when it would replace selected text. A second comma or a second period is refused, but
     * one of each is allowed: with "1,5" present, "," is rejected and "." is accepted.
     */
    public static final InputFilter commaPeriodFilter = (source, start, end, dest, dstart, dend) -> {

        for (int i = start; i < end; i++) {

            if (dest.length() >= MAX_NUMERIC_CHARS) {
                return "";
            }
            if (source.charAt(i) == COMMA && dest.toString().indexOf(COMMA) > -1) {
                return "";
            }
            if (source.charAt(i) == PERIOD && dest.toString().indexOf(PERIOD) > -1) {
                return "";
            }
        }
        // Return null to accept the input unchanged
        return null;
    };

    /**
     * Locks the inputs, including the start balance, but leaves both swipe buttons as they are.
     */
    private void disableScreenItems() {

        ViewUtils.setViewEnabled(mEditAmtAdded, false);
        ViewUtils.setViewEnabled(mEditStartBalance, false);
        ViewUtils.setViewEnabled(mSpinnerReason, false);
        ViewUtils.setViewEnabled(mEditAmtRemaining, false);
        ViewUtils.setViewEnabled(mEditNotering, false);
    }

}
