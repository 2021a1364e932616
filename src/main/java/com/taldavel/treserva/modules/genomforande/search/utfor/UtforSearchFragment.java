/*
 * Search form for persons: the user filters by person number, first name, last name and a
 * verksamhet/enhet pair picked from two linked spinners, and the search button is enabled only
 * while at least one filter is set. Each text or selection change runs toggleSearchButton, which
 * copies the inputs into member fields that performSearch later turns into request parameters. A
 * successful search that finds persons stores its parameters through SavedSearchParams and pushes
 * a results fragment. The next time the form's view is built, those stored parameters refill it
 * and onResume runs that search again once. The view is inflated and bound only once and then
 * reused, so the form keeps its typed text and spinner choices.
 */
package com.taldavel.treserva.modules.genomforande.search.utfor;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.model.VerksamhetWithEnhetList;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.genomforande.api.ApiSearchPersonResult;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.SearchPersonResultResponse;
import com.taldavel.treserva.modules.login.LogoutListener;
import com.taldavel.treserva.modules.login.api.response.login.EnhetList;
import com.taldavel.treserva.modules.login.api.response.login.VerksamhetWithEnhet;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.SavedSearchParams;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtforSearchFragment extends BaseFragment {

    private static final String LOG_TAG = "UtforSearchFragment";
    /**
     * Id sent in place of a real verksamhet or enhet id when spinner position 0 is chosen; a saved
     * enhetid equal to it restores the enhet spinner to its first entry.
     */
    private static final String ID_ALL_VERKSAMHET_OR_ENHET = "0";
    /**
     * Value 0; it is passed to the results fragment and also serves as the default spinner
     * position for verksamhet and enhet.
     */
    private static final int RESULTS_FRAGMENT_POSITION = 0;
    private static final int APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT = 500;

    @BindView(R.id.goback_icon)
    ImageView mGoBackIcon;

    @BindView(R.id.edit_search_personnum)
    TextInputEditText mEditPersonNum;

    @BindView(R.id.edit_search_firstname)
    TextInputEditText mEditFirstName;

    @BindView(R.id.edit_search_lastname)
    TextInputEditText mEditLastName;

    @BindView(R.id.spinner_verksamheter)
    Spinner mSpinnerVerksamheter;

    @BindView(R.id.spinner_enheter)
    Spinner mSpinnerEnheter;

    @BindView(R.id.btn_search)
    Button mBtnSearch;

    @BindView(R.id.banner_frame)
    FrameLayout mBannerFrameLayout;

    /**
     * Verksamhet entries in spinner order: position i of the verksamhet spinner is element i here,
     * and that element's enhet list fills the enhet spinner.
     */
    private List<VerksamhetWithEnhet> mVerksamhetEnhetlist;
    /**
     * Cached root view; once set, onCreateView returns it instead of inflating and binding again.
     */
    private View mFragView;
    private LogoutListener mLogoutListener;
    /**
     * Parameters of the last successful search, loaded in onCreateView; non-null means onResume
     * must rerun that search, and performSearch clears it after using it once.
     */
    private Map<String, String> mSavedParams = null;

    /**
     * Spinner positions; for enhet, position 0 is the 'all enheter' label, so enhet list item j
     * sits at position j + 1.
     */
    private int mSelectedVerksamhetItem, mSelectedEnhetItem;
    /**
     * Trimmed text of the three inputs, refreshed by toggleSearchButton and sent unchanged by
     * performSearch.
     */
    private String mPersonNum, mFirstName, mLastName;

    /**
     * Set while restoring saved params so the next verksamhetSelected callback keeps the restored
     * enhet position instead of resetting it to 0.
     */
    private boolean mRestoringSavedEnhet = false;
    /**
     * Optional info text from the latest successful response, forwarded to the results fragment
     * when non-null.
     */
    private String optionalInformationText;

    public static UtforSearchFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        UtforSearchFragment fragment = new UtforSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // reuse old view instance
        if (mFragView != null) {
            // Returning the cached view keeps the form's text and spinner choices when the view is
            // requested again, and avoids binding the listeners a second time.
            return mFragView;
        }

        // inflate and bind views
        mFragView = inflater.inflate(R.layout.fragment_utforar_documentation, container, false);
        ButterKnife.bind(this, mFragView);

        if (Features.isFeatureEnabled(Features.Names.SOK_DOCUMENT)) {
            ViewUtils.makeViewGone(mBannerFrameLayout);
        }

        // add formatter
        mEditPersonNum.addTextChangedListener(new ViewUtils.PersonNumberTextWatcher());
        // The person-number filter runs first, then input is capped at 11 characters.
        mEditPersonNum.setFilters(new InputFilter[]{new ViewUtils.PersonNumberFilter(), new InputFilter.LengthFilter(11)});

        // color of bottom line
        int color = ResourcesCompat.getColor(getResources(), R.color.grey_one, null);
        // Neutral grey bottom lines to start with; onFocusChange switches an input to the primary
        // color while it has focus.
        mEditPersonNum.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mEditFirstName.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mEditLastName.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mSpinnerVerksamheter.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mSpinnerEnheter.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // fill verksamhet spinner
        mVerksamhetEnhetlist = VerksamhetWithEnhetList.getVerksamhetWithEnhets();
        List<String> itemList = new ArrayList<>();
        for (VerksamhetWithEnhet item : mVerksamhetEnhetlist) {
            itemList.add(item.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, itemList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerVerksamheter.setAdapter(adapter);
        mSelectedVerksamhetItem = mSpinnerVerksamheter.getSelectedItemPosition();
        mSelectedVerksamhetItem = RESULTS_FRAGMENT_POSITION;

        // fill enhet spinner
        fillEnhetSpinner();
        // Sets the initial button state; with empty text and both spinners at 0 the button starts
        // disabled.
        toggleSearchButton();
        // refill the form from the last successful search, if any
        getSavedSearchParams();

        return mFragView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must be FunctionMenuActivity to receive logout requests; otherwise the cast
            // failure is only logged.
            mLogoutListener = (FunctionMenuActivity) context;
        } catch (ClassCastException e) {
            Log.d(LOG_TAG, e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted with a 100 ms delay rather than run at once; performSearch sets mSavedParams to
        // null, so later resumes do not search again.
        if (mSavedParams != null) {
            // do search again
            new Handler().postDelayed(this::performSearch, 100);
        }

        Utils.hideVirtualKeyboard(getActivity());
        LogInApp.info("screenName", LOG_TAG);
    }

    @Override
    public void onBackPressed() {
        // Going back from this screen logs out rather than returning to an earlier fragment.
        logout(mFragView);
    }

    @OnClick(R.id.goback_icon)
    public void logout(View v) {
        mLogoutListener.onLoggingOutActivity();
    }

    @OnClick(R.id.btn_search)
    public void doSearch(View v) {
        performSearch();
    }

    @OnTouch({R.id.spinner_verksamheter, R.id.spinner_enheter})
    public boolean onTouchSpiner(View view, MotionEvent event) {
        Utils.hideVirtualKeyboard(getActivity());
        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown
        // after the keyboard is hidden.
        return false;
    }

    @OnItemSelected(R.id.spinner_verksamheter)
    public void verksamhetSelected(AdapterView<?> parent, View view, int position, long id) {
        mSelectedVerksamhetItem = position;
        // A user change of verksamhet resets the enhet choice to 'all enheter', because the old
        // position referred to the previous verksamhet's list; during a restore the saved position
        // is kept and the flag is then cleared.
        if (!mRestoringSavedEnhet) {
            mSelectedEnhetItem = RESULTS_FRAGMENT_POSITION;
        }
        mRestoringSavedEnhet = false;
        fillEnhetSpinner();
        toggleSearchButton();
    }

    @OnItemSelected(R.id.spinner_enheter)
    public void enhetSelected(AdapterView<?> parent, View view, int position, long id) {
        mSelectedEnhetItem = position;
        toggleSearchButton();
    }

    @OnTextChanged({R.id.edit_search_personnum, R.id.edit_search_firstname, R.id.edit_search_lastname})
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        toggleSearchButton();
    }

    @OnFocusChange({R.id.edit_search_personnum, R.id.edit_search_firstname, R.id.edit_search_lastname})
    public void onFocusChange(View v, boolean hasFocus) {
        // change color of bottom line depend on focus
        int color = ResourcesCompat.getColor(getResources(), hasFocus ? R.color.colorPrimary : R.color.grey_one, null);
        v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Builds the enhet entries as an 'all enheter' label at position 0 followed by the selected
     * verksamhet's enhet names, e.g. enheter A and B give [all, A, B], then selects
     * mSelectedEnhetItem, which must lie within 0..number of enheter.
     */
    private void fillEnhetSpinner() {
        List<String> itemList = new ArrayList<>();
        itemList.add(getString(R.string.search_all_enheter));
        for (EnhetList item : mVerksamhetEnhetlist.get(mSelectedVerksamhetItem).getEnhetList()) {
            itemList.add(item.getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, itemList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerEnheter.setAdapter(adapter);
        mSpinnerEnheter.setSelection(mSelectedEnhetItem);
    }

    /**
     * Copies the current inputs into member fields and sets the button state; performSearch relies
     * on these fields, which stay current because every text change and spinner selection calls
     * this method.
     */
    private void toggleSearchButton() {
        // Get search parameters
        mPersonNum = mEditPersonNum.getText().toString().trim();
        mFirstName = mEditFirstName.getText().toString().trim();
        mLastName = mEditLastName.getText().toString().trim();
        mSelectedVerksamhetItem = mSpinnerVerksamheter.getSelectedItemPosition();
        mSelectedEnhetItem = mSpinnerEnheter.getSelectedItemPosition();

        // enable search button if at least one of the search params is there
        if (mPersonNum.length() > 0 || mFirstName.length() > 0 || mLastName.length() > 0
                || mSelectedVerksamhetItem > 0 || mSelectedEnhetItem > 0) {
            mBtnSearch.setEnabled(true);
            mBtnSearch.setTextColor(ViewUtils.getColor(getContext(), R.color.white));
            mBtnSearch.setAlpha(1f);
        } else {
            mBtnSearch.setEnabled(false);
            mBtnSearch.setTextColor(ViewUtils.getColor(getContext(), R.color.grey_three));
            mBtnSearch.setAlpha(0.5f);
        }
    }

    /**
     * Refills the form from the saved params; spinner positions are found by comparing the saved
     * ids with the ids in mVerksamhetEnhetlist, ignoring case.
     */
    private void getSavedSearchParams() {
        mSavedParams = SavedSearchParams.getSavedParams();

        if (mSavedParams == null) {
            return;
        }

        mEditPersonNum.setText(mSavedParams.get("personnum"));
        mEditFirstName.setText(mSavedParams.get("firstname"));
        mEditLastName.setText(mSavedParams.get("lastname"));

        String verksamhetId = mSavedParams.get("verksamhetid");
        String enhetId = mSavedParams.get("enhetid");

        int verksamhetSize = mVerksamhetEnhetlist.size();
        for (int i = 0; i < verksamhetSize; i++) {
            if (verksamhetId.equalsIgnoreCase(mVerksamhetEnhetlist.get(i).getId())) {
                mSelectedVerksamhetItem = i;
                mSpinnerVerksamheter.setSelection(i);
                // An enhetid of "0" maps to the 'all enheter' entry, so the lookup ends here.
                if (enhetId.equalsIgnoreCase(ID_ALL_VERKSAMHET_OR_ENHET)) {
                    mSelectedEnhetItem = 0;
                    mSpinnerEnheter.setSelection(mSelectedEnhetItem);
                    return;
                } else {
                    // Stays at 'all enheter' if no enhet id matches.
                    mSelectedEnhetItem = 0;
                    List<EnhetList> enhetlist = mVerksamhetEnhetlist.get(i).getEnhetList();
                    int enhetSize = enhetlist.size();
                    for (int j = 0; j < enhetSize; j++) {
                        if (enhetId.equalsIgnoreCase(enhetlist.get(j).getId())) {
                            // Plus one for the 'all enheter' label, e.g. a match at j = 2 gives
                            // spinner position 3; the flag makes verksamhetSelected keep this
                            // value when it refills the enhet spinner for the new selection.
                            mSelectedEnhetItem = j + 1;
                            mRestoringSavedEnhet = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the request either from the saved params, used once, or from the current member
     * fields, and shows a progress dialog until the response or error arrives.
     */
    private void performSearch() {
        // hide virtual keyboard
        Utils.hideVirtualKeyboard(getActivity());

        // show progress dialog
        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getContext(),
                null, getString(R.string.searching), false);
        progressDialog.show();

        // prepare params
        HashMap<String, String> params = new HashMap<>();
        if (mSavedParams != null) {
            // use saved search params
            params.putAll(mSavedParams);
            mSavedParams = null;
        } else {
            String verksamhetId, enhetId;
            // Position 0 sends "0" for verksamhet; for enhet, spinner position p maps to enhet
            // list index p - 1, so position 1 sends the first enhet's id.
            verksamhetId = mSelectedVerksamhetItem > 0 ? mVerksamhetEnhetlist.get(mSelectedVerksamhetItem).getId() : ID_ALL_VERKSAMHET_OR_ENHET;
            enhetId = mSelectedEnhetItem > 0 ? mVerksamhetEnhetlist.get(mSelectedVerksamhetItem).getEnhetList().get(mSelectedEnhetItem - 1).getId() : ID_ALL_VERKSAMHET_OR_ENHET;

            params.put("verksamhetid", verksamhetId);
            params.put("enhetid", enhetId);
            params.put("personnum", mPersonNum);
            params.put("firstname", mFirstName);
            params.put("lastname", mLastName);
        }

        // make connection
        ApiListener<SearchPersonResultResponse> apiListener = new ApiListener<SearchPersonResultResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(SearchPersonResultResponse searchPersonResultResponse) {
                super.onApiSuccessResponse(searchPersonResultResponse);
                // The fragment may be detached by the time the response arrives, and getString or
                // getContext would then fail.
                if (!isAdded()) return;
                progressDialog.dismiss();

                // A null person list counts as no match, and the stored params are dropped so the
                // form is not refilled next time.
                if (CheckUtils.isNull(searchPersonResultResponse.getPersonList())) {
                    ViewUtils.displayMessage(getContext(), getString(R.string.no_records_found));
                    SavedSearchParams.removeSavedParams();
                } else {
                    optionalInformationText = searchPersonResultResponse.getOptionalInfoText();
                    // The response marks extra person info with the string "1", compared ignoring
                    // case; any other value, or null, gives false.
                    boolean quickInfoDisplayFlag = "1".equalsIgnoreCase(searchPersonResultResponse.getIsAdditionalInfoAvailableForPerson());
                    // Only searches that found persons are saved, so only those are restored and
                    // rerun.
                    SavedSearchParams.saveParams(params);
                    displaySearchResults(searchPersonResultResponse.getPersonList(), quickInfoDisplayFlag);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded()) return;
                progressDialog.dismiss();
                ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection));
                // A failed request also drops the stored params.
                SavedSearchParams.removeSavedParams();
            }
        };
        new ApiSearchPersonResult(params, apiListener).execute();
    }


    // Transaction to diplay search result for utfor
    public void displaySearchResults(List<PersonList> searchResultsList, boolean quickInfoDisplayFlag) {
        // Passes the person list, the quick-info flag and the optional text to a new results
        // fragment through its arguments, then pushes it on the navigation stack.
        UtforSearchResultsFragment utforSearchResultsFragment;
        utforSearchResultsFragment = UtforSearchResultsFragment.newInstance(RESULTS_FRAGMENT_POSITION);
        Bundle mBundle = new Bundle();

        if (optionalInformationText != null) {
            mBundle.putString("OptionalInformation", optionalInformationText);
        }

        mBundle.putBoolean("quickInfoDisplayFlag", quickInfoDisplayFlag);
        mBundle.putParcelableArrayList("searchresults", (ArrayList<? extends Parcelable>) searchResultsList);
        utforSearchResultsFragment.setArguments(mBundle);
        mFragmentNavigation.pushFragment(utforSearchResultsFragment);
    }
}
