/*
 * Search form for a signing list by person. It has a person number, first and last name, a from/to
 * date range and a checklist of units. onResume loads the units once and puts an "all" entry,
 * already selected, at the top. Every date change and adapter callback runs enableSendButton,
 * which rechecks the inputs and caches the trimmed text used by the search. A search posts those
 * values, turns the returned maps into Result objects stored in BrukareInfo and pushes the result
 * fragment. A local broadcast receiver, registered in onCreateView and unregistered in onDestroy,
 * fills the form from notification data and remembers what it filled.
 */
package com.taldavel.treserva.modules.signeringslista.search.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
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

import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.notifications.models.Response;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.dashboard.AdapterCallback;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.signeringslista.api.ApiSearchPersonResultSignerinsLista;
import com.taldavel.treserva.modules.signeringslista.api.ApiSigneringsListEnhetList;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.EnhetList;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.Result;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.SigneringslistaEnhetListResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.searchperson.SigneringsSearchPersonResultResponse;
import com.taldavel.treserva.modules.signeringslista.search.adapters.SigneringsListaEnhetListAdapter;
import com.taldavel.treserva.modules.signeringslista.search_results.person.SearchResultPersonFragment;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SearchPersonFragment extends BaseFragment implements AdapterCallback {

    private static final String LOG_TAG = "SearchPersonFragment";
    private static final int PERSON_NUMBER_LENGTH = 11;
    private static final float ALPHA_FULL = 1f;
    private static final float ALPHA_PARTIAL = 0.5f;
    private static final String COMMA = ",";

    @BindView(R.id.edit_search_personnum)
    EditText mEditPersonNum;

    @BindView(R.id.edit_search_firstname)
    EditText mEditFirstName;

    @BindView(R.id.edit_search_lastname)
    EditText mEditLastName;

    @BindView(R.id.txt_date_from_body)
    EditText mTxtDateFromBody;

    @BindView(R.id.txt_date_to_body)
    EditText mTxtDateToBody;

    @BindView(R.id.lvEnhater)
    ListView lvEnhater;

    @BindView(R.id.btn_search)
    Button mBtnSearch;

    /**
     * Id given to the synthetic "all units" row that getEnhetList inserts; getAllSelectedEnhets
     * stops collecting ids as soon as it reaches a selected row with this id.
     */
    private static final String ALL_ENHETER_ID = "0";
    /**
     * Start of the search range, initialised to the current moment; read and written by both date
     * pickers, enableSendButton, the search parameters, the result bundle and the notification
     * receiver.
     */
    private final Calendar mFromCalendar = Calendar.getInstance();


    /**
     * End of the search range; the from picker pushes it forward whenever the chosen start would
     * lie after it.
     */
    private final Calendar mToCalendar = Calendar.getInstance();
    private SigneringsListaEnhetListAdapter mAdapter;
    private SigneringslistaEnhetListResponse mSigneringslistaEnhetListResponse;
    /**
     * Empty until the unit list arrives; then replaced by the response's list with the "all" row
     * at index 0.
     */
    private List<EnhetList> mEnhetList = new ArrayList<>();

    /**
     * Pixel threshold for addScrollSpaceToView: a gap between the root view height and the visible
     * frame larger than this counts as the keyboard being shown.
     */
    private static final int APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT = 300;
    /**
     * These three hold the trimmed field text captured by the last enableSendButton call, and
     * searchPersonApiCall sends them as they are, so they only reflect edits made before that
     * call.
     */
    private String mPersonNum;
    private String mFirstName;
    private String mLastName;
    private View mFragView;
    /**
     * Stays null until the notification receiver runs, and is read when opening the result screen.
     */
    private SelectedPersonFromNavigation mSelectedPersonFromNavigation;

    /**
     * Non-static inner class, so isSamePerson reads the fragment's current EditText contents
     * rather than a copy.
     */
    class SelectedPersonFromNavigation {
        String name, personLastName, personNumber;
        boolean isSkyddad;

        SelectedPersonFromNavigation(boolean isSkyddad, String name, String lastName, String person) {
            this.name = name;
            this.personLastName = lastName;
            this.personNumber = person;
            this.isSkyddad = isSkyddad;
        }

        /**
         * True when all three fields still equal the values stored here.
         */
        Boolean isSamePerson() {
            // Compares the untrimmed field text exactly; after clearData all stored values are "",
            // so this only holds again if all three fields are empty.
            return mEditFirstName.getText().toString().equals(name) &&
                    mEditLastName.getText().toString().equals(personLastName) &&
                    mEditPersonNum.getText().toString().equals(personNumber);
        }

        void clearData() {
            name = "";
            personLastName = "";
            personNumber = "";
            isSkyddad = false;
        }
    }


    /**
     * Stores the number under a fixed argument key; nothing in this class reads it back.
     */
    public static SearchPersonFragment newInstance(int num) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.ncapdevi.sample.argsInstance", num);
        SearchPersonFragment f = new SearchPersonFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, which runs at most once per instance
        // because the view is cached.
        Utils.getLocalBroadcastMananger().unregisterReceiver(mNotificationReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so binding, listeners and
        // receiver registration below happen once per fragment instance.
        if (mFragView != null) return mFragView;

        mFragView = inflater.inflate(R.layout.fragment_person_search_signeringslista, container, false);
        ButterKnife.bind(this, mFragView);
        // Must come after inflation because the layout listener is attached to mFragView.
        addScrollSpaceToView();
        mEditPersonNum.addTextChangedListener(new ViewUtils.PersonNumberTextWatcher());

        ViewUtils.emojiFilter(mEditFirstName);
        ViewUtils.emojiFilter(mEditLastName);

        String date = DateTimeUtils.getDate(mFromCalendar);
        mTxtDateFromBody.setText(date);
        date = DateTimeUtils.getDate(mToCalendar);
        mTxtDateToBody.setText(date);


        // The adapter only exists when the fragment is attached; getEnhetList,
        // getAllSelectedEnhets and the receiver all use mAdapter afterwards.
        if (!CheckUtils.isNull(getActivity())) {
            mAdapter = new SigneringsListaEnhetListAdapter(getContext(), mEnhetList);
            lvEnhater.setAdapter(mAdapter);
            mAdapter.addListener(this);

        }

        // Sizes the list to its rows; repeated after the adapter is updated with the loaded units.
        ViewUtils.setListViewHeightBasedOnChildren(lvEnhater);
        // With all name and number fields empty at this point, isPersonalInfo is false, so the
        // button starts disabled.
        enableSendButton();

        // Fills the form from notification data sent on this action; see mNotificationReceiver.
        Utils.getLocalBroadcastMananger().registerReceiver(mNotificationReceiver, new IntentFilter("com.taldavel.treserva.broadcast.notificationpersondata"));
        return mFragView;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        enableSendButton();

    }

    /**
     * ButterKnife routes clicks on both date fields and the search button to this method.
     */
    @OnClick({R.id.txt_date_from_body,
            R.id.txt_date_to_body,
            R.id.btn_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                searchPersonApiCall();
                break;
            case R.id.txt_date_from_body:
                onFromDateClick();
                break;
            case R.id.txt_date_to_body:
                onToDateClick();
            default:
                break;
        }
    }

    /**
     * Opens a picker at the current start date, limited to 30 days either side of today. Picking a
     * start after the end moves the end to the same day.
     */
    public void onFromDateClick() {
        Utils.hideVirtualKeyboard(getActivity());
        final DatePickerDialog datePicker = new DatePickerDialog(getContext(), R.style.DialogTheme, (view, year, month, dayOfMonth) -> {

            mFromCalendar.set(year, month, dayOfMonth);
            mTxtDateFromBody.setText(DateTimeUtils.getDate(mFromCalendar));

            // compareTo compares full instants, including time of day. Example: start picked as
            // the 15th while the end is the 12th, so the end is set to the 15th. set(y, m, d)
            // keeps the end calendar's existing hour and minute fields.
            if (mFromCalendar.compareTo(mToCalendar) > 0) {
                int year22 = mFromCalendar.get(Calendar.YEAR);
                int month22 = mFromCalendar.get(Calendar.MONTH);
                int day22 = mFromCalendar.get(Calendar.DAY_OF_MONTH);
                mToCalendar.set(year22, month22, day22);

                mTxtDateToBody.setText(DateTimeUtils.getDate(mToCalendar));

            }
            enableSendButton();
        },
                mFromCalendar.get(Calendar.YEAR),
                mFromCalendar.get(Calendar.MONTH),
                mFromCalendar.get(Calendar.DAY_OF_MONTH));
        // The dialog is its own click listener, so the positive button delivers the chosen date to
        // the callback above and the negative one just closes it.
        datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), datePicker);
        datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.select), datePicker);
        // calendar is today plus 30 days (upper bound) and calendar1 today minus 30 days (lower
        // bound); the extra hour on each side widens the limits slightly.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_MONTH, -30);
        datePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS);

        datePicker.getDatePicker().setMinDate(calendar1.getTimeInMillis() - DateUtils.HOUR_IN_MILLIS);
        // Not cancelable, so only the two buttons close the dialog.
        datePicker.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(datePicker);
        datePicker.show();
    }

    /**
     * Opens a picker at the current end date; the end may range from the start instant up to 30
     * days after today (plus an hour).
     */
    public void onToDateClick() {

        Utils.hideVirtualKeyboard(getActivity());
        final DatePickerDialog datePicker = new DatePickerDialog(getContext(), R.style.DialogTheme, (view, year, month, dayOfMonth) -> {
            mToCalendar.set(year, month, dayOfMonth);

            mTxtDateToBody.setText(DateTimeUtils.getDate(mToCalendar));
            enableSendButton();
        },
                mToCalendar.get(Calendar.YEAR),
                mToCalendar.get(Calendar.MONTH),
                mToCalendar.get(Calendar.DAY_OF_MONTH));

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), datePicker);
        datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.select), datePicker);
        datePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS);
        datePicker.getDatePicker().setMinDate(mFromCalendar.getTimeInMillis());
        datePicker.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(datePicker);
        datePicker.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads units only while no response is stored; after an error the field stays null, so
        // the next resume tries again.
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
            public void onApiSuccessResponse(SigneringslistaEnhetListResponse response) {
                super.onApiSuccessResponse(response);
                // If the fragment is no longer attached, the response is ignored and no UI is
                // touched.
                if (!isAdded()) {
                    return;
                }

                progressDialog.dismiss();

                mSigneringslistaEnhetListResponse = response;
                if (CheckUtils.isNull(mSigneringslistaEnhetListResponse)) {
                    String checkconnection = getString(R.string.check_your_connection);
                    ViewUtils.displayMessage(getActivity(), checkconnection);
                } else {
                    // The response's own list becomes the backing list, and the "all" row,
                    // preselected, is inserted in front of it before the adapter is refreshed.
                    mEnhetList = mSigneringslistaEnhetListResponse.getEnhetList();

                    EnhetList enhetList = new EnhetList();
                    enhetList.setName(getString(R.string.search_all_enheter));
                    enhetList.setSelected(true);
                    enhetList.setId(ALL_ENHETER_ID);

                    mEnhetList.add(0, enhetList);
                    mAdapter.update(mEnhetList);
                    ViewUtils.setListViewHeightBasedOnChildren(lvEnhater);
                }

            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded()) {
                    return;
                }

                progressDialog.dismiss();
                ViewUtils.displayMessage(getActivity(), getString(R.string.check_your_connection));


            }
        };

        new ApiSigneringsListEnhetList(listener).execute();
    }

    /**
     * Builds a comma-separated id list from a copy of the adapter's rows, in row order. Example:
     * rows 0 (no), 5 (yes), 7 (no), 9 (yes) give "5," then "9", so "5,9". If the "all" row is
     * selected, the loop appends "0" and stops. No selection gives "".
     */
    public String getAllSelectedEnhets() {
        StringBuilder stringSelectedCheckBoxItems = new StringBuilder();

        List<EnhetList> customer = new ArrayList<>(mAdapter.getAllData());
        if (CheckUtils.isNull(customer)) {
            return stringSelectedCheckBoxItems.toString();
        }
        for (int i = 0; i < customer.size(); i++) {
            if (customer.get(i).isSelected()) {

                stringSelectedCheckBoxItems.append(customer.get(i).getId());
                if (customer.get(i).getId().equalsIgnoreCase(ALL_ENHETER_ID)) {
                    break;
                }
                if (i != customer.size() - 1) {
                    stringSelectedCheckBoxItems.append(COMMA);
                }
            }

        }

        // A trailing comma appears when the last selected row is not the final row, e.g. rows 5
        // (yes), 7 (no) give "5,", trimmed to "5".
        if (stringSelectedCheckBoxItems.toString().endsWith(COMMA)) {
            stringSelectedCheckBoxItems.deleteCharAt(stringSelectedCheckBoxItems.length() - 1);

        }
        return stringSelectedCheckBoxItems.toString();
    }


    /**
     * Enables the button only when three things hold: the DateTimeUtils date-only comparison of
     * start and end is non-negative, the selected-id string is not null by CheckUtils, and at
     * least one trimmed name or number field is non-empty. It also refreshes the cached field
     * values.
     */
    private void enableSendButton() {
        mPersonNum = mEditPersonNum.getText().toString().trim();
        mFirstName = mEditFirstName.getText().toString().trim();
        mLastName = mEditLastName.getText().toString().trim();

        boolean mIsEnhetsIds = !CheckUtils.isNull(getAllSelectedEnhets());
        boolean isPersonalInfo = (mPersonNum.length() > 0 || mFirstName.length() > 0 || mLastName.length() > 0);
        boolean mStatus = DateTimeUtils.compareCalendarWithoutTime(mFromCalendar, mToCalendar) >= 0 && mIsEnhetsIds && isPersonalInfo;
        // Enabled shows white text at full opacity; disabled shows grey text at half opacity.
        if (mStatus) {
            mBtnSearch.setEnabled(true);
            mBtnSearch.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mBtnSearch.setAlpha(ALPHA_FULL);
        } else {
            mBtnSearch.setEnabled(false);
            mBtnSearch.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_three));
            mBtnSearch.setAlpha(ALPHA_PARTIAL);
        }
    }

    /**
     * Shows a progress dialog and sends the range, selected unit ids and cached name fields. A
     * non-empty result list leads to the result screen, other outcomes to a message.
     */
    private void searchPersonApiCall() {
        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getContext(), null, getString(R.string.searching), false);
        progressDialog.show();

        ApiListener<SigneringsSearchPersonResultResponse> listener = new ApiListener<SigneringsSearchPersonResultResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(SigneringsSearchPersonResultResponse response) {
                super.onApiSuccessResponse(response);
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();

                // The result's string form is checked with CheckUtils.isNull to choose between the
                // "no tasks" message and parsing.
                if (CheckUtils.isNull((response.getResult().toString()))) {
                    String loadMarqueeMsg = getString(R.string.no_scheduled_tasks_on_this_day);
                    ViewUtils.displayMessage(getActivity(), loadMarqueeMsg);
                } else {
                    ArrayList<LinkedTreeMap> arrLinkedTreeMaps = null;
                    try {
                        // The cast only checks that the result is an ArrayList; any other runtime
                        // type lands in the catch and shows the connection message.
                        arrLinkedTreeMaps = (ArrayList<LinkedTreeMap>) response.getResult();
                    } catch (ClassCastException e) {
                        // unexpected result type in the response
                        Log.d(LOG_TAG, e.getMessage());
                        String checkconnection = getString(R.string.check_your_connection);
                        ViewUtils.displayMessage(getActivity(), checkconnection);
                        return;
                    }
                    moveToSearchPersonResultFragment(arrLinkedTreeMaps);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded()) {
                    return;
                }

                progressDialog.dismiss();
                // Timeouts get their own message; every other Volley error shows the connection
                // message.
                String errorMessage = error instanceof TimeoutError ? getString(R.string.search_time_out_error) : getString(R.string.check_your_connection);
                ViewUtils.displayMessage(getContext(), errorMessage);
            }
        };

        // Both dates are formatted with DateTimeUtils.getDate, the same format shown in the date
        // fields.
        String fromDate = DateTimeUtils.getDate(mFromCalendar);
        String toDate = DateTimeUtils.getDate(mToCalendar);
        HashMap<String, String> params = new HashMap<>();
        params.put("enhetid", getAllSelectedEnhets());
        params.put("fromdate", fromDate);
        params.put("tomdate", toDate);
        params.put("personnum", mPersonNum);
        params.put("firstname", mFirstName);
        params.put("lastname", mLastName);
        // Constant flag sent with every person search.
        params.put("isnativeapp", "true");

        new ApiSearchPersonResultSignerinsLista(listener, params).execute();
    }

    /**
     * Converts each returned map to a Result through Utils and stores the list on the BrukareInfo
     * singleton. The result fragment gets the range as epoch millis and whether the search still
     * matches a notification-filled person.
     */
    private void moveToSearchPersonResultFragment(ArrayList<LinkedTreeMap> arrLinkedTreeMaps) {
        ArrayList<Result> mResponseResultSearchResultPerson = new ArrayList<Result>();
        for (LinkedTreeMap linkedTreeMap :
                arrLinkedTreeMaps) {
            Result response = Utils.getObjectFromLinkedTreeMap(linkedTreeMap, Result.class);
            mResponseResultSearchResultPerson.add(response);
        }
        BrukareInfo.getInstance().setmPersonResult(mResponseResultSearchResultPerson);

        Bundle bundle = new Bundle();
        bundle.putLong("from_date_time", mFromCalendar.getTimeInMillis());
        bundle.putLong("tom_date_time", mToCalendar.getTimeInMillis());
        // True only when the form was filled from a notification and the first name, last name
        // and person number fields all still equal the filled values.
        bundle.putBoolean("notifcation_navigated_person", CheckUtils.isNull(mSelectedPersonFromNavigation) ? false : mSelectedPersonFromNavigation.isSamePerson());

        SearchResultPersonFragment searchResultPersonFragment = SearchResultPersonFragment.newInstance(0);
        searchResultPersonFragment.setArguments(bundle);
        mFragmentNavigation.pushFragment(searchResultPersonFragment);

        // Cleared after navigation so only the first matching search after a notification is
        // flagged.
        if (mSelectedPersonFromNavigation != null)
            mSelectedPersonFromNavigation.clearData();
    }


    /**
     * Called back by the unit adapter; rechecks the button because the selected ids may have
     * changed.
     */
    @Override
    public void onMethodCallback() {
        enableSendButton();
    }


    // Hides the search button while the virtual keyboard is shown
    private void addScrollSpaceToView() {
        // Runs on every global layout pass. Example: root height 1920 and visible frame 1200 gives
        // a difference of 720, above 300, so the button is hidden. A frame of 1850 gives 70, so it
        // is shown.
        mFragView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mFragView.getWindowVisibleDisplayFrame(r);
            int heightDiff = mFragView.getRootView().getHeight() - (r.bottom - r.top);
            // a height difference above this threshold means the keyboard is shown
            final boolean keyboard = heightDiff > APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT;
            if (keyboard) {
                mBtnSearch.setVisibility(View.GONE);
            } else {
                mBtnSearch.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Fills the form from the Serializable "extradata" Response: it prefers the tilltalsnamn,
     * falling back to the first name. The person number loses its first three characters, both
     * dates reset to now, and the notification's unit is selected.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Response mNotificationDataResponse = (Response) intent.getExtras().getSerializable("extradata");

            String name = mNotificationDataResponse.getTilltalsnamn();
            if (CheckUtils.isNull(name)) {
                name = mNotificationDataResponse.getPersonFirstName();
            }
            String personLastName = mNotificationDataResponse.getPersonLastName();
            String persNum = mNotificationDataResponse.getPersonnumber().substring(3);

            mEditFirstName.setText(name);
            mEditLastName.setText(personLastName);
            mEditPersonNum.setText(persNum);
            // Start and end both become the current moment, so the search covers just today.
            mFromCalendar.setTimeInMillis(System.currentTimeMillis());
            mToCalendar.setTimeInMillis(System.currentTimeMillis());
            mTxtDateFromBody.setText(DateTimeUtils.getCurrentDateString());
            mTxtDateToBody.setText(DateTimeUtils.getCurrentDateString());
            mAdapter.selectEnhet(mNotificationDataResponse.getEnhetID());
            // Stores exactly the values written into the fields, so isSamePerson can later tell
            // whether the user edited them; the secret flag is kept with them.
            mSelectedPersonFromNavigation = new SelectedPersonFromNavigation(mNotificationDataResponse.getIsSecret(), name, personLastName, persNum);
        }
    };

}
