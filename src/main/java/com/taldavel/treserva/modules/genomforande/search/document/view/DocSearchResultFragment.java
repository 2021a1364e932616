/*
 * Shows the results of a document search. The request JSON comes from the TAG argument and
 * supplies the date range. The search API is called only when no response is held yet, and the
 * result list fills a RecyclerView through DocSearchResultAdapter. A sort chip group reorders that
 * list in place with a Swedish collator and rebuilds the adapter. A JSON snapshot taken on success
 * restores the server's order when no sort chip applies. After a successful load the first chip is
 * clicked; a missing result list or any error shows a message whose button goes back.
 */
package com.taldavel.treserva.modules.genomforande.search.document.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.NoConnectionError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.search.document.api.search_document.ApiSearchDocuments;
import com.taldavel.treserva.modules.genomforande.search.document.api.search_document.request.SearchDocumentRequestModel;
import com.taldavel.treserva.modules.genomforande.search.document.api.search_document.response.ResponseItem;
import com.taldavel.treserva.modules.genomforande.search.document.api.search_document.response.SearchDocumentResponseModel;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.Fx;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.LanguageUtils;
import com.taldavel.treserva.utils.RecyclerViewUtils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;

import java.text.Collator;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DocSearchResultFragment extends BaseFragment {

    public static final String TAG = "DocSearchResultFragment";
    @BindView(R.id.loader_sok_data)
    LinearLayout loader;
    /**
     * Replaced with a new adapter on every load and every sort rather than being told of changes.
     */
    RecyclerView.Adapter mAdapter;

    @BindView(R.id.doc_person_list)
    RecyclerView mPersonListView;
    @BindView(R.id.sort_chip_group)
    ChipGroup chipGroup;
    @BindView(R.id.sort_chips_layout)
    HorizontalScrollView mSortChipsLayout;
    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;

    /**
     * Root view kept across onCreateView calls so bindings, listeners and the loaded list are
     * built only once per fragment instance.
     */
    private View mFragView;
    private SearchDocumentResponseModel mResponseModel;
    private String mFromDate;
    private String mTomDate;
    private String mSearchReqParam;
    /**
     * JSON copy of the response taken before any sort; needed because sorting reorders the held
     * list in place, so the server order can only be rebuilt from this copy.
     */
    private String unSortedResult;
    private String header = "S\u00f6k dokumentation";

    /**
     * Puts only the instance number into a new arguments bundle.
     */
    public static DocSearchResultFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        DocSearchResultFragment fragment = new DocSearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request JSON is read and parsed on every call, even when the cached view is returned
        // below; its dates are passed on to each adapter.
        if (getArguments() != null) {
            mSearchReqParam = getArguments().getString(TAG);

            SearchDocumentRequestModel mSearchReqModel = new Gson().
                    fromJson(mSearchReqParam, SearchDocumentRequestModel.class);

            mFromDate = mSearchReqModel.getFromdate();
            mTomDate = mSearchReqModel.getTomdate();
        }

        // Returning the cached view skips inflation, binding and the API call, so a fragment shown
        // again keeps its list and sort state.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_document_search_result, container, false);
        ButterKnife.bind(this, mFragView);

        txtHeader.setText(header);
        ViewUtils.makeViewVisible(imgHeaderActionbtn);
        // Sort chips start disabled and are enabled only after a successful response.
        ViewUtils.setViewEnabled(mSortChipsLayout, false, 0f);
        imgHeaderActionbtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_sharp_tune_sort));
        // The header button toggles the sort chip row between collapsed and expanded.
        imgHeaderActionbtn.setOnClickListener(view -> {
            if (mSortChipsLayout.isShown()) {
                Fx.collapse(mSortChipsLayout);
            } else {
                Fx.expand(mSortChipsLayout);
                Fx.revalView(mSortChipsLayout);
            }
        });

        // Fetches only when no response is held yet for this instance.
        if (CheckUtils.isNull(mResponseModel)) {
            apiSearchDocument();
        }

        // Runs when the checked chip changes; the try catches failures such as a not yet loaded
        // response or a null name and reports them to Crashlytics instead of crashing.
        chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            try {
                Collator swedCol = LanguageUtils.getSwedCollator();
                List<ResponseItem> itemsList = mResponseModel.getSearchDocumentsResult();

                if (checkedId == R.id.chip_person_enhet) {
                    // Sorts by name and then by unit; Collections.sort is stable, so the list ends
                    // up ordered by unit and, within a unit, by name. Example:
                    // (B,U1),(A,U2),(A,U1) becomes (A,U2),(A,U1),(B,U1) after the first sort and
                    // (A,U1),(B,U1),(A,U2) after the second.
                    Collections.sort(itemsList, (item, t1) ->
                            swedCol.compare(item.getPersonName().trim(),
                                    t1.getPersonName().trim()));
                    Collections.sort(itemsList, (item, t1) ->
                            swedCol.compare(item.getUnitName().trim(),
                                    t1.getUnitName().trim()));
                    mResponseModel.setSearchDocumentsResult(itemsList);
                } else if (checkedId == R.id.chip_name) {
                    Collections.sort(itemsList, (item, t1) ->
                            swedCol.compare(item.getPersonName().trim(),
                                    t1.getPersonName().trim()));
                    mResponseModel.setSearchDocumentsResult(itemsList);
                } else if (checkedId == R.id.chip_person_number) {
                    Collections.sort(itemsList, (o1, o2) ->
                            swedCol.compare(o1.getPersonNr().trim(),
                                    o2.getPersonNr().trim()));
                    mResponseModel.setSearchDocumentsResult(itemsList);
                } else {
                    SearchDocumentResponseModel responseModel = new Gson()
                            .fromJson(unSortedResult, SearchDocumentResponseModel.class);
                    mResponseModel.setSearchDocumentsResult(responseModel.getSearchDocumentsResult());
                }

                mAdapter = new DocSearchResultAdapter(mFragmentNavigation, mResponseModel,
                        (BaseActivity) getActivity(), mFromDate, mTomDate);
                mPersonListView.setAdapter(mAdapter);
            } catch (Exception e) {
                CrashlyticsUtils.reportError(e);
            }
        });

        return mFragView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "setData: " + mSearchReqParam);
        LogInApp.info("screenName", TAG);  // Logging the current screen name
    }

    /**
     * Sends the search request with the request JSON as one parameter and shows the loader right
     * after queuing it.
     */
    private void apiSearchDocument() {
        ApiListener<SearchDocumentResponseModel> listener = new ApiListener<SearchDocumentResponseModel>(getActivity()) {
            @Override
            public void onApiSuccessResponse(SearchDocumentResponseModel response) {
                super.onApiSuccessResponse(response);
                // The response can arrive after the fragment is detached, when touching views or
                // resources would fail, so it is dropped.
                if (!isAdded()) {
                    return;
                }

                // A null result list shows the no-records message and goes back; an empty but
                // non-null list still loads, with a count of 0 in the header.
                if (!CheckUtils.isNull(response.getSearchDocumentsResult())) {
                    mResponseModel = response;
                    unSortedResult = new Gson().toJson(response);
                    loadUI();

                    Log.d(TAG, "onApiSuccessResponse: " + response);
                    hideLoader(true);
                    ViewUtils.setViewEnabled(mSortChipsLayout, true);
                    //noinspection ConstantConditions
                    chipGroup.getChildAt(0).performClick();
                } else {
                    ViewUtils.displayMessage(getContext(), getString(R.string.no_records_found), (dialog, which) -> goBack(null));
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);
                if (!isAdded()) {
                    return;
                }

                Log.d(TAG, "onApiErrorResponse: ", volleyError);
                String msg;

                // Checked in order: no connection, timeout, no network response, then the status
                // code. For example, a 404 gives the check_your_connection text followed by "
                // (404) ".
                if (volleyError instanceof NoConnectionError) {
                    msg = getString(R.string.connection_failed);
                } else if (volleyError instanceof TimeoutError) {
                    msg = getString(R.string.api_time_out_sok_doc);
                } else if (volleyError.networkResponse == null) {
                    // Errors such as parse failures carry no network response
                    msg = getString(R.string.check_your_connection);
                } else {
                    if (volleyError.networkResponse.statusCode == 500) {
                        msg = getString(R.string.err_msg_save_api_matvarde) + " (500) ";
                    } else {
                        msg = getString(R.string.check_your_connection) + " (" + volleyError.networkResponse.statusCode + ") ";
                    }
                }

                ViewUtils.displayMessage(getContext(), msg, (dialog, which) -> goBack(null));
                hideLoader(true);
                ViewUtils.setViewEnabled(mSortChipsLayout, false, 0f);
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("searchDocumentsRequest", mSearchReqParam);
        new ApiSearchDocuments(params, listener).execute();
        // Shows the loader and hides the list; both callbacks pass true to reverse this.
        hideLoader(false);
    }

    private void loadUI() {
        // Appends the result count to the header, for example 12 items give the header followed by
        // " (12)".
        String title = header + " (" + mResponseModel.getSearchDocumentsResult().size() + ")";
        txtHeader.setText(title);

        mPersonListView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mPersonListView.setLayoutManager(layoutManager);
        mAdapter = new DocSearchResultAdapter(mFragmentNavigation, mResponseModel,
                (BaseActivity) getActivity(), mFromDate, mTomDate);
        mPersonListView.setAdapter(mAdapter);
        // Fling speed and smooth scrolling are applied to the list each time the results are
        // loaded.
        RecyclerViewUtils.verticalFlingSpeed(mPersonListView);
        RecyclerViewUtils.smoothScroll(mPersonListView, layoutManager);
    }

    /**
     * true hides the loader and shows the list, false does the reverse; in demo mode the list is
     * always shown.
     */
    private void hideLoader(boolean show) {
        if (TreservaApplication.isDemoMode()) {
            ViewUtils.makeViewGone(loader);
            ViewUtils.makeViewVisible(mPersonListView);
        } else {
            if (show) {
                ViewUtils.makeViewGone(loader);
                ViewUtils.makeViewVisible(mPersonListView);

            } else {
                ViewUtils.makeViewVisible(loader);
                ViewUtils.makeViewGone(mPersonListView);
            }
        }
    }

    /**
     * Wired to the back icon and also called with null from the message dialogs.
     */
    @OnClick(R.id.goback_icon)
    public void goBack(View v) {
        getActivity().onBackPressed();
    }

}
