/*
 * Builds the arbetsuppgifter search form. Two Calendars hold the from and to moments and are
 * changed by the date and time pickers. On first resume the enhet list is fetched and shown
 * through SigneringsListaEnhetListAdapter, with an "all enheter" entry put first. After every
 * picker change, and after every checkbox change reported through onMethodCallback,
 * enableSendButton re-checks the form. Search passes both moments as milliseconds and the
 * comma-joined selected ids to SearchResultArbetsFrag.
 */
package com.taldavel.treserva.modules.signeringslista.search.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.dashboard.AdapterCallback;
import com.taldavel.treserva.modules.signeringslista.api.ApiSigneringsListEnhetList;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.EnhetList;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.SigneringslistaEnhetListResponse;
import com.taldavel.treserva.modules.signeringslista.search.adapters.SigneringsListaEnhetListAdapter;
import com.taldavel.treserva.modules.signeringslista.search_results.arbets.SearchResultArbetsFrag;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchArbetsFragment extends BaseFragment implements AdapterCallback {


    /**
     * Must match the adapter's id for the "all enheter" entry. getAllSelectedEnhets stops when it
     * reaches this id.
     */
    private static final String ALL_ENHETER_ID = "0";
    private static final float ALPHA_FULL = 1.0f;
    private static final float ALPHA_PARTIAL = 0.5f;
    private static final String LOG_TAG = SearchArbetsFragment.class.getSimpleName();
    private static final String COMMA = ",";
    /**
     * Both start at the moment the fragment is created and keep seconds and milliseconds, which
     * also count in the from/to comparison.
     */
    private final Calendar mFromCalendar = Calendar.getInstance();
    private final Calendar mToCalendar = Calendar.getInstance();
    @BindView(R.id.txt_date_from_body)
    EditText mTxtDateFromBody;
    @BindView(R.id.txt_date_to_body)
    EditText mTxtDateToBody;
    @BindView(R.id.txt_time_from_body)
    EditText mTxtTimeFromBody;
    @BindView(R.id.txt_time_to_body)
    EditText mTxtTimeToBody;
    @BindView(R.id.lvEnhater)
    ListView lvEnhater;
    @BindView(R.id.btn_search)
    Button mBtnSearch;
    private View mFragView;
    private SigneringsListaEnhetListAdapter mAdapter;
    private SigneringslistaEnhetListResponse mSigneringslistaEnhetListResponse;
    private List<EnhetList> mEnhetList = new ArrayList<>();

    public static SearchArbetsFragment newInstance(int instance) {
        Bundle args = new Bundle();
        // Stores the page position under this argument key.
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        SearchArbetsFragment fragment = new SearchArbetsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached and returned again when the view is recreated. Binding, the
        // adapter and the listener are therefore set up only once, and the list keeps its
        // selections.
        if (mFragView != null) return mFragView;

        mFragView = inflater.inflate(R.layout.fragment_arbetsuppgifter, container, false);
        ButterKnife.bind(this, mFragView);
        // Only the date fields are filled here. The time fields keep their layout text until a
        // time is picked.
        mTxtDateFromBody.setText(DateTimeUtils.getDate(mFromCalendar));
        mTxtDateToBody.setText(DateTimeUtils.getDate(mToCalendar));

        // The adapter is built only when the fragment is attached. getAllSelectedEnhets and
        // getEnhetList use mAdapter later.
        if (!CheckUtils.isNull(getActivity())) {
            mAdapter = new SigneringsListaEnhetListAdapter(getContext(), mEnhetList);
            lvEnhater.setAdapter(mAdapter);
            mAdapter.addListener(this);
        }
        // Sets the button's first state. It starts disabled while the enhet list is still empty.
        enableSendButton();

        return mFragView;
    }

    @OnClick({R.id.txt_date_from_body, R.id.txt_time_from_body, R.id.txt_date_to_body, R.id.txt_time_to_body
            , R.id.btn_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_date_from_body:
                onFromDateClick();
                break;

            case R.id.txt_date_to_body:
                onToDateClick();
                break;

            case R.id.txt_time_from_body:
                onFromTimeClick();
                break;
            case R.id.txt_time_to_body:
                onToTimeClick();
                break;
            case R.id.btn_search:
                Bundle bundle = new Bundle();
                bundle.putLong("from_date_time", mFromCalendar.getTimeInMillis());
                // The receiving fragment reads these three keys. Both moments are epoch
                // milliseconds, and enhet_list is "0" for all enheter or ids joined by commas.
                bundle.putLong("tom_date_time", mToCalendar.getTimeInMillis());
                bundle.putString("enhet_list", getAllSelectedEnhets());
                BaseFragment mSearchResultArbetsFrag = SearchResultArbetsFrag.newInstance(0);
                mSearchResultArbetsFrag.setArguments(bundle);
                // mFragmentNavigation comes from BaseFragment and pushes the result screen onto
                // the navigation stack.
                mFragmentNavigation.pushFragment(mSearchResultArbetsFrag);
                break;
            default:
                break;
        }

    }

    public void onFromTimeClick() {
        final Calendar mcurrentTime = mFromCalendar;
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        // The true flag gives a 24-hour picker, prefilled with the hour and minute already in the
        // from calendar.
        mTimePicker = new TimePickerDialog(getActivity(), R.style.DialogTheme, (timePicker, selectedHour, selectedMinute) -> {
            mFromCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            mFromCalendar.set(Calendar.MINUTE, selectedMinute);
            // Pads to two digits, so hour 7 and minute 5 show as "07:05".
            String dateString = Integer.toString(selectedHour).length() == 1 ? "0" + selectedHour : Integer.toString(selectedHour);
            String timString = Integer.toString(selectedMinute).length() == 1 ? "0" + selectedMinute : Integer.toString(selectedMinute);
            mTxtTimeFromBody.setText(dateString + ":" + timString);
            // Only hour and minute change, so a to time earlier than the from time on the same day
            // disables search.
            enableSendButton();
        }, hour, minute, true);
        mTimePicker.setTitle("");
        // Using the dialog as its own button listener keeps the normal cancel and set behaviour
        // while changing only the labels.
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), mTimePicker);
        mTimePicker.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.select), mTimePicker);
        FlagSecureHelper.markDialogAsSecure(mTimePicker);
        mTimePicker.show();


    }

    public void onToTimeClick() {
        final Calendar mcurrentTime = mToCalendar;
        TimePickerDialog mTimePicker;
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        // Same flow as onFromTimeClick, but it writes to the to calendar and its text field.
        mTimePicker = new TimePickerDialog(getActivity(), R.style.DialogTheme, (timePicker, selectedHour, selectedMinute) -> {
            mToCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            mToCalendar.set(Calendar.MINUTE, selectedMinute);
            String dateString = Integer.toString(selectedHour).length() == 1 ? "0" + selectedHour : Integer.toString(selectedHour);
            String timString = Integer.toString(selectedMinute).length() == 1 ? "0" + selectedMinute : Integer.toString(selectedMinute);
            mTxtTimeToBody.setText(dateString + ":" + timString);
            enableSendButton();
        }, hour, minute, true);

        mTimePicker.setTitle("");
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), mTimePicker);
        mTimePicker.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.select), mTimePicker);
        FlagSecureHelper.markDialogAsSecure(mTimePicker);
        mTimePicker.show();


    }

    public void onFromDateClick() {
        Utils.hideVirtualKeyboard(getActivity());
        int year = mFromCalendar.get(Calendar.YEAR);
        int month = mFromCalendar.get(Calendar.MONTH);
        int day = mFromCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.DialogTheme, (datePicker, selectedYear, selectedMonth, selectedDay) -> {
            // Month is the zero-based value from the picker, the same as Calendar's. Hour and
            // minute stay as they were.
            mFromCalendar.set(selectedYear, selectedMonth, selectedDay);
            mTxtDateFromBody.setText(DateTimeUtils.getDate(mFromCalendar));
            // If the new from date passes the to moment, the to date moves to the same day and
            // keeps its own time. For example, from 12th with to on the 10th moves to to the 12th.
            if (mFromCalendar.compareTo(mToCalendar) > 0) {
                int yearTo = mFromCalendar.get(Calendar.YEAR);
                int monthTo = mFromCalendar.get(Calendar.MONTH);
                int dayTo = mFromCalendar.get(Calendar.DAY_OF_MONTH);
                mToCalendar.set(yearTo, monthTo, dayTo);
                mTxtDateToBody.setText(DateTimeUtils.getDate(mToCalendar));
            }
            enableSendButton();
        }, year, month, day);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.select), datePickerDialog);
        final Calendar ca = Calendar.getInstance();
        // The picker allows today plus or minus 30 days. Each bound is widened by one hour.
        ca.add(Calendar.DAY_OF_MONTH, 30);
        Calendar ca1 = Calendar.getInstance();
        ca1.add(Calendar.DAY_OF_MONTH, -30);
        datePickerDialog.getDatePicker().setMaxDate(ca.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS);
        datePickerDialog.getDatePicker().setMinDate(ca1.getTimeInMillis() - DateUtils.HOUR_IN_MILLIS);
        // Back and outside taps do not close the dialog, so it ends only through its buttons.
        datePickerDialog.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(datePickerDialog);
        datePickerDialog.show();
    }

    public void onToDateClick() {
        Utils.hideVirtualKeyboard(getActivity());
        int year = mToCalendar.get(Calendar.YEAR);
        int month = mToCalendar.get(Calendar.MONTH);
        int day = mToCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.DialogTheme, (datePicker, selectedYear, selectedMonth, selectedDay) -> {
            mToCalendar.set(selectedYear, selectedMonth, selectedDay);
            mTxtDateToBody.setText(DateTimeUtils.getDate(mToCalendar));
            enableSendButton();

        }, year, month, day);
        final Calendar ca = Calendar.getInstance();
        ca.add(Calendar.DAY_OF_MONTH, 30);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.select), datePickerDialog);
        datePickerDialog.getDatePicker().setMaxDate(ca.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS);
        // The to picker cannot go earlier than the from date, less one hour, and not later than 30
        // days from now.
        datePickerDialog.getDatePicker().setMinDate(mFromCalendar.getTimeInMillis() - DateUtils.HOUR_IN_MILLIS);
        datePickerDialog.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(datePickerDialog);
        datePickerDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.hideVirtualKeyboard(getActivity());
        // The list is fetched only while no successful response is stored. Returning from the
        // results screen does not fetch again, but a failed or empty fetch is tried again on the
        // next resume.
        if (mSigneringslistaEnhetListResponse == null) {
            getEnhetList();
        }
        LogInApp.info("screenName", LOG_TAG);
    }


    private void getEnhetList() {
        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getContext(), null, getString(R.string.searching), false);
        progressDialog.show();
        ApiListener<SigneringslistaEnhetListResponse> listener = new ApiListener<SigneringslistaEnhetListResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(SigneringslistaEnhetListResponse signeringslistaEnhetListResponse) {
                super.onApiSuccessResponse(signeringslistaEnhetListResponse);
                // Replies that arrive after the fragment is detached are dropped before any view
                // or string resource is touched.
                if (!SearchArbetsFragment.this.isAdded()) return;
                progressDialog.dismiss();
                mSigneringslistaEnhetListResponse = signeringslistaEnhetListResponse;
                if (!CheckUtils.isNull(mSigneringslistaEnhetListResponse)) {
                    // The response's own list becomes mEnhetList and is changed in place by the
                    // add below.
                    mEnhetList = mSigneringslistaEnhetListResponse.getEnhetList();
                    // Prepend the "all enheter" entry, selected by default
                    EnhetList enhetList = new EnhetList();
                    enhetList.setName(SearchArbetsFragment.this.getString(R.string.search_all_enheter));
                    enhetList.setSelected(true);
                    enhetList.setId(ALL_ENHETER_ID);
                    // Index 0 is the position the adapter treats as the "all enheter" entry.
                    mEnhetList.add(0, enhetList);
                    // The adapter then holds this same list object, so selections change
                    // mEnhetList directly.
                    mAdapter.update(mEnhetList);

                } else {
                    ViewUtils.displayMessage(SearchArbetsFragment.this.getActivity(), SearchArbetsFragment.this.getString(R.string.check_your_connection));

                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!SearchArbetsFragment.this.isAdded()) return;
                progressDialog.dismiss();
                ViewUtils.displayMessage(SearchArbetsFragment.this.getActivity(), SearchArbetsFragment.this.getString(R.string.check_your_connection));
            }
        };
        ApiSigneringsListEnhetList apiSigneringsListEnhetList = new ApiSigneringsListEnhetList(listener);
        apiSigneringsListEnhetList.execute();

    }


    private void enableSendButton() {
        // Both time fields must have text before search is allowed.
        boolean timeEmpty = CheckUtils.isNull(mTxtTimeToBody.getText().toString()) || CheckUtils.isNull(mTxtTimeFromBody.getText().toString());
        boolean enhets = !CheckUtils.isNull(getAllSelectedEnhets());

        // Search is enabled only when the to moment is not before the from moment, both times are
        // set, and at least one id is selected.
        if (!(mToCalendar.compareTo(mFromCalendar) >= 0 && !timeEmpty && enhets)) {
            mBtnSearch.setEnabled(false);
            mBtnSearch.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_three));
            // A disabled button shows grey text at half opacity. An enabled button shows white
            // text at full opacity.
            mBtnSearch.setAlpha(ALPHA_PARTIAL);
        } else {
            mBtnSearch.setEnabled(true);
            mBtnSearch.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mBtnSearch.setAlpha(ALPHA_FULL);
        }
    }

    public String getAllSelectedEnhets() {
        StringBuilder selectedOptions = new StringBuilder();
        // Reads a copy of the adapter's live list, so it always reflects the current checkbox
        // states.
        List<EnhetList> data = new ArrayList<>(mAdapter.getAllData());
        if (CheckUtils.isNull(data)) {
            return selectedOptions.toString();
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                // If the "all" entry at index 0 is selected, the result is just "0" and nothing
                // else is read.
                selectedOptions.append(data.get(i).getId());
                if (data.get(i).getId().equalsIgnoreCase(ALL_ENHETER_ID)) {
                    break;
                } else {
                    // A comma follows every selected id except one at the last index. A trailing
                    // comma left by an unselected last row is cut below. For example, [all off, A
                    // on, B off] gives "A," and then "A", and [all off, A on, B off, C on] gives
                    // "A,C".
                    if (i != (data.size() - 1)) {
                        selectedOptions.append(COMMA);
                    }

                }
            }
        }
        if (selectedOptions.toString().endsWith(COMMA)) {
            selectedOptions.deleteCharAt(selectedOptions.length() - 1);
        }
        return selectedOptions.toString();
    }

    @Override
    public void onMethodCallback() {
        enableSendButton();
    }
}
