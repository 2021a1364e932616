/*
 * Shows a read-only view of one care plan measure: header texts, the person's name and number, a
 * scrollable two-tab bar (previous notes and goal) and a notes list loaded from the server.
 * onCreateView inflates and binds the layout once and caches it. It reads the selected care plan
 * entry from the fragment arguments, fills the headers and builds the tabs. onResume fetches notes
 * while none are loaded, and swipe-to-refresh fetches again. A successful response is kept in
 * mTidigareVardplan, the first tab is selected and the notes UI is rebuilt into mainLayout; tab
 * selections map each tab's tag to an index in tabViews to choose the visible section.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.model.vardplan.KvoGenomforande;
import com.taldavel.treserva.model.vardplan.LivInsatsMap;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.request.vardplan.VardplanTidigareRequest;
import com.taldavel.treserva.modules.genomforande.api.response.vardplan.TidigareVardplan;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.api_vardplan.ApiVardplanTidigareAnteckning;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.NetworkUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class CarePlanDetailsReadFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Also logged as the screen name in onResume.
     */
    private static final String TAG = "CarePlanDetailsReadFrag";

    /**
     * Cached root view; while it is set, onCreateView returns it as is, so binding, tab creation
     * and listener registration run only once per fragment instance.
     */
    private View mFragView;

    //Multi tab layout
    @BindView(R.id.layout_ny_matvarde)
    FrameLayout layoutNyMatvarde;

    // Header
    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;
    @BindView(R.id.txt_header)
    TextView mTxtHeader;

    @BindView(R.id.person_name_tag)
    TextView mPersonNameView;
    @BindView(R.id.person_no_tag)
    TextView mPersonNoView;

    // Tabs
    @BindView(R.id.tabs_tidigare)
    TabLayout mTidigareTabsLayout;
    @BindView(R.id.layout_goal)
    LinearLayout layoutGoal;
    @BindView(R.id.layout_ny_anteckning)
    LinearLayout layoutNyAnteckning;
    /**
     * Indexed by the CarePlanDetailsFrag TAB_ constants, which CarePlanUtils.displayTab uses to
     * choose the section to show; List.add(index, …) needs each index to be at most the current
     * size when inserted in the order used in onCreateView.
     */
    ArrayList<View> tabViews; // all UI of tabs to toggle

    @BindView(R.id.img_expand_collapse)
    ImageView imageViewExpand;
    @BindView(R.id.attgard_details)
    TextView textAttgardDetails;
    @BindView(R.id.tv_vard_process)
    TextView tvVardProcess;

    /**
     * Starts true and is flipped before each UI update, so the first expand/collapse click passes
     * false.
     */
    private boolean mIsExpandaded = true;

    @BindView(R.id.edit_notering)
    EditText mEditNotering;

    // Goal header
    @BindView(R.id.text_term_heading)
    TextView textTermHeading;

    //GOAL
    @BindView(R.id.text_mal_holstill)
    TextView textMalHolstill;

    // Swipe refresh
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.svRecord)
    NestedScrollView svRecord;

    @BindView(R.id.llListView)
    LinearLayout layoutNotes;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Stays null until a fetch succeeds; onResume fetches only while it is null, so coming back to
     * a loaded screen does not reload.
     */
    private TidigareVardplan mTidigareVardplan = null;
    private KvoGenomforande mKvoGenomforande = null;

    /**
     * Key under which the Gson-serialized request is sent in the params map.
     */
    private static final String ANTECKNING_JSON = "anteckningJson";
    VardplanTidigareRequest mVardplanTidigareRequest;

    /**
     * Only the instance number is put here; the care plan positions and "fromdate"/"tomdate" read
     * later from the same arguments stay absent unless other code adds them.
     */
    public static CarePlanDetailsReadFrag newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        CarePlanDetailsReadFrag fragment = new CarePlanDetailsReadFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A reused view already carries its tabs and listener, so returning early keeps them from
        // being added twice.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_vardplan_atgard_details, container, false);
        ButterKnife.bind(this, mFragView);
        // all layout UI
        tabViews = new ArrayList<>();
        tabViews.add(CarePlanDetailsFrag.TAB_TIDIGARE_ANTECKNING, layoutNotes);
        tabViews.add(CarePlanDetailsFrag.TAB_NY_ANTECKNING, layoutNyAnteckning);
        tabViews.add(CarePlanDetailsFrag.TAB_NY_MATVARDE, layoutNyMatvarde);
        tabViews.add(CarePlanDetailsFrag.TAB_GOAL, layoutGoal);

        // Without arguments, or when no entry is found, livInsatsMap and mKvoGenomforande stay
        // null and the header helpers receive null.
        LivInsatsMap livInsatsMap = null;
        if (getArguments() != null) {
            livInsatsMap = CarePlanUtils.getInstaPosition(getArguments());
        }

        if (livInsatsMap != null) {
            mKvoGenomforande = CarePlanUtils.getGenomforandePosition(livInsatsMap, getArguments());
        }

        CarePlanUtils.updateTextHeaders(textTermHeading, textAttgardDetails, mKvoGenomforande);
        CarePlanUtils.updateSubHeaders(livInsatsMap, tvVardProcess);

        ViewUtils.makeViewGone(mActionButton);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        FragmentActivity activity = getActivity();
        // Fails at once if the fragment is no longer attached to an activity.
        Objects.requireNonNull(activity);
        CarePlanUtils.update(activity, mTxtHeader, mActionButton, mSwipeRefreshLayout);

        initiateTabData();
        GoalTabUI.createGoalUI(livInsatsMap, textMalHolstill);
        Utils.applyFontedTab(getActivity(), mTidigareTabsLayout);
        // On first creation mTidigareVardplan is still null here; the filled notes come from the
        // fetch started in onResume.
        NotesTabUI.loadUI(getActivity(), mTidigareVardplan, mainLayout);
        configurePersonNameNumber();
        return mFragView;
    }

    private void configurePersonNameNumber() {
        CarePlanUtils.configurePersonNameNumber(mPersonNameView, mPersonNoView);
    }

    /**
     * Only two tabs are added, and each tab's tag holds its CarePlanDetailsFrag constant, so bar
     * positions 0 and 1 need not match the tabViews indices.
     */
    private void initiateTabData() {
        // set tab layout/////////////////////////////////////////////////////////////////

        mTidigareTabsLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        TabLayout.Tab tabAnteckning = CarePlanUtils.getTab(mTidigareTabsLayout, R.string.tidigare_anteckningar, CarePlanDetailsFrag.TAB_TIDIGARE_ANTECKNING);
        mTidigareTabsLayout.addTab(tabAnteckning);

        TabLayout.Tab tabGoal = CarePlanUtils.getTab(mTidigareTabsLayout, R.string.goal, CarePlanDetailsFrag.TAB_GOAL);
        mTidigareTabsLayout.addTab(tabGoal);

        //tab selection listener
        TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (getActivity() != null)
                    Utils.hideVirtualKeyboard(getActivity());

                // Passes the bar position; toggleTabViews reads the tab's tag to find the real
                // section.
                toggleTabViews(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (getActivity() != null)
                    Utils.hideVirtualKeyboard(getActivity());

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (getActivity() != null)
                    Utils.hideVirtualKeyboard(getActivity());
            }
        };
        mTidigareTabsLayout.addOnTabSelectedListener(mOnTabSelectedListener); //to handle tab views

    }

    //Tab selection
    private void toggleTabViews(int currPos) {
        TabLayout.Tab tab = mTidigareTabsLayout.getTabAt(currPos);
        Objects.requireNonNull(tab);
        // The tag is turned into a string and parsed, e.g. the tab at position 1 tagged TAB_GOAL
        // shows layoutGoal; any other tag leaves the visible section unchanged but still scrolls
        // to the top.
        int actualPos = Integer.parseInt(tab.getTag() + "");
        if (actualPos == CarePlanDetailsFrag.TAB_TIDIGARE_ANTECKNING) {
            CarePlanUtils.displayTab(tabViews, CarePlanDetailsFrag.TAB_TIDIGARE_ANTECKNING);
            mEditNotering.clearFocus();

        } else if (CarePlanDetailsFrag.TAB_GOAL == actualPos) {
            CarePlanUtils.displayTab(tabViews, CarePlanDetailsFrag.TAB_GOAL);
            mEditNotering.clearFocus();
        }

        // Scroll to top of the screen
        Utils.hideVirtualKeyboard(getActivity());
        // Both calls together bring the scroll view back to the top after the section switch.
        svRecord.smoothScrollTo(0, 0);
        svRecord.pageScroll(View.FOCUS_UP);
    }

    // On click events
    @OnClick({R.id.goback_icon,
            R.id.ll_animate_button,
            R.id.ll_attgard_text,
            R.id.attgard_details, R.id.img_expand_collapse,
            R.id.edit_date_body,
            R.id.edit_time_body,
            R.id.img_header_actionbtn,
            R.id.edit_notering
    })
    public void onClick(View v) {
        // Only the four expand/collapse ids and the back icon do anything; the other bound ids
        // reach no case.
        switch (v.getId()) {
            // expand - collapse click
            case R.id.img_expand_collapse:
            case R.id.ll_animate_button:
            case R.id.attgard_details:
            case R.id.ll_attgard_text:
                changeTextOfAtgardsDetail();
                break;
            case R.id.goback_icon: navigateBack();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * The keyboard is hidden before the base class handles the back navigation.
     */
    public void navigateBack() {
        Utils.hideVirtualKeyboard(getActivity());
        super.onBackPressed();
    }

    // Collapse and expand.
    private void changeTextOfAtgardsDetail() {
        // Flipping first means the helper always receives the new state.
        mIsExpandaded = !mIsExpandaded;
        CarePlanUtils.updateExpandCollapseUI(mKvoGenomforande, imageViewExpand, textAttgardDetails, mIsExpandaded);
    }

    // fetch api
    private void apiFetchAnteckning() {

        // Created up front but shown only when a request is actually sent; it is dismissed on the
        // offline path, on success and on error while attached.
        ProgressDialog parentDialog = ViewUtils.getProgressDialog(getContext(), null,
                getString(R.string.loading_data), false);

        // Stops the swipe spinner right away, so the progress dialog is the only loading
        // indicator.
        mSwipeRefreshLayout.setRefreshing(false);
        Utils.hideVirtualKeyboard(getActivity());

        ApiListener<TidigareVardplan> vardplanApiListener = new ApiListener<TidigareVardplan>(getActivity()) {
            @Override
            public void onApiSuccessResponse(TidigareVardplan response) {
                super.onApiSuccessResponse(response);
                // The response can arrive after the fragment is detached, when its views and
                // getString can no longer be used, so the handler returns early.
                if (!isAdded()) {
                    return;
                }

                parentDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                mTidigareVardplan = response;
                // Anteckning
                TabLayout.Tab tab = mTidigareTabsLayout.getTabAt(0);
                Objects.requireNonNull(tab).select();

                //Anteckning
                NotesTabUI.loadUI(getActivity(), mTidigareVardplan, mainLayout);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded()) {
                    return;
                }
                parentDialog.dismiss();
                ViewUtils.displayMessage(getActivity(), getString(R.string.check_your_connection));
            }
        };

        //Request Model
        BrukareInfo brukareInfo = BrukareInfo.getInstance();


        // The request combines the current person from the BrukareInfo singleton with this entry's
        // KVO id and the date range from the arguments, followed by three empty strings.
        mVardplanTidigareRequest = CarePlanUtils.getApiObject(
                brukareInfo.getBrukare().getPersonName(),
                brukareInfo.getBrukare().getId(), mKvoGenomforande.getKvoID(),
                brukareInfo.getBrukare().getEnhet(),
                brukareInfo.getBrukare().getProcesshudid(),
                brukareInfo.getBrukare().getVerksamhet(),
                getArguments() != null ? getArguments().getString("fromdate") : null,
                getArguments() != null ? getArguments().getString("tomdate") : null,
                "", "", "");

        HashMap<String, String> params = new HashMap<>();
        params.put(ANTECKNING_JSON, new Gson().toJson(mVardplanTidigareRequest));

        // In demo mode the request is sent even without a network connection.
        if (!NetworkUtils.isNetworkAvailable() && !TreservaApplication.isDemoMode()) {
            parentDialog.dismiss();
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            CarePlanUtils.displayApiErrorMessage(activity);
        } else {
            parentDialog.show();
            new ApiVardplanTidigareAnteckning(params, vardplanApiListener).execute();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while nothing has been loaded, e.g. on the first resume.
        if (CheckUtils.isNull(mTidigareVardplan)) {
            apiFetchAnteckning();
        }
        LogInApp.info("screenName", TAG);

    }

    @Override
    public void onRefresh() {
        // apiFetchAnteckning turns the spinner off again at its start, so the progress dialog
        // takes over.
        mSwipeRefreshLayout.setRefreshing(true);
        apiFetchAnteckning();
    }
}
