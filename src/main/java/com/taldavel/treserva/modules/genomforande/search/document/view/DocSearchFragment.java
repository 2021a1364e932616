/*
 * Builds the document search form: a from/to date range limited to about the last 30 days, a
 * multi-select of units and a multi-select of document types, then pushes a result screen with the
 * criteria as JSON. onCreateView wires the views once and sets default dates. onResume builds the
 * unit list from local data and fetches document types from the server, each only while its list
 * is still null, so selections survive a return to the screen. Both pickers report back through
 * getData, and the pending-load ids in mLoaderSet drive the loading overlay. The search button is
 * enabled only while both selection fields hold text.
 */
package com.taldavel.treserva.modules.genomforande.search.document.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.NoConnectionError;
import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.model.VerksamhetWithEnhetList;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.search.document.api.permission.ApiGetDocumentList;
import com.taldavel.treserva.modules.genomforande.search.document.api.permission.response.DocumentTypesItem;
import com.taldavel.treserva.modules.genomforande.search.document.api.permission.response.GetDocumentListResponse;
import com.taldavel.treserva.modules.genomforande.search.document.api.search_document.request.SearchDocumentRequestModel;
import com.taldavel.treserva.modules.login.api.response.login.EnhetList;
import com.taldavel.treserva.modules.login.api.response.login.VerksamhetWithEnhet;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.uiux.recyclerview.multicheck.MultiCheckCallBack;
import com.taldavel.treserva.uiux.recyclerview.multicheck.MultiCheckDialogFragment;
import com.taldavel.treserva.uiux.recyclerview.multicheck.MultiCheckModel;
import com.taldavel.treserva.uiux.recyclerview.multicheck.MultiCheckUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class DocSearchFragment extends BaseFragment implements MultiCheckCallBack {

    private static final String TAG = DocSearchFragment.class.getSimpleName();

    public static final String TOM_DATE = "tomdate";
    public static final String FROM_DATE = "fromdate";
    public static final String NAVIGATION = DocSearchResultChildAdapter.class.getSimpleName();
    /**
     * Key in mLoaderSet for the local unit load; loadEnhetData adds and removes it within the same
     * call.
     */
    private static final String enhetLoaderId = "getEnhetList";
    private static final int ALL_ENHETER_INDEX = 0;

    @BindView(R.id.from_date_picker)
    TextInputEditText mFrmDateView;
    @BindView(R.id.frame_loader)
    LinearLayout mLoaderView;
    @BindView(R.id.tom_date_picker)
    TextInputEditText mTomDateView;
    @BindView(R.id.selected_documents)
    TextInputEditText mDocView;
    @BindView(R.id.selected_enhets)
    TextInputEditText mEnhetView;
    @BindView(R.id.search_doc_click)
    Button mSearchView;
    /**
     * Unit choices for the picker; null until loadEnhetData runs, then replaced by whatever list
     * the unit dialog returns on OK.
     */
    private List<MultiCheckModel> mAllEnheter;
    private Calendar mFromCalendar;
    private Calendar mToCalendar;
    private View mFragView;
    /**
     * Ids of loads still in progress; toggleScreenLoader decides the overlay's visibility from
     * this set.
     */
    private HashSet<String> mLoaderSet = new HashSet<String>();
    /**
     * Document-type choices; null until the server responds, and peformApiCalls requests them
     * again on resume while this stays null, so a failed request is retried then.
     */
    private ArrayList<MultiCheckModel> mDocumentResponse;
    /**
     * Whether the user ticked extended search in the document dialog; it is sent with the request
     * and passed back into the dialog when it reopens.
     */
    private boolean mAdvancedSearchChecked;
    /**
     * Whether the extended-search checkbox is offered at all, read from stored user data in
     * onCreateView.
     */
    private boolean mAdvancedSearchActivated;

    public static DocSearchFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        DocSearchFragment fragment = new DocSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached on the fragment, so a later view creation reuses it with the
        // listeners, default dates and calendars from the first creation instead of resetting
        // them.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_document_search, container, false);
        ButterKnife.bind(this, mFragView);

        mFrmDateView.setOnClickListener(view -> {
            loadFromDateDialog();
        });

        mTomDateView.setOnClickListener(view -> {
            loadTomDateDialog();
        });

        mSearchView.setOnClickListener(view -> {
            loadSearchRequest();
        });
        mEnhetView.setOnClickListener(view -> {
            loadEnhetUIDialog();
        });
        mDocView.setOnClickListener(view -> {
            loadDocumentUIDialog();
        });
        // The calendars mirror the text fields: from starts at yesterday and to at today, matching
        // the strings set below, and the pickers open on these values.
        mFromCalendar = Calendar.getInstance();
        mFromCalendar.add(Calendar.DATE, -1);
        mToCalendar = Calendar.getInstance();
        // default range: yesterday to today
        mFrmDateView.setText(DateTimeUtils.getYesterdayDateString());
        mTomDateView.setText(DateTimeUtils.getCurrentDateString());
        mAdvancedSearchActivated = AppPreferences.fetchData("userdata").isCanShowExtendedSearch();

        return mFragView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the button state from the current field text before any loads start.
        enableSendButton();
        peformApiCalls();
        LogInApp.info("screenName", TAG);
        Utils.hideVirtualKeyboard(getActivity());
    }

    /**
     * Collects the form into a SearchDocumentRequestModel: dates go as the text shown in the
     * fields, and units and document types as the ids MultiCheckUtils takes from the current
     * lists. searchAllUnits is always false here. The model travels to the result fragment as a
     * JSON string under DocSearchResultFragment.TAG, so that fragment must read the same key.
     */
    private void loadSearchRequest() {
        SearchDocumentRequestModel requestModel = new SearchDocumentRequestModel();
        requestModel.setExtendedSearch(mAdvancedSearchChecked);
        requestModel.setFromdate(mFrmDateView.getText().toString());
        requestModel.setTomdate(mTomDateView.getText().toString());
        requestModel.setEnhetids(MultiCheckUtils.getDataIds(mAllEnheter));
        requestModel.setDocNumbers(MultiCheckUtils.getDataIds(mDocumentResponse));
        requestModel.setSearchAllUnits(false);
        DocSearchResultFragment fragment = DocSearchResultFragment.newInstance(0);
        Bundle bundle = new Bundle();
        String json = new Gson().toJson(requestModel);
        bundle.putString(DocSearchResultFragment.TAG, json);
        fragment.setArguments(bundle);
        mFragmentNavigation.pushFragment(fragment);
    }

    /**
     * Opens the from-date picker at mFromCalendar. Choosing a date after the to date also moves
     * the to date up to it, so the range never ends before it starts; for example, picking the
     * 20th while to is the 15th makes to the 20th as well.
     */
    private void loadFromDateDialog() {
        // hide keyboard before open datePickerDiaog
        Utils.hideVirtualKeyboard(getActivity());
        int year = mFromCalendar.get(Calendar.YEAR);
        int month = mFromCalendar.get(Calendar.MONTH);
        int day = mFromCalendar.get(Calendar.DAY_OF_MONTH);
        // this change will help us to update calendar from date
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getContext(), R.style.DialogTheme,
                (datePicker, year1, monthOfYear, dayOfMonth) -> {
                    mFromCalendar.set(year1, monthOfYear, dayOfMonth);
                    // change from date
                    mFrmDateView.setText(DateTimeUtils.getDate(mFromCalendar));
                    // validate to date
                    if (mFromCalendar.compareTo(mToCalendar) > 0) {
                        int y = mFromCalendar.get(Calendar.YEAR);
                        int m = mFromCalendar.get(Calendar.MONTH);
                        int d = mFromCalendar.get(Calendar.DAY_OF_MONTH);
                        mToCalendar.set(y, m, d);
                        mTomDateView.setText(DateTimeUtils.getDate(mToCalendar));
                    }
                    enableSendButton();
                }, year, month, day);
        // The buttons are relabelled with the dialog itself as their click handler, which keeps
        // the built-in behaviour of the positive button delivering the chosen date to the listener
        // above.
        mDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), mDatePickerDialog);
        mDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.select), mDatePickerDialog);
        // restrict past days
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DATE, -30);
        // The bounds are now plus one hour and 30 days ago minus one hour; at 10:00 today the
        // latest allowed moment is 11:00 today.
        mDatePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS);
        mDatePickerDialog.getDatePicker().setMinDate(c1.getTimeInMillis() - DateUtils.HOUR_IN_MILLIS);

        // Back presses and outside touches do not close the dialog; only its two buttons do.
        mDatePickerDialog.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(mDatePickerDialog);
        mDatePickerDialog.show();
    }

    /**
     * Opens the to-date picker at mToCalendar with the same window as the from picker. Unlike the
     * from picker, an invalid choice is corrected on the to side: with from on the 20th, picking
     * the 15th puts the to date back to the 20th and leaves from unchanged.
     */
    private void loadTomDateDialog() {
        // hide keyboard before open datePickerDialog
        Utils.hideVirtualKeyboard(getActivity());
        int year = mToCalendar.get(Calendar.YEAR);
        int month = mToCalendar.get(Calendar.MONTH);
        int day = mToCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getContext(), R.style.DialogTheme,
                (datePicker, year1, monthOfYear, dayOfMonth) -> {
                    mToCalendar.set(year1, monthOfYear, dayOfMonth);
                    mTomDateView.setText(DateTimeUtils.getDate(mToCalendar));
                    // keep to date not before from date
                    if (mFromCalendar.compareTo(mToCalendar) > 0) {
                        int y = mFromCalendar.get(Calendar.YEAR);
                        int m = mFromCalendar.get(Calendar.MONTH);
                        int d = mFromCalendar.get(Calendar.DAY_OF_MONTH);
                        mToCalendar.set(y, m, d);
                        mTomDateView.setText(DateTimeUtils.getDate(mToCalendar));
                    }
                    enableSendButton();
                }, year, month, day);
        // restrict past days
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DATE, -30);

        mDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), mDatePickerDialog);
        mDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.select), mDatePickerDialog);
        mDatePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS);
        // Example at 10:00 today: min is 09:00 thirty days ago.
        mDatePickerDialog.getDatePicker().setMinDate(c1.getTimeInMillis() - DateUtils.HOUR_IN_MILLIS);

        mDatePickerDialog.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(mDatePickerDialog);
        mDatePickerDialog.show();
    }

    /**
     * Each list is loaded only while it is still null, so the work happens on the first resume and
     * then only after a load produced nothing.
     */
    private void peformApiCalls() {
        if (CheckUtils.isNull(mAllEnheter)) {
            loadEnhetData();
        }
        if (CheckUtils.isNull(mDocumentResponse)) {
            apiGetDocumentListPermission();
        }
    }

    /**
     * Requests the permitted document types from the server. The loader id is registered right
     * after the request starts, and both callbacks remove it and refresh the overlay before
     * building the list or showing an error. A callback that arrives after the fragment is
     * detached returns at once, touching no views or state.
     */
    private synchronized void apiGetDocumentListPermission() {
        String loaderId = "apiGetDocumentListPermission";
        ApiListener<GetDocumentListResponse> listener = new ApiListener<GetDocumentListResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(GetDocumentListResponse response) {
                super.onApiSuccessResponse(response);
                if (!isAdded())
                    return;
                Log.d(TAG, "onApiSuccessResponse: " + response);
                mLoaderSet.remove(loaderId);
                toggleScreenLoader();
                loadDocumentData(response);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded())
                    return;
                Log.d(TAG, "onApiErrorResponse: ", error);
                mLoaderSet.remove(loaderId);
                toggleScreenLoader();
                showErrorMessage(error);
            }
        };
        ApiGetDocumentList apiGetDocumentList = new ApiGetDocumentList(null, listener);
        apiGetDocumentList.execute();

        mLoaderSet.add(loaderId);
        toggleScreenLoader();
    }

    /**
     * A NoConnectionError gets the connection-failed message; every other error gets the generic
     * check-your-connection message.
     */
    private void showErrorMessage(VolleyError error) {
        if (error instanceof NoConnectionError) {
            ViewUtils.displayMessage(getContext(), getString(R.string.connection_failed));
        } else {
            ViewUtils.displayMessage(getActivity(), getString(R.string.check_your_connection));
        }
    }

    /**
     * Builds the unit choices from locally held data without a network call, so the loader id is
     * added and removed in the same pass. Only the first VerksamhetWithEnhet's units are used, so
     * that list must hold at least one entry.
     */
    private void loadEnhetData() {
        mLoaderSet.add(enhetLoaderId);
        toggleScreenLoader();

        List<MultiCheckModel> multiCheckModelList = new ArrayList<>();

        List<VerksamhetWithEnhet> verksamhetWithEnhets = VerksamhetWithEnhetList.getVerksamhetWithEnhets();
        List<EnhetList> enhetList = verksamhetWithEnhets.get(0).getEnhetList();

        for (EnhetList enhetLists : enhetList) {
            String name = enhetLists.getId();
            String dataName = enhetLists.getName();
            multiCheckModelList.add(new MultiCheckModel(dataName, name));
        }
        String alla_enheter = "Alla enheter";

        // An "Alla enheter" entry with a fixed reference id is appended after the real units, so
        // it always sits last in the picker.
        multiCheckModelList.add(new MultiCheckModel(alla_enheter, "All units id reference"));
        mAllEnheter = multiCheckModelList;
        mLoaderSet.remove(enhetLoaderId);
        toggleScreenLoader();
    }

    /**
     * Turns each returned document type into a picker entry, converting its number to a string id
     * and keeping the server's selected flag as the initial tick. An unticked all-documents entry
     * with the same fixed reference id as the all-units entry is appended last. The field text is
     * not filled here; it changes only when the dialog returns.
     */
    private void loadDocumentData(GetDocumentListResponse response) {

        ArrayList<MultiCheckModel> multiCheckModelList = new ArrayList<>();

        ArrayList<DocumentTypesItem> documentResponse = response.getDocumentTypes();

        for (int i = 0; i < documentResponse.size(); i++) {

            // document maps
            String name = documentResponse.get(i).getDocTypeNumber() + "";
            boolean dataCheckbox = documentResponse.get(i).getSelected();
            String dataName = documentResponse.get(i).getDocTypeName();

            multiCheckModelList.add(new MultiCheckModel(dataName, dataCheckbox, name));
        }
        String allDocTypes = getString(R.string.all_docs);

        multiCheckModelList.add(new MultiCheckModel(allDocTypes, false, "All units id reference"));
        mDocumentResponse = multiCheckModelList;
    }

    /**
     * Shows the unit picker over the current list, or a missing-units message when
     * CheckUtils.isNull reports no list. The title "Enheter" is both the dialog tag and the key
     * getData uses to route the result, so these strings must match.
     */
    private void loadEnhetUIDialog() {
        if (!CheckUtils.isNull(mAllEnheter)) {
            FragmentManager manager1 = getChildFragmentManager();
            MultiCheckDialogFragment dialogFragment = new MultiCheckDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("DATA_FOR_VIEW", (ArrayList) mAllEnheter);
            bundle.putString("title_for_view", "Enheter");
            dialogFragment.setCallBackListener(this);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(manager1, "Enheter");
            dialogFragment.setCancelable(false);
        } else {
            ViewUtils.displayMessage(getContext(), getString(R.string.empty_list_missing_units));
        }
    }

    /**
     * Works like the unit picker but is hosted in the activity's fragment manager, and it also
     * passes whether the extended-search checkbox is shown and its current state. With no list a
     * no-permission message appears, since this list only comes from the permission request.
     */
    private void loadDocumentUIDialog() {
        if (!CheckUtils.isNull(mDocumentResponse)) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            MultiCheckDialogFragment dialogFragment = new MultiCheckDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("DATA_FOR_VIEW", mDocumentResponse);
            bundle.putBoolean("check_box_display_in_view", mAdvancedSearchActivated);
            bundle.putBoolean("check_box_is_checked_or_not", mAdvancedSearchChecked);
            bundle.putString("title_for_view", "Dokumentationstyper");
            dialogFragment.setCallBackListener(this);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(manager, "Dokumentationstyper");
            dialogFragment.setCancelable(false);
        } else {
            ViewUtils.displayMessage(getContext(), getString(R.string.msg_no_permission_contact_admin));
        }
    }

    /**
     * The overlay follows mLoaderSet as judged by CheckUtils.isNull, and demo mode hides it
     * regardless of pending loads.
     */
    private synchronized void toggleScreenLoader() {
        if (CheckUtils.isNull(mLoaderSet)) {
            ViewUtils.makeViewGone(mLoaderView);
        } else {
            ViewUtils.makeViewVisible(mLoaderView);
        }
        if (TreservaApplication.isDemoMode()) {
            ViewUtils.makeViewGone(mLoaderView);
        }
    }

    /**
     * Enables search only when both the document and unit fields hold text; the date fields are
     * not checked because they always start with defaults. Any exception is swallowed and leaves
     * the button as it was.
     */
    void enableSendButton() {
        try {
            boolean doc = !ViewUtils.isEmpty(mDocView);
            boolean enhet = !ViewUtils.isEmpty(mEnhetView);
            ViewUtils.setViewEnabled(mSearchView, doc && enhet);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Result callback from both picker dialogs. The title picks which list is updated, and only
     * the "OK" action stores anything. Setting the field text fires the text watchers, which
     * re-run enableSendButton. The extended-search flag is taken only from the document dialog.
     */
    @Override
    public void getData(String title, ArrayList<MultiCheckModel> multiCheckList, String checkBoxActionEvent, boolean advancedSearchChanged) {
        Log.d(TAG, "getData: " + MultiCheckUtils.getData(multiCheckList));
        if (title.equals("Enheter")) {
            if (checkBoxActionEvent.equals("OK")) {
                mAllEnheter = multiCheckList;
                mEnhetView.setText(MultiCheckUtils.getData(multiCheckList));
            }
        } else if (title.equals("Dokumentationstyper")) {
            if (checkBoxActionEvent.equals("OK")) {
                mDocumentResponse = multiCheckList;
                mDocView.setText(MultiCheckUtils.getData(multiCheckList));
                mAdvancedSearchChecked = advancedSearchChanged;
            }
        }
    }

    /**
     * Called by the text watchers attached to the document and unit fields, so the button state
     * follows every text change there.
     */
    protected void handleTextChange(Editable editable) {
        enableSendButton();
    }
}
