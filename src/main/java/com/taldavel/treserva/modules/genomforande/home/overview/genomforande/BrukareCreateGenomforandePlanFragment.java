/*
 * Lets a user pick a unit and a template for a new plan for the current person, enter a title and
 * a date range, and then hands these values to BrukareSaveGenomforandePlanActivity. On start it
 * fetches the form-template list once and keeps it in mResponse. That list fills the unit spinner,
 * and picking a unit fills the template spinner. Picking a template then sets the BBIC-specific
 * fields. The selected ObjDetail, TemplateDetail and TemplateType are shared fields that the send
 * handler reads, so they must be set by the spinner callbacks before the send button is used.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande;

import static android.app.Activity.RESULT_OK;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonGenomforandePlanFormTemplate;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist.BBICDetail;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist.ObjDetail;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist.PersonGenomforandePlanFormTemplateResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist.TemplateDetail;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist.TemplateType;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.CustomSpinnerAdapter;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Keeps its inflated view across view recreation, so the field values, spinner choices and fetched
 * response stay in place while the fragment instance lives.
 */
public class BrukareCreateGenomforandePlanFragment extends BaseFragment {

    /**
     * Tag for the debug log lines written when the API callbacks catch an exception.
     */
    private final String LOG_TAG = BrukareCreateGenomforandePlanFragment.class.getName();
    /**
     * Template-type name that switches the form into BBIC mode; it is compared with
     * TemplateType.getName() both when a template is picked and when the bundle is built.
     */
    private final String BBIC_TEMPLATE = "BBIC";
    /**
     * Threshold in pixels for the hidden part of the window; above it the keyboard is taken as
     * open and the spacer view at the bottom of the scroll view is shown.
     */
    private static final int APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT = 500;

    @BindView(R.id.body_layout_gf_plan)
    ScrollView bodyLayoutGfPlan;

    @BindView(R.id.loader_layout_gf_plan)
    LinearLayout mLoaderLayout;

    @BindView(R.id.edit_hidden_note)
    EditText editHiddenNote;

    @BindView(R.id.txt_genomforande_header)
    TextView txtGenomforandeHeader;

    @BindView(R.id.txt_maltype_header)
    TextView txtMaltypeHeader;

    @BindView(R.id.txt_date_header)
    AppCompatTextView txtDateHeader;

    @BindView(R.id.txt_date_from_body)
    EditText txtDateFromBody;

    @BindView(R.id.txt_date_to_body)
    EditText txtDateToBody;

    @BindView(R.id.view_scroll_space)
    View viewScrollSpace;

    @BindView(R.id.img_header_actionbtn)
    ImageView mImgHeaderActionbtn;

    @BindView(R.id.spinner_header_genomforande)
    Spinner mSpinnerHeaderGenomforande;

    @BindView(R.id.spinner_header_maltype)
    Spinner spinnerHeaderMaltype;

    @BindView(R.id.bbic_bottom_view)
    View bbic_bottom_view;

    @BindView(R.id.edit_bbic_process_number)
    AppCompatEditText editBbicProcessNumber;

    @BindView(R.id.edit_bbic_process_number_header)
    TextInputLayout editBbicProcessNumberHeader;

    @BindView(R.id.txt_header)
    TextView mTxtHeader;

    @BindView(R.id.create_gf_date_layout)
    RelativeLayout createGfDateLayout;

    @BindView(R.id.edit_rubrik)
    AppCompatEditText editRubrik;

    @BindView(R.id.goback_icon)
    ImageView gobackIcon;

    /**
     * Cached root view, returned as is by onCreateView after the first inflation.
     */
    private View mFragView;
    private BrukareInfo mCurrentBrukare;
    /**
     * Both calendars start at the moment the fragment is created, and the date pickers change only
     * year, month and day, so the time of day stays. The from date is shown right away in
     * onCreateView, while the to field stays empty until a date is picked.
     */
    private final Calendar mFromCalendar = Calendar.getInstance();
    private final Calendar mToCalendar = Calendar.getInstance();
    /**
     * Format used both for the two date fields and, through their text, for the start_date and
     * to_date values sent to the save screen.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Non-null once a successful response has been shown; getFormTemplateListForGfPlan checks it
     * so the request runs only once.
     */
    private PersonGenomforandePlanFormTemplateResponse mResponse;

    /**
     * Unit chosen in the first spinner, set in its onItemSelected; the template spinner, the enhet
     * check and the send bundle all read it.
     */
    ObjDetail mSelectedEnhetDetails;
    /**
     * Template chosen in the second spinner. It is not reset when the unit changes until the new
     * template spinner fires its own selection.
     */
    TemplateDetail mSelectedTemplate;
    /**
     * TemplateType whose ID equals the chosen template's ID; it decides BBIC mode and supplies
     * templateId for the bundle. It is null when no ID matches.
     */
    TemplateType mSelectedTemplateType;
    List<BBICDetail> mBBICDetailList;
    String mSelectedBBICTemplateID;

    /**
     * Builds the fragment with the given int stored in its arguments bundle under a fixed key.
     */
    public static BrukareCreateGenomforandePlanFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        BrukareCreateGenomforandePlanFragment fragment = new BrukareCreateGenomforandePlanFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs on every start, including a return from the save activity. The guard in
     * getFormTemplateListForGfPlan keeps this from reloading once data is present.
     */
    @Override
    public void onStart() {
        super.onStart();
        getFormTemplateListForGfPlan();
    }

    /**
     * Needs mCurrentBrukare, which onCreateView sets; onStart runs after the view is created, so
     * the request parameters come from the current person's verksamhet and processhud ids.
     */
    private void getFormTemplateListForGfPlan() {

        if (!CheckUtils.isNull(mResponse)) {
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("verksamhetid", mCurrentBrukare.getBrukare().getVerksamhet());
        params.put("processhudid", mCurrentBrukare.getBrukare().getProcesshudid());

        ApiListener<PersonGenomforandePlanFormTemplateResponse> apiListener;
        apiListener = new ApiListener<PersonGenomforandePlanFormTemplateResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(final PersonGenomforandePlanFormTemplateResponse response) {
                super.onApiSuccessResponse(response);
                // The reply can arrive after the fragment has left its activity; in that case it
                // is dropped without touching views or fields.
                if (CheckUtils.isNull(BrukareCreateGenomforandePlanFragment.this.getActivity())) return;
                // If building the spinners throws, the cached response is dropped, the loader is
                // hidden and the error alert is shown.
                try {
                    if (response.getIsSuccess()) {
                        mResponse = response;
                        updateScreenUI();
                        // This runs after updateScreenUI, so the BBIC list is read from the first
                        // ObjDetail. An empty ObjDetails list throws here and goes to the catch
                        // branch.
                        mBBICDetailList = mResponse.getObjDetails().get(0).getBBICDetails();
                        ViewUtils.makeViewGone(mLoaderLayout);
                    } else {
                        apiFailedGoBackAlert();
                    }

                } catch (Exception e) {
                    Log.d(LOG_TAG, "onApiSuccessResponse: ", e);
                    mResponse = null;
                    ViewUtils.makeViewGone(mLoaderLayout);
                    apiFailedGoBackAlert();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (CheckUtils.isNull(BrukareCreateGenomforandePlanFragment.this.getActivity())) return;
                try {
                    apiFailedGoBackAlert();
                } catch (Exception e) {
                    Log.d(LOG_TAG, "onApiErrorResponse: ", e);
                }


            }
        };

        new ApiPersonGenomforandePlanFormTemplate(apiListener, params).execute();
        // The loader is shown after the request is queued; the success path hides it once the
        // spinners are built.
        ViewUtils.makeViewVisible(mLoaderLayout);

    }

    private void updateScreenUI() {
        updateGenomforandeSpinner();

    }

    /**
     * Warns only when there is a real choice, meaning more than one unit, and the chosen unit
     * differs from the person's own unit. Example: units A and B, person in B, user picks A, so
     * the message is shown.
     */
    private void genomforandeEnhetIdMatchCheck() {
        if (mSpinnerHeaderGenomforande.getCount() > 1) {
            if (!mSelectedEnhetDetails.getEnhetId().equals(mCurrentBrukare.getBrukare().getEnhet())) {
                ViewUtils.displayMessage(getContext(), getString(R.string.log_genomforande_brukare_enhet_changed));
            }
        }
    }

    private void updateMalltypeSpinner() {

        // Names are added in the same order as getTemplateDetails(), so a spinner position maps
        // straight back to a TemplateDetail in the listener.
        final ArrayList<String> templateDetailList = new ArrayList<String>();
        try {
            if (mSelectedEnhetDetails != null) {
                for (TemplateDetail templateDetail : mSelectedEnhetDetails.getTemplateDetails()) {
                    templateDetailList.add(templateDetail.getName());
                }
            }
        } catch (NullPointerException npe) {
            //Suppressed
        }

        CustomSpinnerAdapter mCustomSpinnerAdapter = new CustomSpinnerAdapter((BaseActivity) getActivity(), templateDetailList);
        spinnerHeaderMaltype.setAdapter(mCustomSpinnerAdapter);
        spinnerHeaderMaltype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Needs mSelectedEnhetDetails to be the unit whose list filled this adapter. The
                // unit listener sets it before it rebuilds this spinner.
                mSelectedTemplate = mSelectedEnhetDetails.getTemplateDetails().get(position);
                mSelectedTemplateType = fetchSelectedTemplateType(mSelectedTemplate);
                // This enabled state is overwritten right after by checkForBBIC, which disables
                // the title in BBIC mode.
                ViewUtils.setViewEnabled(editRubrik, !CheckUtils.isNull(templateDetailList));
                checkForBBIC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Selecting position 0 makes the listener fire, so the first template and its type are
        // chosen without user action.
        if (!CheckUtils.isNull(templateDetailList)) {
            spinnerHeaderMaltype.setSelection(0);
        }
    }

    /**
     * Scans every TemplateType without breaking, so if IDs repeat, the last match wins. If no ID
     * matches, null is returned.
     */
    private TemplateType fetchSelectedTemplateType(TemplateDetail templateDetail) {
        TemplateType templateType = null;
        for (int i = 0; i < mSelectedEnhetDetails.getTemplateType().size(); i++) {
            if (templateDetail.getID().equals(mSelectedEnhetDetails.getTemplateType().get(i).getID())) {
                templateType = mSelectedEnhetDetails.getTemplateType().get(i);
            }
        }
        return templateType;
    }

    /**
     * Each template switch resets the title. BBIC mode fills it with the template's display name
     * and locks it together with the from date, and any other template clears it. Because a
     * non-empty title counts as a form change, choosing BBIC alone makes the back press ask for
     * confirmation.
     */
    private void checkForBBIC() {

        //If BBIC is selected, User can't be able to update the from date.
        boolean isBBICSelected = false;

        if (mSelectedTemplateType.getName().equals(BBIC_TEMPLATE)) {
            isBBICSelected = true;
        }

        ViewUtils.setViewEnabled(txtDateFromBody, !isBBICSelected);
        ViewUtils.setViewEnabled(editRubrik, !isBBICSelected);
        editRubrik.setText(isBBICSelected ? spinnerHeaderMaltype.getSelectedItem().toString() : "");

        // The process number field is always disabled; BBIC mode only shows it together with its
        // header and the bottom view.
        ViewUtils.setViewEnabled(editBbicProcessNumber, false);
        editBbicProcessNumber.setVisibility(isBBICSelected ? View.VISIBLE : View.GONE);
        editBbicProcessNumberHeader.setVisibility(isBBICSelected ? View.VISIBLE : View.GONE);

        bbic_bottom_view.setVisibility(isBBICSelected ? View.VISIBLE : View.GONE);

        // Despite its name, this flag tests whether the BBIC list is present, not whether BBIC is
        // selected. When present, the first entry's name and ID are stored even for a non-BBIC
        // template. The send handler only uses the ID when the type is BBIC.
        boolean isBbicSelected = !CheckUtils.isNull(mBBICDetailList);
        String bbicName = isBbicSelected ? mBBICDetailList.get(0).getName() : "";
        mSelectedBBICTemplateID = isBbicSelected ? mBBICDetailList.get(0).getID() : "";

        editBbicProcessNumber.setText(bbicName);

    }

    /**
     * Builds one spinner entry per ObjDetail, named after its first EnhetDetail, and preselects
     * the unit that matches the person's own unit. Example: unit ids [A, B, C] with the person in
     * C gives selected = 2. With no match, position 0 is used.
     */
    private void updateGenomforandeSpinner() {
        final ArrayList<String> enhetName = new ArrayList<String>();
        int selected = 0;
        int index = 0;
        for (ObjDetail objDetails : mResponse.getObjDetails()) {
            // An ObjDetail with an empty EnhetDetails list throws here, inside the caller's try.
            enhetName.add(objDetails.getEnhetDetails().get(0).getName());
            if (objDetails.getEnhetId().equals(mCurrentBrukare.getBrukare().getEnhet())) {
                selected = index;
            }
            index++;
        }

        CustomSpinnerAdapter mCustomSpinnerAdapter = new CustomSpinnerAdapter((BaseActivity) getActivity(), enhetName);
        mSpinnerHeaderGenomforande.setAdapter(mCustomSpinnerAdapter);
        mSpinnerHeaderGenomforande.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the unit resets the chain: the enhet warning is checked, and the
                // template spinner is rebuilt and selects its first entry again.
                mSelectedEnhetDetails = mResponse.getObjDetails().get(position);
                genomforandeEnhetIdMatchCheck();
                updateMalltypeSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (!CheckUtils.isNull(enhetName)) {
            mSpinnerHeaderGenomforande.setSelection(selected);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A second call returns the cached view without binding again or resetting fields, so user
        // input survives the view being recreated.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_create_genomforande_plan, container, false);

        // The person singleton must be read before the header text and the fetch in onStart use
        // it.
        mCurrentBrukare = BrukareInfo.getInstance();
        ButterKnife.bind(this, mFragView);

        addScrollSpaceToViewSearch();
        ViewUtils.emojiFilter(editRubrik);
        mImgHeaderActionbtn.setVisibility(View.VISIBLE);
        // The send button starts disabled; enableSendButton turns it on once a template and a
        // title are present.
        ViewUtils.setImageButtonEnabled(getActivity(), false, mImgHeaderActionbtn, R.drawable.send_message);
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mTxtHeader);

        txtDateFromBody.setText(mDateFormat.format(mFromCalendar.getTime()));

        return mFragView;
    }

    /**
     * The layout listener runs on every layout pass. Example: root height 2000 and visible frame
     * 1200 give a hidden height of 800, which is above 500, so the spacer appears and lets the
     * lower fields scroll above the keyboard.
     */
    private void addScrollSpaceToViewSearch() {
        mFragView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            mFragView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = mFragView.getRootView().getHeight();

            int keypadHeight = screenHeight - (rect.bottom - rect.top);

            if (keypadHeight > APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT) {
                viewScrollSpace.setVisibility(View.VISIBLE);
            } else {
                viewScrollSpace.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * The keyboard is hidden before any dialog or pop, so it does not stay open over the previous
     * screen.
     */
    public void navigateBack() {
        if (getActivity() != null) {
            Utils.hideVirtualKeyboard(getActivity());
        }
        if (isFormChanged()) {
            areYouSureAboutExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only the title counts as a change; dates and spinner choices left in place are not checked.
     */
    private boolean isFormChanged() {

        if (!CheckUtils.isNull(editRubrik.getText().toString())) {
            return true;
        }

        return false;
    }

    /**
     * One handler covers four views. The date fields open pickers, the header button starts the
     * save screen, and the back icon goes through the same change check as the system back press.
     */
    @OnClick({R.id.goback_icon, R.id.img_header_actionbtn, R.id.txt_date_from_body, R.id.txt_date_to_body})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_date_from_body:
                setDateForFromDate();
                break;
            case R.id.txt_date_to_body:
                setDateForToDate();
                break;

            case R.id.img_header_actionbtn:
                Bundle bundle = new Bundle();

                // Process and unit IDs are taken from the unit selected in the spinner. The
                // template ID comes from the matched TemplateType, not the TemplateDetail.
                bundle.putString("ProcessId", mSelectedEnhetDetails.getProcessId());
                bundle.putString("EnhetId", mSelectedEnhetDetails.getEnhetId());
                bundle.putString("templateId", mSelectedTemplateType.getID());
                // bbicId carries the stored BBIC ID only when the chosen type is BBIC and an ID is
                // present; otherwise the fixed literal is sent.
                bundle.putString("bbicId", BBIC_TEMPLATE.equals(mSelectedTemplateType.getName()) && !CheckUtils.isNull(mSelectedBBICTemplateID)
                        ? mSelectedBBICTemplateID : "00000000-0000-0000-0000-000000000000");
                bundle.putString("plan_name", editRubrik.getText().toString());
                // Empty date text is passed as an empty string, so an untouched to date reaches
                // the save screen as "".
                bundle.putString("start_date", (CheckUtils.isNull(txtDateFromBody.getText().toString()) ? "" : txtDateFromBody.getText().toString()));
                bundle.putString("to_date", (CheckUtils.isNull(txtDateToBody.getText().toString()) ? "" : txtDateToBody.getText().toString()));
                bundle.putString("formId", "");
                bundle.putString("docUpdDate", "");
                bundle.putBoolean("readOnly", false);
                bundle.putBoolean("followup_done", false);
                bundle.putBoolean("participation_done", false);
                bundle.putString("entryPoint", "create");
                bundle.putString("participation_text", "");
                bundle.putString("followup_date", "");

                Intent intent = new Intent(getActivity(), BrukareSaveGenomforandePlanActivity.class);
                intent.putExtras(bundle);
                // onActivityResult does not check this request code, so any RESULT_OK result
                // closes this fragment.
                startActivityForResult(intent, 777);

                break;
            case R.id.goback_icon:
                navigateBack();
                break;
        }
    }

    /**
     * The dialog button calls the base back handling directly, so it leaves without the
     * unsaved-changes prompt that navigateBack shows.
     */
    public void apiFailedGoBackAlert() {
        ViewUtils.displayMessage(getContext(),
                getString(R.string.check_your_connection),
                (dialogInterface, i) -> {
                    if (getActivity() != null) {
                        Utils.hideVirtualKeyboard(getActivity());
                    }
                    super.onBackPressed();
                });
    }

    public void areYouSureAboutExitDialog() {
        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
        alertDialog.setMessage(R.string.cancel_without_creating);
        // Yes leaves through the base back handling; No only closes the dialog and keeps the form.
        alertDialog.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
            super.onBackPressed();
            dialogInterface.cancel();
        });
        alertDialog.setNegativeButton(getString(R.string.no), (dialogInterface, i) -> dialogInterface.cancel());
        FlagSecureHelper.markDialogAsSecure(alertDialog.show());
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. The earliest selectable instant is one
     * hour after the from calendar's current value.
     */
    private void setDateForToDate() {
        Utils.hideVirtualKeyboard(getActivity());

        DatePickerDialog dpd = new DatePickerDialog(getContext(), (view, year1, monthOfYear, dayOfMonth) -> {
            mToCalendar.set(year1, monthOfYear, dayOfMonth);
            txtDateToBody.setText(mDateFormat.format(mToCalendar.getTime()));
        }, mToCalendar.get(Calendar.YEAR), mToCalendar.get(Calendar.MONTH),
                mToCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(dpd);
        // This limit is read from mFromCalendar each time the dialog opens, so it follows the
        // latest from date.
        dpd.getDatePicker().setMinDate(mFromCalendar.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS);
        dpd.show();
    }

    private void setDateForFromDate() {
        Utils.hideVirtualKeyboard(getActivity());

        DatePickerDialog dpd = new DatePickerDialog(getContext(), (view, year1, monthOfYear, dayOfMonth) -> {
            mFromCalendar.set(year1, monthOfYear, dayOfMonth);
            txtDateFromBody.setText(mDateFormat.format(mFromCalendar.getTime()));
            // A from date later than the stored to instant clears only the to text. mToCalendar
            // keeps its old value and becomes the next picker's starting date.
            if (mFromCalendar.getTimeInMillis() > mToCalendar.getTimeInMillis()) {
                txtDateToBody.setText("");
            }
        }, mFromCalendar.get(Calendar.YEAR), mFromCalendar.get(Calendar.MONTH),
                mFromCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(dpd);
        dpd.show();
    }

    /**
     * Any title edit reruns the send-button check.
     */
    protected void handleTextChange(Editable editable) {
        enableSendButton();
    }

    private void enableSendButton() {
        boolean isEmpty = CheckUtils.isNull(editRubrik.getText().toString());
        boolean isEnabled = !CheckUtils.isNull(mSelectedTemplate);

        // Enabled only when a template is selected and the title is not empty. Example: template
        // chosen and title "" gives a disabled button.
        isEnabled &= isEmpty ? false : true;
        ViewUtils.setImageButtonEnabled(getActivity(), isEnabled, mImgHeaderActionbtn, R.drawable.send_message);
    }

    @OnTouch({R.id.edit_rubrik, R.id.txt_date_to_body,
            R.id.txt_date_from_body, R.id.txt_date_header,
            R.id.txt_genomforande_header, R.id.spinner_header_genomforande,
            R.id.txt_maltype_header, R.id.spinner_header_maltype})
    public boolean onViewTouch(View v) {
        int id = v.getId();

        // Each touch marks the header label of the touched group and clears the other two, so only
        // one section header shows as selected.
        boolean isGenomforandeSelect = id == R.id.txt_genomforande_header || id == R.id.spinner_header_genomforande;
        boolean isMaltypeSelect = id == R.id.txt_maltype_header || id == R.id.spinner_header_maltype;
        boolean isDateSelect = id == R.id.txt_date_to_body || id == R.id.txt_date_from_body;

        txtGenomforandeHeader.setSelected(isGenomforandeSelect);

        txtMaltypeHeader.setSelected(isMaltypeSelect);

        txtDateHeader.setSelected(isDateSelect);

        if ((isGenomforandeSelect || isMaltypeSelect || isDateSelect) && (getActivity() != null)) {
            Utils.hideVirtualKeyboard(getActivity());
        }

        // Focus is first moved to the hidden field so that the text inputs lose it. The title
        // field then takes it back only when it is the view being touched.
        editHiddenNote.requestFocus();

        if (id == R.id.edit_rubrik) {
            editRubrik.requestFocus();
        }

        // Returning false leaves the touch unconsumed, so the view still gets its own handling,
        // such as opening the spinner or firing the click that starts a date picker.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // When the save screen reports success, this create fragment is removed from the
            // navigation stack.
            mFragmentNavigation.popFragment();
        }
    }

}
