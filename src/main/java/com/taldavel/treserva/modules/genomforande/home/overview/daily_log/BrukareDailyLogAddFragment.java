/*
 * Lets the user write a new daily-log entry for the person held in BrukareInfo, then sends it to
 * the server or queues it for a later sync. Each resume fetches the log details (template types,
 * units, predefined phrases) until one fetch succeeds, and caches the first result in
 * mDailyLogItem. setupScreenData turns that result into the type and unit spinners and sets the
 * date field to today's date. Choosing a type shows one or two text fields from that type's
 * templates, and choosing a unit decides which phrases the phrase picker offers. saveData builds a
 * SaveDailyLogRequest from the spinners, the date and the text fields, and sendDataToServer posts
 * it as JSON; when the post fails, the request is stored as an unsynced object.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.daily_log;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.taldavel.treserva.modules.genomforande.api.ApiPersonGetDailyLogDetails;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonSaveDailyLog;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.request.savedailylog.DailyLogTemplateDetail;
import com.taldavel.treserva.modules.genomforande.api.request.savedailylog.SaveDailyLogRequest;
import com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails.DailyLogDetailsResponse;
import com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails.DailylogRubirkwithDetail;
import com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails.EnhetList;
import com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails.ObjDetail;
import com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails.ObjTemplate;
import com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails.Predef;
import com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails.Predefinedphrase;
import com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails.TemplateType;
import com.taldavel.treserva.modules.genomforande.api.response.savedailylog.SaveDailyLogResponse;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BrukareDailyLogAddFragment extends BaseFragment {

    private final String LOG_TAG = BrukareDailyLogAddFragment.class.getName();

    /**
     * Index of the ObjDetail taken from the details response; only this first entry is used.
     */
    private static final int RESULTS_FRAGMENT_POSITION = 0;
    /**
     * Format of the date field and of the date sent with the log; Locale.US keeps the digits ASCII
     * on any device locale, and the pattern always pads month and day to two digits, so March is
     * written as 03.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;
    @BindView(R.id.txt_header)
    TextView mHeaderText;
    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;
    @BindView(R.id.spinner_logtype)
    Spinner mSpinnerLogType;
    @BindView(R.id.edit_log_observation)
    TextInputEditText mEditLogObservation;

    @BindView(R.id.edit_log_observation_layout)
    TextInputLayout mEditLogObservationLayout;

    @BindView(R.id.edit_log_action_layout)
    TextInputLayout mEditLogActionLayout;

    @BindView(R.id.edit_log_action)
    TextInputEditText mEditLogAction;

    @BindView(R.id.img_add_text_observation)
    ImageView mButtonAddTextObservation;

    @BindView(R.id.img_add_text_action)
    ImageView mButtonAddTextAction;

    @BindView(R.id.edit_log_action_separator)
    View mEditLogActionSeparator;

    /**
     * Of these three header labels, the one for the spinner last touched is marked selected and
     * the other two are cleared.
     */
    @BindView(R.id.spinner_logtype_header)
    TextView mSpinnerLogTypeHeader;
    @BindView(R.id.spinner_enhet_header)
    TextView mSpinnerEnhetHeader;
    @BindView(R.id.spinner_date_header)
    TextView mSpinnerDateHeader;
    @BindView(R.id.progress_loader)
    LinearLayout mLoader;
    @BindView(R.id.linear_container)
    LinearLayout mDropDownCOntainer;
    /**
     * Hidden field that takes focus whenever a spinner is touched, so focus leaves the text
     * fields.
     */
    @BindView(R.id.edit_hidden_note)
    EditText mEditHiddenNote;
    @BindView(R.id.spinner_enhet)
    Spinner mSpinnerEnhet;
    /**
     * The date field can't be typed into, because onCreateView removes its key listener; only the
     * picker and setupScreenData fill it.
     */
    @BindView(R.id.spinner_date)
    EditText mEditDate;
    /**
     * Root view kept after the first inflate, so a recreated view reuses the same bound widgets
     * and the text already entered.
     */
    private View mFragView;
    private BrukareInfo mCurrentBrukare;
    /**
     * Date chosen for the log. It starts at the fragment's creation time, seeds both the picker
     * and the date text, and is overwritten when a date is picked.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    /**
     * True unless the selected unit has a phrase entry with an empty list; typeChanged reads it to
     * decide whether the action phrase button shows.
     */
    private boolean mShowPhrasePicker;

    private DailyLogDetailsResponse mDailyLogResponse;
    /**
     * First detail object of the fetched response; it is null until the first successful fetch,
     * and getDailyLogDetails skips the request once it is set.
     */
    private ObjDetail mDailyLogItem;
    /**
     * ID of the unit picked in the unit spinner. Only enhetChanged sets it, and it is used to
     * filter the phrases.
     */
    private String mSelectedEnhetId;

    /**
     * Field that receives the picked phrase; getPhraseObs or getPhraseAction sets it just before
     * the picker opens.
     */
    private EditText mCurrentEditText;
    /**
     * Phrases shown by the open picker, kept so the click handler can map a list position back to
     * its Predef.
     */
    private List<Predef> mCurrentPhrases;
    /**
     * Template details for the chosen log type; typeChanged sets them and saveData reads them for
     * headings and order numbers.
     */
    private DailylogRubirkwithDetail mSelectedTemplateDetails;

    /**
     * Creates the fragment with the given int stored in its arguments bundle under a fixed key.
     */
    public static BrukareDailyLogAddFragment newInstance(int instance) {
        Bundle args = new Bundle();
        String ARGS_INSTANCE = "com.ncapdevi.sample.argsInstance";
        args.putInt(ARGS_INSTANCE, instance);

        BrukareDailyLogAddFragment fragment = new BrukareDailyLogAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup viewGroup, Bundle bundle) {
        // Returning the cached view means the binding and setup below run only on the first call.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflate.inflate(R.layout.fragment_brukare_dailylog_add, viewGroup, false);
        ButterKnife.bind(this, mFragView);

        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.send_message));
        // This runs before the spinners have adapters, so the button starts out disabled.
        enableSendButton();
        mEditDate.setKeyListener(null);
        mCurrentBrukare = BrukareInfo.getInstance();
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mHeaderText);

        ViewUtils.emojiFilter(mEditDate, mEditLogObservation, mEditLogAction);
        ViewUtils.scrollIntercept(mEditDate, mEditLogObservation, mEditLogAction);
        return mFragView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader shows on every resume. getDailyLogDetails hides it again, at once when the
        // details are cached, or after the request answers.
        mLoader.setVisibility(View.VISIBLE);
        getDailyLogDetails();
    }

    @Override
    public void onBackPressed() {
        navigateBack(null);
    }


    /**
     * Leaves at once when the observation text is blank, and asks for confirmation first
     * otherwise; only the observation field is checked, not the action field.
     */
    @OnClick(R.id.goback_icon)
    public void navigateBack(View view) {
        Utils.hideVirtualKeyboard(getActivity());

        if (mEditLogObservation.getText().toString().trim().isEmpty()) {
            super.onBackPressed();
        } else {
            areYouSureAboutExitDialog();
        }
    }

    @OnClick(R.id.img_header_actionbtn)
    public void addNewLog(View view) {
        Utils.hideVirtualKeyboard(getActivity());
        saveData();
    }

    /**
     * Marks the type header as active and moves focus to the hidden field; returning false leaves
     * the touch unconsumed, so the spinner still opens.
     */
    @OnTouch(R.id.spinner_logtype)
    public boolean onSpinnerTouch(View v) {
        mSpinnerLogTypeHeader.setSelected(true);
        mSpinnerEnhetHeader.setSelected(false);
        mSpinnerDateHeader.setSelected(false);
        mEditHiddenNote.requestFocus();
        return false;
    }

    /**
     * Applies the log type at the spinner's selected position. Position 0 is the prompt entry
     * added in setupScreenData, so it disables sending and hides the field container. Any other
     * position p maps to template type p-1; for example, position 3 gives
     * getTemplateTypes().get(2). The first ObjTemplate of the matching details sets the
     * observation heading, a second one shows the action field, and both fields are cleared.
     */
    public void typeChanged() {
        int position = mSpinnerLogType.getSelectedItemPosition();
        Utils.hideVirtualKeyboard(getActivity());

        if (position == 0) {
            disableSendButton();
            ViewUtils.makeViewGone(mDropDownCOntainer);
            return;
        }

        enableSendButton();
        ViewUtils.makeViewVisible(mDropDownCOntainer);

        //hide the action view
        mButtonAddTextAction.setVisibility(View.GONE);
        mEditLogActionLayout.setVisibility(View.GONE);
        mEditLogActionSeparator.setVisibility(View.GONE);

        TemplateType selectedTemplate = mDailyLogItem.getTemplateTypes().get(position - 1);

        // Because of the break, only the first detail with a matching template ID is used. If none
        // matches, mSelectedTemplateDetails keeps its earlier value and the observation hint stays
        // unchanged.
        for (DailylogRubirkwithDetail values : mDailyLogItem.getDailylogRubirkwithDetails()) {
            if (!values.getTemplateId().equals(selectedTemplate.getTemplateId())) {
                continue;
            }

            //Store the template for selected template
            mSelectedTemplateDetails = values;

            ObjTemplate objTemplates = values.getObjTemplates().get(0);
            mEditLogObservationLayout.setHint(objTemplates.getRubrikUnicode());
            mEditLogObservation.setText("");

            //Add the action template
            if (values.getObjTemplates().size() > 1) {
                objTemplates = values.getObjTemplates().get(1);
                // The action phrase button follows the flag set by the latest unit choice.
                mButtonAddTextAction.setVisibility(mShowPhrasePicker ? View.VISIBLE : View.GONE);
                mEditLogActionLayout.setVisibility(View.VISIBLE);
                mEditLogActionLayout.setHint(objTemplates.getRubrikUnicode());
                mEditLogAction.setVisibility(View.VISIBLE);
                mEditLogAction.setText("");
                mEditLogActionSeparator.setVisibility(View.VISIBLE);
            }
            break;
        }

        mEditHiddenNote.requestFocus();
        enableSendButton();
    }

    @OnTouch(R.id.spinner_enhet)
    public boolean onSpinnerEnhetTouch(View v) {
        mSpinnerLogTypeHeader.setSelected(false);
        mSpinnerEnhetHeader.setSelected(true);
        mSpinnerDateHeader.setSelected(false);
        mEditHiddenNote.requestFocus();
        return false;
    }

    /**
     * Applies the unit at the spinner's selected position; this index matches getEnhetList()
     * because setupScreenData built the spinner in list order. A unit other than the person's own
     * only triggers a warning and is still accepted. The method then records the unit ID and sets
     * the phrase buttons' visibility from that unit's phrase entries.
     */
    public void enhetChanged() {
        Utils.hideVirtualKeyboard(getActivity());
        int selectedPosition = mSpinnerEnhet.getSelectedItemPosition();
        EnhetList selectedEnhet = mDailyLogItem.getEnhetList().get(selectedPosition);
        PersonList currentBrukare = mCurrentBrukare.getBrukare();
        if (!selectedEnhet.getID().equals(currentBrukare.getEnhet())) {
            ViewUtils.displayMessage(getContext(), getString(R.string.log_different_enhet));
        }

        mSelectedEnhetId = selectedEnhet.getID();
        // Defaults to true. If no phrase entry has this unit's ID, the buttons keep their current
        // visibility; if several entries match, the last one decides.
        mShowPhrasePicker = true;
        for (Predefinedphrase enhetPhrase : mDailyLogItem.getPredefinedphrases()) {
            if (enhetPhrase.getEnhetId().equals(mSelectedEnhetId)) {
                mShowPhrasePicker = !enhetPhrase.getPredef().isEmpty();
                mButtonAddTextObservation.setVisibility(mShowPhrasePicker ? View.VISIBLE : View.GONE);
                mButtonAddTextAction.setVisibility(mShowPhrasePicker ? View.VISIBLE : View.GONE);
            }
        }
        enableSendButton();
    }

    @OnTouch(R.id.spinner_date)
    public boolean onSpinnerDateTouch(View v) {
        mSpinnerLogTypeHeader.setSelected(false);
        mSpinnerEnhetHeader.setSelected(false);
        mSpinnerDateHeader.setSelected(true);
        mEditHiddenNote.requestFocus();
        return false;
    }

    @OnClick(R.id.spinner_date)
    public void onDateClick(View v) {
        Utils.hideVirtualKeyboard(getActivity());
        // The picker opens on the date held in mCalendar, so a date picked earlier is shown again.
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        // Picking a date moves mCalendar and writes it into the date field; the time of day in
        // mCalendar is left as it was.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
            mCalendar.set(year, monthOfYear, dayOfMonth);
            mEditDate.setText(mDateFormat.format(mCalendar.getTime()));
        }, mYear, mMonth, mDay);
        //Allow dates up to one hour past the current time.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS);
        // Not cancelable, so back presses and outside touches don't close the picker; only its
        // buttons do.
        dialog.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(dialog);
        dialog.show();
    }

    /**
     * Touching either text layout clears all three header highlights; returning false lets the
     * touch go on to the field.
     */
    @OnTouch(value = {R.id.edit_log_observation_layout, R.id.edit_log_action_layout})
    public boolean onObservationTouch(View v) {
        mSpinnerLogTypeHeader.setSelected(false);
        mSpinnerEnhetHeader.setSelected(false);
        mSpinnerDateHeader.setSelected(false);
        return false;
    }

    @OnClick(R.id.img_add_text_observation)
    public void getPhraseObs() {
        mCurrentEditText = mEditLogObservation;
        displayPhrasePicker();
    }

    @OnClick(R.id.img_add_text_action)
    public void getPhraseAction() {
        mCurrentEditText = mEditLogAction;
        displayPhrasePicker();
    }

    /**
     * Re-runs the send-button check after a text edit; the Editable itself is not read.
     */
    protected void handleTextChange(Editable editable) {
        enableSendButton();
    }

    /**
     * Enables sending when the unit spinner has at least one item and the observation text has
     * non-whitespace content. The log type is not checked here; typeChanged disables the button
     * for the prompt entry.
     */
    private void enableSendButton() {
        // First get the enabler Flags
        boolean isEnhetSelected = mSpinnerEnhet.getAdapter() != null &&
                mSpinnerEnhet.getAdapter().getCount() > 0;
        boolean isTextSet = mEditLogObservation.getText().toString().trim().length() > 0;
        boolean isEnabled = isEnhetSelected && isTextSet;

        //Here update the enable state
        mActionButton.setEnabled(isEnabled);
        //Here update the icon state
        ViewUtils.setImageButtonEnabled(getActivity(), isEnabled, mActionButton, R.drawable.send_message);
    }

    /**
     * Turns the button off whatever the text or units are; used for the prompt entry of the type
     * spinner.
     */
    void disableSendButton() {
        mActionButton.setEnabled(false);
        ViewUtils.setImageButtonEnabled(getActivity(), false, mActionButton, R.drawable.send_message);
    }

    /**
     * Fetches the log details only while mDailyLogItem is null, keyed by the person's verksamhet
     * and process IDs. Later resumes reuse the cached item and just hide the loader.
     */
    private void getDailyLogDetails() {
        if (CheckUtils.isNull(mDailyLogItem)) {
            //Make the Api call
            ApiListener apiListener = new ApiListener<DailyLogDetailsResponse>(getActivity()) {
                @Override
                public void onApiSuccessResponse(DailyLogDetailsResponse response) {
                    super.onApiSuccessResponse(response);

                    // The answer can arrive after the fragment is detached; returning here avoids
                    // touching views or resources at that point.
                    if (!isAdded()) {
                        return;
                    }

                    mLoader.setVisibility(View.INVISIBLE);
                    mDailyLogItem = response.getObjDetails().get(RESULTS_FRAGMENT_POSITION);
                    setupScreenData();
                }

                @Override
                public void onApiErrorResponse(VolleyError error) {
                    super.onApiErrorResponse(error);
                    if (!isAdded()) {
                        return;
                    }
                    mLoader.setVisibility(View.INVISIBLE);
                    // Without the details the screen can't be filled, so the user is sent back.
                    apiFailedGoBackAlert();
                }
            };

            //Request parameters
            BrukareInfo mBrukare = BrukareInfo.getInstance();
            HashMap<String, String> fields = new HashMap<>();
            fields.put("verksamhetid", mBrukare.getBrukare().getVerksamhet());
            fields.put("processhudid", mBrukare.getBrukare().getProcesshudid());

            ApiPersonGetDailyLogDetails phrases = new ApiPersonGetDailyLogDetails(apiListener, fields);
            phrases.execute();
        } else {
            mLoader.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills both spinners from mDailyLogItem. The type list starts with a prompt entry at index 0,
     * which shifts every template name one place; typeChanged and saveData undo this by
     * subtracting 1. The unit spinner is preselected at the index of the person's own unit: with
     * units A, B, C and the person in B, the selection is 1. If no unit matches, it stays 0, and
     * if several match, the last one wins.
     */
    private void setupScreenData() {
        List<String> enhetItems = new ArrayList<>();
        List<String> templateTypeItems = new ArrayList<>();

        int brukarEnhetcounter = 0;
        //Setup the log type spinner.
        templateTypeItems.add(0, "Välj typ av anteckning");
        for (TemplateType templateType : mDailyLogItem.getTemplateTypes()) {
            templateTypeItems.add(templateType.getTemplateName());
        }
        ArrayAdapter<String> templateTypeSpinnerArrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, templateTypeItems);
        templateTypeSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerLogType.setAdapter(templateTypeSpinnerArrayAdapter);

        //Setup the Enhet spinner
        PersonList currentBrukare = mCurrentBrukare.getBrukare();
        int position = 0;
        for (EnhetList enhetList : mDailyLogItem.getEnhetList()) {
            enhetItems.add(enhetList.getName());
            if (enhetList.getID().equals(currentBrukare.getEnhet())) {
                brukarEnhetcounter = position;
            }
            position++;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, enhetItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Set default value to brukare's current enehet
        mSpinnerEnhet.setAdapter(adapter);

        if (enhetItems.size() == 1) {
            // when there is only one item, we don't want the user to have the opportunity to change it.
            mSpinnerEnhet.setClickable(false);
            mSpinnerEnhet.setFocusable(false);
        }

        mSpinnerEnhet.setSelection(brukarEnhetcounter);
        //set the default date to today.
        mEditDate.setText(mDateFormat.format(mCalendar.getTime()));
        // Checked again now that the unit spinner has an adapter.
        enableSendButton();
    }

    /**
     * Opens the phrase dialog with every Predef from the phrase entries whose unit ID equals
     * mSelectedEnhetId. If no unit has been chosen yet, or none matches, the list is empty.
     */
    private void displayPhrasePicker() {
        final Dialog dialog = ViewUtils.getPhrasePickerDialog(getContext());
        ListView phraseList = dialog.findViewById(R.id.phrase_listview);
        mCurrentPhrases = new ArrayList<>();

        for (Predefinedphrase phrases : mDailyLogItem.getPredefinedphrases()) {
            if (phrases.getEnhetId().equals(mSelectedEnhetId)) {
                for (Predef predef : phrases.getPredef()) {
                    mCurrentPhrases.add(predef);
                }
            }
        }

        phraseList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mCurrentPhrases));
        phraseList.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            String text = mCurrentPhrases.get(position).getPhrase();
            // getSelectionStart and getSelectionEnd give -1 when the field has no cursor, so both
            // are clamped to 0 and the phrase goes at the start. min and max put a backward
            // selection in order: start 9 and end 4 replace characters 4 to 9, and equal values
            // just insert the phrase at the cursor.
            int start = Math.max(mCurrentEditText.getSelectionStart(), 0);
            int end = Math.max(mCurrentEditText.getSelectionEnd(), 0);
            mCurrentEditText.getText().replace(Math.min(start, end), Math.max(start, end),
                    text, 0, text.length());
        });

        Button cancelBtn = dialog.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        FlagSecureHelper.markDialogAsSecure(dialog);
        dialog.show();
    }

    /**
     * Builds the save request only when the observation text is non-blank, and shows a message
     * otherwise. The unit comes from the unit spinner's position, the type ID from the type
     * spinner position minus the prompt entry (position 1 gives template type 0), and the date
     * from the date field as shown. The template details hold the trimmed observation text under
     * the first ObjTemplate and, when a second one exists, the trimmed action text under it.
     */
    private void saveData() {
        Utils.hideVirtualKeyboard(getActivity());
        SaveDailyLogRequest dailyLogPostData;
        if (mEditLogObservation.getText().toString().trim().isEmpty()) {
            ViewUtils.displayMessage(getContext(), getString(R.string.log_text_required));
        } else {
            // Prepare the data to be sent to the server if required.
            PersonList brukarProfileData = mCurrentBrukare.getBrukare();
            dailyLogPostData = new SaveDailyLogRequest();
            dailyLogPostData.setVerksamhetid(brukarProfileData.getVerksamhet());

            //now add the enhets from the drop down
            EnhetList selectedEnhet = mDailyLogItem.getEnhetList().get(mSpinnerEnhet.getSelectedItemPosition());
            dailyLogPostData.setEnhetid(selectedEnhet.getID());
            dailyLogPostData.setPersonid(brukarProfileData.getId());
            dailyLogPostData.setProcesshuvudid(brukarProfileData.getProcesshudid());

            //set template type
            int tempId = mSpinnerLogType.getSelectedItemPosition();
            tempId = mSpinnerLogType.getSelectedItemPosition();
            tempId -= 1;
            dailyLogPostData.setDailylogtypid(mDailyLogItem.getTemplateTypes().get(tempId).getTemplateId());
            dailyLogPostData.setDailylogdate(mEditDate.getText().toString());
            // Capacity equals the template count; at most two entries are added below.
            List<DailyLogTemplateDetail> templateDetails = new ArrayList<>(mSelectedTemplateDetails.getObjTemplates().size());

            //Now add the templates Details
            ObjTemplate obsTemplate = mSelectedTemplateDetails.getObjTemplates().get(0);
            DailyLogTemplateDetail mDailyLogTemplate = new DailyLogTemplateDetail();
            mDailyLogTemplate.setRubrikUnicode(obsTemplate.getRubrikUnicode());
            mDailyLogTemplate.setDagantDelTextLopnr(obsTemplate.getDagantDelTextLopnr());
            // The order number goes into the request as a string.
            mDailyLogTemplate.setOrderNumber(obsTemplate.getOrderNumber().toString());
            mDailyLogTemplate.setTextUnicode(mEditLogObservation.getText().toString().trim());
            templateDetails.add(mDailyLogTemplate);

            if (mSelectedTemplateDetails.getObjTemplates().size() > 1) {
                obsTemplate = mSelectedTemplateDetails.getObjTemplates().get(1);
                mDailyLogTemplate = new DailyLogTemplateDetail();
                mDailyLogTemplate.setRubrikUnicode(obsTemplate.getRubrikUnicode());
                mDailyLogTemplate.setDagantDelTextLopnr(obsTemplate.getDagantDelTextLopnr());
                mDailyLogTemplate.setOrderNumber(obsTemplate.getOrderNumber().toString());
                mDailyLogTemplate.setTextUnicode(mEditLogAction.getText().toString().trim());
                templateDetails.add(mDailyLogTemplate);
            }

            dailyLogPostData.setDailyLogTemplateDetails(templateDetails);
            sendDataToServer(dailyLogPostData);
        }
    }

    /**
     * Posts the request while the loader shows. On success a message appears whose button leaves
     * the screen, and after Constants.BROADCAST_DELAY a local broadcast announces the new log. On
     * error the person number and name are added to the same request object, which then goes to
     * handleUnsyncedData.
     */
    private void sendDataToServer(final SaveDailyLogRequest dataToSave) {
        mLoader.setVisibility(View.VISIBLE);
        ApiListener apiListener = new ApiListener<SaveDailyLogResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(SaveDailyLogResponse response) {
                super.onApiSuccessResponse(response);

                if (!isAdded()) {
                    return;
                }

                mLoader.setVisibility(View.INVISIBLE);
                ViewUtils.displayMessage(getContext(),
                        getString(R.string.log_data_saved),
                        (dialog, which) -> BrukareDailyLogAddFragment.super.onBackPressed()
                );
                Handler mHandler = new Handler();
                mHandler.postDelayed(() -> Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.newdailylogcreated"), Constants.BROADCAST_DELAY);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded()) {
                    return;
                }

                mLoader.setVisibility(View.INVISIBLE);

                // Set the person-info for in the data to be save into offline mode.
                dataToSave.setPersonNumber(mCurrentBrukare.getPersonDetails().getPersonNumber());
                dataToSave.setPersonName(mCurrentBrukare.getPersonDetails().getPersonName());

                // Handle the data for offline mode when Api call fails
                handleUnsyncedData(dataToSave);
            }
        };

        // Make the api call for processing data to the server
        HashMap<String, String> fields = new HashMap<>();
        // Gson serializes the whole request into this one form field.
        fields.put("dailyLogSaveMobile", new Gson().toJson(dataToSave));
        ApiPersonSaveDailyLog apiPostDailyLog = new ApiPersonSaveDailyLog(apiListener, fields);
        apiPostDailyLog.execute();
    }

    /**
     * Wraps the failed request with its own sync status, tags it with the Daganteckning sync type
     * and hands it to OfflineDataManager for a later sync. Both buttons of the following dialog
     * call goBack.
     */
    private void handleUnsyncedData(final SaveDailyLogRequest offlineData) {
        TreservaUnsyncedObject unsyncedDailyLog = new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());
        unsyncedDailyLog.setSyncType(Constants.Offline.SyncType.Daganteckning);
        //Store the data so that it can be synced in the future
        OfflineDataManager.addUnsyncedObject(unsyncedDailyLog);

        View.OnClickListener clickListener = v -> goBack();
        ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.log_data_not_saved_header), getString(R.string.log_data_not_saved), clickListener, clickListener);
    }

    /**
     * Show a dialog that when clicked navigates back
     */
    //Takes off the keyboard before navigating back when dialog OK clicked.
    public void apiFailedGoBackAlert() {
        ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection), (dialog, which) -> {
            // The keyboard is hidden only while still attached to an activity, but the screen
            // navigates back either way.
            if (getActivity() != null) {
                Utils.hideVirtualKeyboard(getActivity());
            }
            BrukareDailyLogAddFragment.super.onBackPressed();
        });
    }

    /**
     * Asks before leaving when observation text is present: Yes runs the base back action and then
     * closes the dialog, and No only closes it.
     */
    public void areYouSureAboutExitDialog() {
        AlertDialog.Builder cancelAlert = ViewUtils.getAlertDialog(getContext());
        cancelAlert.setMessage(getString(R.string.log_confirm_cancel));
        cancelAlert.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            BrukareDailyLogAddFragment.super.onBackPressed();
            dialog.cancel();
        });
        cancelAlert.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel());
        //noinspection ConstantConditions
        AlertDialog cancelAlertDialog = cancelAlert.show();
        FlagSecureHelper.markDialogAsSecure(cancelAlertDialog);
    }
}
