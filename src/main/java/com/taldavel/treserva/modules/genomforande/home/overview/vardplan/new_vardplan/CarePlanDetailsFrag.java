/*
 * Shows one care plan action as four tab panels: earlier notes, a new note form, a matvarde form
 * and the goal. A header button sends the form of the active tab. onCreateView inflates and fills
 * the screen once, reading the plan and action from the arguments through CarePlanUtils. onResume
 * fetches the earlier notes while none are held, and pull-to-refresh fetches them again. When the
 * MATVARDE_APP feature is on, tab changes pass through a confirmation step that uses the shared
 * mIsEdited flag and the previous and current tab fields. Each API callback returns early once the
 * fragment is no longer added.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.model.vardplan.KvoGenomforande;
import com.taldavel.treserva.model.vardplan.LivInsatsMap;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.request.vardplan.VardplanTidigareRequest;
import com.taldavel.treserva.modules.genomforande.api.response.vardplan.TidigareVardplan;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.api.ApiGetRegisteredMatVarden;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.api.ApiSaveMatVarden;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.RegisteredMatvardenModels;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.save_matvarde.SaveMatvardeRequestModel;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.ui.FormEditCallback;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.ui.MatvardeAdapter;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.api_vardplan.ApiVardplanSaveAnteckning;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.api_vardplan.ApiVardplanTidigareAnteckning;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.NetworkUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Fragment for displaying the Care Plan details
 */
public class CarePlanDetailsFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * These values are indexes into tabViews and also the values given to CarePlanUtils.getTab,
     * which later code reads back from each tab's tag as a string such as "2". Optional tabs can
     * be left out, so a tab's position and tag can differ.
     */
    public static final int TAB_TIDIGARE_ANTECKNING = 0;
    public static final int TAB_NY_ANTECKNING = 1;
    public static final int TAB_NY_MATVARDE = 2;
    public static final int TAB_GOAL = 3;

    /**
     * Key in the params map under which the note request is sent as JSON.
     */
    private static final String ANTECKNING_JSON = "anteckningJson";
    /**
     * Pixel threshold used in addScrollSpaceToViewSearch; a gap between the root height and the
     * visible frame larger than this counts as the keyboard being shown.
     */
    private static final int APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT = 600;
    private static final String TAG = "CarePlanDetailsFrag";

    @BindView(R.id.attgard_details)
    TextView textAttgardDetails;
    @BindView(R.id.text_term_heading)
    TextView textTermHeading;
    @BindView(R.id.img_expand_collapse)
    ImageView imageViewExpand;
    @BindView(R.id.person_name_tag)
    TextView mPersonNameView;
    @BindView(R.id.person_no_tag)
    TextView mPersonNoView;
    @BindView(R.id.txt_header)
    TextView mTxtHeader;
    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;
    @BindView(R.id.edit_date_body)
    EditText mEditDate;
    @BindView(R.id.edit_time_body)
    EditText mEditTime;
    /**
     * Rebuilt on every note save or fetch, and kept so that a failed save can be queued offline in
     * handleUnsyncedData.
     */
    VardplanTidigareRequest mVardplanTidigareRequest;
    @BindView(R.id.edit_notering)
    EditText mEditNotering;
    @BindView(R.id.tv_vard_process)
    TextView tvVardProcess;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.text_mal_holstill)
    TextView textMalHolstill;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_ny_matvarde)
    FrameLayout layoutNyMatvarde;
    @BindView(R.id.llListView)
    LinearLayout layoutNotes;
    @BindView(R.id.layout_ny_anteckning)
    LinearLayout layoutNyAnteckning;
    @BindView(R.id.layout_goal)
    LinearLayout layoutGoal;
    @BindView(R.id.tabs_tidigare)
    TabLayout mTidigareTabsLayout;
    @BindView(R.id.matvarde_recyclerView)
    RecyclerView matvarde_recyclerView;
    @BindView(R.id.matvarde_laoder)
    LinearLayout matvarde_laoder;
    @BindView(R.id.svRecord)
    NestedScrollView svRecord;


    /**
     * Null or empty means the plan has no end and is treated as ongoing by isOngoingPlan.
     */
    private String mPlanEndDate;
    /**
     * Starts expanded; each call of changeTextOfAtgardsDetail flips it before the UI is updated.
     */
    private boolean mIsExpandaded = true;
    /**
     * Cached root view; once it is set, onCreateView returns it without inflating, binding or
     * adding tabs again.
     */
    private View mFragView;
    /**
     * Null until a fetch or save succeeds; onResume fetches only while it is null.
     */
    private TidigareVardplan mTidigareVardplan = null;
    /**
     * Date and time for the new note. createNyAnteckningUI resets it to now, and the date and time
     * pickers change it only when a choice is accepted.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private KvoGenomforande mKvoGenomforande = null;
    private TabLayout.OnTabSelectedListener mTabListener;
    /**
     * Set by the note text watcher and by the matvarde form callback. The tab confirmation and
     * navigateBack read it to decide whether to ask before discarding.
     */
    private boolean mIsEdited = false; // This flag toggled while editing ny anteckning or ny matvarde
    /**
     * Only set while MATVARDE_APP is on, in onTabUnselected; the confirmation step uses it to
     * decide whether to ask and where to return on No.
     */
    private TabLayout.Tab previouslyActiveTab;
    /**
     * Updated on tab selection and in enableSendButton; its tag decides which save the header
     * button runs.
     */
    private TabLayout.Tab currentActiveTab;

    /**
     * Cached list of registered matvarden; while it is non-null, loadMatvardeData sends no
     * request, and loadMatvardeUI needs it to be non-null.
     */
    private RegisteredMatvardenModels registeredMatvardenModels;

    /**
     * Panels indexed by the TAB_ constants, so CarePlanUtils.displayTab can pick one by tag value.
     */
    ArrayList<View> tabViews;

    public CarePlanDetailsFrag() {
    }

    /**
     * Stores only instanceNumber in the arguments; kvoId, plan dates and the matvarde flag that
     * this fragment reads later are not set here.
     */
    public static CarePlanDetailsFrag newInstance(int instanceNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.ncapdevi.sample.argsInstance", instanceNumber);

        CarePlanDetailsFrag f = new CarePlanDetailsFrag();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view keeps typed input and avoids binding twice and adding a second
        // set of tabs and listeners.
        if (mFragView != null)
            return mFragView;

        mFragView = inflater.inflate(R.layout.fragment_vardplan_atgard_details, container, false);
        ButterKnife.bind(this, mFragView);

        tabViews = new ArrayList<>();

        // ArrayList.add(index, view) needs index <= size, so these inserts must stay in constant
        // order (0, 1, 2, 3); any other order throws or shifts the indexes.
        tabViews.add(TAB_TIDIGARE_ANTECKNING, layoutNotes);
        tabViews.add(TAB_NY_ANTECKNING, layoutNyAnteckning);
        tabViews.add(TAB_NY_MATVARDE, layoutNyMatvarde);
        tabViews.add(TAB_GOAL, layoutGoal);

        // The insats, the action and the plan end date are all derived from the arguments; the
        // later UI steps depend on mKvoGenomforande being set here.
        LivInsatsMap mLivInsatsMap = CarePlanUtils.getInstaPosition(getArguments());
        mKvoGenomforande = CarePlanUtils.getGenomforandePosition(mLivInsatsMap, getArguments());
        mPlanEndDate =  CarePlanUtils.getPlanEndDate(mKvoGenomforande);

        CarePlanUtils.updateTextHeaders(textTermHeading,textAttgardDetails,mKvoGenomforande);
        CarePlanUtils.updateSubHeaders(mLivInsatsMap,tvVardProcess);

        ViewUtils.makeViewVisible(mActionButton);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        CarePlanUtils.update(getActivity(), mTxtHeader, mActionButton, mSwipeRefreshLayout);
        // All tabs are added before the listener is attached, so TabLayout's automatic selection
        // of the first added tab does not reach onTabSelected.
        initiateTabData();

        GoalTabUI.createGoalUI(mLivInsatsMap,textMalHolstill);

        // Fills date and time with the present moment and empties the note, which also leaves
        // mIsEdited false.
        createNyAnteckningUI();
        addScrollSpaceToViewSearch();
        ViewUtils.scrollIntercept(mEditNotering);
        mEditNotering.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String notering = "";
                // A null CharSequence is treated as an empty note.
                try {
                    notering = s.toString();
                } catch (NullPointerException e){
                    notering = "";
                }

                // The send button is enabled only when a note has been entered
                enableSendButton(!CheckUtils.isNull(notering));
                // Clearing the note back to empty counts as not edited, so leaving the tab will
                // not ask for confirmation.
                mIsEdited = !CheckUtils.isNull(notering);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Utils.applyFontedTab(getActivity(), mTidigareTabsLayout);
        // On first creation mTidigareVardplan is still null here; the notes panel is filled again
        // when the fetch from onResume returns.
        NotesTabUI.loadUI(getActivity(),mTidigareVardplan,mainLayout);
        configurePersonNameNumber();
        return mFragView;
    }

    private void configurePersonNameNumber() {
        CarePlanUtils.configurePersonNameNumber(mPersonNameView,mPersonNoView);
    }

    /**
     * Adds the tabs of the care plan details and the listener for switching between them
     */
    private void initiateTabData() {
        // Scrollable mode leaves room for up to four tabs.
        mTidigareTabsLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        TabLayout.Tab tabInstance;

        // Earlier notes is always added first, so position 0 is this tab wherever the code calls
        // getTabAt(0).select().
        tabInstance = CarePlanUtils.getTab(mTidigareTabsLayout, R.string.tidigare_anteckningar, TAB_TIDIGARE_ANTECKNING);
        mTidigareTabsLayout.addTab(tabInstance);

        if (BrukareInfo.getInstance().hasPermission("update",getString(R.string.new_vardplan_key))) { // Add Ny Anteckning only if SaveAction(update) is present in New Vardplan module
            tabInstance = CarePlanUtils.getTab(mTidigareTabsLayout, R.string.ny_anteckning, TAB_NY_ANTECKNING);
            mTidigareTabsLayout.addTab(tabInstance);
        }

        // The matvarde tab needs both the feature and a true argument flag under the feature's
        // name; its data is requested right away so the form is ready before the tab is opened.
        if (Features.isFeatureEnabled(Features.Names.MATVARDE_APP) && getArguments().getBoolean(Features.Names.MATVARDE_APP.toString())) {
            tabInstance = CarePlanUtils.getTab(mTidigareTabsLayout, R.string.ny_matvarde, TAB_NY_MATVARDE);
            mTidigareTabsLayout.addTab(tabInstance);

            // To load MatVarde data
            loadMatvardeData();

        }

        tabInstance = CarePlanUtils.getTab(mTidigareTabsLayout, R.string.goal, TAB_GOAL);
        mTidigareTabsLayout.addTab(tabInstance);

        mTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (getActivity() != null)
                    Utils.hideVirtualKeyboard(getActivity());

                Log.d(TAG, "onTabSelected: " + tab.getPosition());
                // With the feature on, the switch runs 100 ms later through the confirmation step.
                // By then onTabUnselected has already stored the previous tab, because TabLayout
                // reports the unselected tab before the selected one.
                if (Features.isFeatureEnabled(Features.Names.MATVARDE_APP)) {
                    currentActiveTab = tab;
                    // To show confirmation pop-up before switching active tab
                    new Handler().postDelayed(() -> showConfirmationBeforTabSwitch(tab), 100);
                } else
                    toggleTabViews(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (getActivity() != null)
                    Utils.hideVirtualKeyboard(getActivity());

                // Save Unselected Tab instance
                if (Features.isFeatureEnabled(Features.Names.MATVARDE_APP))
                    previouslyActiveTab = tab;

                Log.d(TAG, "onTabUnselected: " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (getActivity() != null)
                    Utils.hideVirtualKeyboard(getActivity());
            }
        };
        mTidigareTabsLayout.addOnTabSelectedListener(mTabListener);


    }

    /**
     * @param tab
     * Show confirmation popup before switching to another Tab
     */
    private void showConfirmationBeforTabSwitch(TabLayout.Tab tab) {
        String tag = tab.getTag().toString();

        // Only the tag of the tab being left decides the outcome: leaving Ny Matvarde (2) or Ny
        // Anteckning (1) with edits asks first, and leaving any other tab switches at once.
        String previousTag = previouslyActiveTab.getTag().toString();

        boolean isMatvarde = previousTag.equals("2");
        boolean isAnteckning = previousTag.equals("1");

        if (isMatvarde) {
            if (!mIsEdited) {
                toggleTabViews(tab.getPosition());
            } else {
                ViewUtils.displayMessageWithYesNo(getContext(), getString(R.string.msg_discard_changes), (dialogInterface, i) -> {
                    // On Yes /positive button click
                    loadMatvardeUI();
                    toggleTabViews(tab.getPosition());
                    dialogInterface.dismiss();
                }, (dialogInterface, i) -> {
                    // on User select No/ Negative button click
                    dialogInterface.dismiss();
                    // The listener is detached while the previous tab is selected again, so that
                    // selection does not start another confirmation; it is attached again
                    // afterwards.
                    mTidigareTabsLayout.removeOnTabSelectedListener(mTabListener);
                    previouslyActiveTab.select();
                    toggleTabViews(previouslyActiveTab.getPosition());
                    mTidigareTabsLayout.addOnTabSelectedListener(mTabListener);
                    boolean isBtnEnabled;
                    // After returning, the edit flag and the save button follow whether the
                    // adapter has any data; any exception, for example with no adapter set, gives
                    // false.
                    try {
                        MatvardeAdapter matvardeAdapter = (MatvardeAdapter) matvarde_recyclerView.getAdapter();
                        isBtnEnabled = matvardeAdapter.getData().size() != 0;
                    } catch (Exception e) {
                        isBtnEnabled = false;
                    }
                    mIsEdited = isBtnEnabled;
                    enableSavingNyMatvarde(isBtnEnabled);
                });
            }
        } else if (isAnteckning) {
            if (!mIsEdited) {
                toggleTabViews(tab.getPosition());
            } else {
                ViewUtils.displayMessageWithYesNo(getContext(), getString(R.string.msg_discard_changes), (dialogInterface, i) -> {
                    // On Yes /positive button click
                    createNyAnteckningUI();
                    toggleTabViews(tab.getPosition());
                    dialogInterface.dismiss();
                }, (dialogInterface, i) -> {
                    // on User select No/ Negative button click
                    mTidigareTabsLayout.removeOnTabSelectedListener(mTabListener);
                    previouslyActiveTab.select();
                    toggleTabViews(previouslyActiveTab.getPosition());
                    mTidigareTabsLayout.addOnTabSelectedListener(mTabListener);
                    dialogInterface.dismiss();
                });
            }
        } else {
            toggleTabViews(tab.getPosition());
        }
    }

    private void loadMatvardeData() {
        // A one-element array lets the anonymous callback replace the message while the local
        // reference stays final.
        final String[] errorMessage = {getString(R.string.err_msg_registered_matvarden)};
        ApiListener<RegisteredMatvardenModels> apiCallBack = new ApiListener<RegisteredMatvardenModels>(getActivity()) {
            @Override
            public void onApiSuccessResponse(RegisteredMatvardenModels response) {

                // The response can arrive after the fragment is detached; returning early avoids
                // touching views or resources then.
                if (!isAdded()) {
                    return;
                }

                ViewUtils.makeViewGone(matvarde_laoder);
                registeredMatvardenModels = response;
                loadMatvardeUI();
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);

                if (!isAdded()) {
                    return;
                }

                ViewUtils.makeViewGone(matvarde_laoder);
                // Only a 500 status gets its own message; other statuses, and errors with no
                // network response, use the general one.
                if (error.networkResponse != null && error.networkResponse.statusCode == 500) {
                    errorMessage[0] = getString(R.string.err_msg_registered_matvarden_500);
                }

                noNetworkErrorRegisterdApiFailMatvarde(errorMessage[0]);
            }
        };

        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        String enhetId = brukareInfo.getPersonDetails().getEnhetId();
        String verksamhetId = brukareInfo.getPersonDetails().getVerksamhetId();

        String kvoId = getArguments().getString("kvoId");

        HashMap<String, String> params = new HashMap<>();
        params.put("atgardId", kvoId);
        params.put("orgEnhetId", enhetId);
        params.put("verksamhetId", verksamhetId);

        // With no network outside demo mode, the error dialog is shown and no request is sent;
        // demo mode goes ahead without a network.
        if (!NetworkUtils.isNetworkAvailable() && !TreservaApplication.isDemoMode()) {
            noNetworkErrorRegisterdApiFailMatvarde(errorMessage[0]);
            return;
        }

        // The loader and the request run only while nothing is cached, so a second call after a
        // success does nothing.
        if (registeredMatvardenModels == null) {
            ViewUtils.makeViewVisible(matvarde_laoder);
            new ApiGetRegisteredMatVarden(params, apiCallBack).execute();
        }
    }

    /**
     * @param msg want to display
     *
     * noNeworkError/Registered/Matvarde fail while loading data
     */
    private void noNetworkErrorRegisterdApiFailMatvarde(String msg) {
        ViewUtils.makeViewGone(matvarde_laoder);
        // Pressing the dialog button selects the first tab, moving the user off the matvarde form
        // that has no data.
        ViewUtils.displayMessage(getContext(), msg, (dialogInterface, i) -> mTidigareTabsLayout.getTabAt(0).select());
    }

    /**
     * To load intial matvarde data into ui
     */
    private void loadMatvardeUI() {

        // The plan dates from the arguments are passed to the adapter together with the cached
        // entries.
        String planFromDate = getArguments().getString("plan_from_date");
        String planTomDate = getArguments().getString("plan_tom_date");

        // The adapter reports each change in whether the form is edited; that keeps mIsEdited and
        // the save button in step with the form.
        FormEditCallback matvardeFormCallback = isFormEditted -> {
            Log.d(TAG, "isFormEditted: " + isFormEditted);
            mIsEdited = isFormEditted;
            enableSavingNyMatvarde(isFormEditted);
        };

        matvarde_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on every call, so values typed into the old one are lost. This is
        // used for the first load, for discarding edits on Yes, and after a save.
        MatvardeAdapter adapter = new MatvardeAdapter(registeredMatvardenModels.getRegisteredMatVardens(), getActivity(), matvardeFormCallback, planFromDate, planTomDate);
        matvarde_recyclerView.setAdapter(adapter);
        matvarde_recyclerView.setNestedScrollingEnabled(false);

        // After Successfully loading Data
        mIsEdited = false;
        enableSavingNyMatvarde(false);

    }

    private void createNyAnteckningUI() {
        // Replacing the calendar resets both pickers to the present moment.
        mCalendar = Calendar.getInstance();
        mEditDate.setText(DateTimeUtils.getDate(mCalendar));
        mEditTime.setText(DateTimeUtils.getTime(mCalendar));
        // Setting empty text also runs the text watcher, which disables the send button and clears
        // mIsEdited.
        mEditNotering.setText("");
        mIsEdited = false;
        enableSendButton(false);
    }

    private void toggleTabViews(int i) {
        // The position is mapped to the tab's tag, so the panel is chosen by tag. For example,
        // when only the Ny Anteckning tab is left out, position 1 holds tag "2" and shows the
        // matvarde panel.
        int tabNumber = Integer.parseInt("" + mTidigareTabsLayout.getTabAt(i).getTag());

        if (tabNumber == TAB_TIDIGARE_ANTECKNING) {
            CarePlanUtils.displayTab(tabViews, TAB_TIDIGARE_ANTECKNING);
            enableSendButton(false); // disable and hide send button
            mEditNotering.clearFocus();
        } else if (TAB_GOAL == tabNumber) {
            CarePlanUtils.displayTab(tabViews, TAB_GOAL);
            enableSendButton(false); // disable and hide send button
            mEditNotering.clearFocus();
        } else if (TAB_NY_ANTECKNING == tabNumber) {
            // The new note form is enabled only while isOngoingPlan holds for the plan end date.
            ViewUtils.setViewEnabled(layoutNyAnteckning, isOngoingPlan(mPlanEndDate));
            CarePlanUtils.displayTab(tabViews, TAB_NY_ANTECKNING);
            // Passing true still requires a non-empty note before the button is enabled (see
            // enableSavingNyAnteckning).
            enableSendButton(true); // enable send button if a note has been entered
            showKeyboard();
        } else if (TAB_NY_MATVARDE == tabNumber) {
            CarePlanUtils.displayTab(tabViews, TAB_NY_MATVARDE);
            enableSendButton(false); // disable and hide send button
        }
        Utils.hideVirtualKeyboard(getActivity());
        // Scrolls the record back to the top after every tab switch.
        svRecord.smoothScrollTo(0, 0);
        svRecord.pageScroll(NestedScrollView.FOCUS_UP);
    }

    private void showKeyboard() {
        if (getActivity() != null) {
            mEditNotering.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditNotering, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private boolean isOngoingPlan(String planEndDate) {
        // A plan with no end date is always ongoing.
        if (CheckUtils.isNull(planEndDate))
            return true;

        Date currentTime = DateTimeUtils.getCurrentDateTime();
        Date planDate = DateTimeUtils.extractDateFromString(planEndDate);

        // The end date must be strictly later than now; an end date equal to the current moment
        // counts as ended.
        return planDate.after(currentTime);

    }

    @OnClick({R.id.ll_attgard_text, R.id.ll_animate_button, R.id.img_expand_collapse, R.id.attgard_details,
            R.id.edit_date_body, R.id.edit_time_body, R.id.goback_icon, R.id.img_header_actionbtn,
            R.id.edit_notering})
    public void onClick(View view) {
        switch (view.getId()) {
            // These four ids all share the expand/collapse toggle.
            case R.id.attgard_details: // using the Expand/Collapse Button to toggle value of its Text
            case R.id.ll_attgard_text:
            case R.id.img_expand_collapse: // using the Expand/Collapse Button to toggle the full text view of TextView
            case R.id.ll_animate_button:
                changeTextOfAtgardsDetail();
                break;

            case R.id.edit_notering:
                view.requestFocus();
                // Focus is requested first, and the keyboard is asked for 200 ms later.
                view.postDelayed(() -> {
                    showKeyboard();
                }, 200);
                break;

            case R.id.edit_date_body:
                onDateClick();
                break;

            case R.id.edit_time_body:
                onTimeClick();
                break;

            case R.id.goback_icon:
                navigateBack();
                break;

            case R.id.img_header_actionbtn: // Send button

                // With the feature on, the tag of currentActiveTab picks the save. A matvarde save
                // needs a network with no demo exception, and any tag other than 1 or 2 does
                // nothing.
                if (Features.isFeatureEnabled(Features.Names.MATVARDE_APP)) {

                    if (currentActiveTab.getTag().equals(TAB_NY_ANTECKNING + "")) {
                        apiSaveAndFetchAnteckning(false);
                    } else if (currentActiveTab.getTag().equals(TAB_NY_MATVARDE + "")) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            apiSaveMatvarde();
                        } else
                            ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection));
                    }
                } else {
                    // Without the feature only the note form can be sent.
                    apiSaveAndFetchAnteckning(false);
                }
                break;


        }

    }

    /**
     * Saves the values entered in the MatVarde form fields
     */
    private void apiSaveMatvarde() {
        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getContext(), null, getString(R.string.saving), false);
        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        String enhetId = brukareInfo.getPersonDetails().getEnhetId();
        String verksamhetId = brukareInfo.getPersonDetails().getVerksamhetId();
        String personId = brukareInfo.getPersonDetails().getPersonId();
        String kvoId = getArguments().getString("kvoId");

        SaveMatvardeRequestModel saveMatvardeRequestModel = new SaveMatvardeRequestModel();

        // The measures sent are the adapter's current data, so this needs the adapter set by
        // loadMatvardeUI.
        MatvardeAdapter matvardeAdapter = (MatvardeAdapter) matvarde_recyclerView.getAdapter();

        saveMatvardeRequestModel.setAtgardId(kvoId);
        saveMatvardeRequestModel.setEnhetId(enhetId);
        saveMatvardeRequestModel.setVerksamhetId(verksamhetId);
        saveMatvardeRequestModel.setPersonId(personId);
        saveMatvardeRequestModel.setMeasures(matvardeAdapter.getData());

        ApiListener<String> apiListener = new ApiListener<String>(getActivity()) {
            @Override
            public void onApiSuccessResponse(String response) {
                // The base handler runs before the isAdded check, so it also runs for a detached
                // fragment.
                super.onApiSuccessResponse(response);
                if (!isAdded()) {
                    return;
                }

                progressDialog.dismiss();
                Log.d(TAG, "onApiSuccessResponse: " + response);
                // OK calls onRefresh, which fetches the notes again; the matvarde request there
                // runs only while registeredMatvardenModels is null.
                ViewUtils.displayMessage(getContext(), getString(R.string.matvarde_saved), (dialogInterface, i) -> {
                    // On Ok Button click
                    onRefresh();// calling refresh method to refresh matvarde data after update
                });
                // The form is rebuilt from the cached data, which clears the entries and the flag,
                // and then the first tab is selected.
                loadMatvardeUI();
                mTidigareTabsLayout.getTabAt(0).select();
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);

                if (!isAdded()) {
                    return;
                }

                progressDialog.dismiss();
                // With no network response the status is 0 and the general message is used. For
                // example, a 403 shows the save message followed by "(403)".
                int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
                String errorMsg;
                switch (statusCode) {
                    case 400:
                    case 403:
                    case 500:
                        errorMsg = getString(R.string.err_msg_save_api_matvarde) + "(" + statusCode + ")";
                        break;
                    default:
                        errorMsg = getString(R.string.err_api_fail_matvarde);
                }
                ViewUtils.displayMessage(getContext(), errorMsg);
                Log.d(TAG, "onApiErrorResponse: ", error);
            }
        };
                // The whole request model is sent as one Gson JSON string in the params map; the
                // dialog is shown before the request starts.
                progressDialog.show();
                HashMap<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                params.put("matVardeBedomningViewModel", gson.toJson(saveMatvardeRequestModel));
                new ApiSaveMatVarden(params, apiListener).execute();
                Log.d(TAG, "apiSaveMatvarde: " + gson.toJson(matvardeAdapter.getData()));

    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Called on return to Genomforandeplan; if an entry has been edited,
     * asks for confirmation before discarding it and leaving
     */
    public void navigateBack() {
        Utils.hideVirtualKeyboard(getActivity());

        // With no edits the screen is left at once; otherwise a Yes/No dialog asks first, and only
        // Yes leaves.
        if (!mIsEdited) {
            super.onBackPressed();
            return;
        }

        AlertDialog.Builder builder = ViewUtils.getAlertDialog(getContext());
        builder.setMessage(getString(R.string.log_confirm_cancel));
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            super.onBackPressed();
            dialog.cancel();
        });
        builder.setNegativeButton(getString(R.string.no), (dialogInterface, i) -> dialogInterface.cancel());

        // The dialog is shown and then passed to FlagSecureHelper.
        FlagSecureHelper.markDialogAsSecure(builder.show());
    }

    /* Toggles between the expanded and collapsed view of the atgard details. */
    private void changeTextOfAtgardsDetail() {
        // The flag is flipped first, so the UI update gets the new state.
        mIsExpandaded = !mIsExpandaded;
        CarePlanUtils.updateExpandCollapseUI(mKvoGenomforande,imageViewExpand,textAttgardDetails,mIsExpandaded);
    }

    private void enableSendButton(boolean isEnabled) {
        if (Features.isFeatureEnabled(Features.Names.MATVARDE_APP)) {
            // The selected tab is read again on every call and stored in currentActiveTab; tag "1"
            // follows the note rule, tag "2" the matvarde rule, and any other tag disables the
            // button.
            currentActiveTab = mTidigareTabsLayout.getTabAt(mTidigareTabsLayout.getSelectedTabPosition());
            if ((TAB_NY_ANTECKNING + "").equals(currentActiveTab.getTag())) {
                enableSavingNyAnteckning(isEnabled);
            } else if ((TAB_NY_MATVARDE + "").equals(currentActiveTab.getTag())) {
                enableSavingNyMatvarde(isEnabled);
            } else {
                sendButtonVisibility(false);
            }
        } else {
            enableSavingNyAnteckning(isEnabled);
        }
    }

    private void enableSavingNyAnteckning(boolean isEnabled) {
        // True only when the caller asks for it and the note field exists with non-empty text.
        isEnabled = isEnabled && !CheckUtils.isNull(mEditNotering) &&
                !CheckUtils.isNull(mEditNotering.getText().toString());
        sendButtonVisibility(isEnabled);
    }

    private void enableSavingNyMatvarde(boolean isEnabled) {

        // In demo mode the matvarde save button is always disabled.
        if (TreservaApplication.isDemoMode())
            sendButtonVisibility(false);
        else
            sendButtonVisibility(isEnabled);
    }

    private void sendButtonVisibility(boolean isEnabled) {
        // Enables the button and updates its send image to match.
        mActionButton.setEnabled(isEnabled);
        ViewUtils.setImageButtonEnabled(getContext(), isEnabled, mActionButton, R.drawable.send_message);
    }

    /* Saves a new anteckning with the entered date, time and note, or fetches the earlier
    anteckningar when isFetchingData is true, and updates the notes tab with the response */
    private void apiSaveAndFetchAnteckning(final boolean isFetchingData) {

        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getContext(), null, getString(isFetchingData ? R.string.loading_data : R.string.saving), false);
        // The swipe indicator is stopped at once; the progress dialog shows the work instead.
        mSwipeRefreshLayout.setRefreshing(false);
        Utils.hideVirtualKeyboard(getActivity());

        ApiListener<TidigareVardplan> apiListener = new ApiListener<TidigareVardplan>(getActivity()) {

            @Override
            public void onApiSuccessResponse(TidigareVardplan response) {
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();

                mSwipeRefreshLayout.setRefreshing(false);
                // Both a save and a fetch reply are stored and shown as the earlier notes list.
                mTidigareVardplan = response;

                // After a successful save, OK selects the first tab and resets the form; a fetch
                // shows no message.
                if (!isFetchingData)
                    ViewUtils.displayMessage(getContext(), getString(R.string.anteckning_saved), (dialogInterface, i) -> {
                        mTidigareTabsLayout.getTabAt(0).select();
                        createNyAnteckningUI();
                    });

                NotesTabUI.loadUI(getActivity(),mTidigareVardplan,mainLayout);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();

                // A failed fetch only shows a connection message and leaves the form as it is.
                if (isFetchingData) {
                    ViewUtils.displayMessage(getActivity(), getString(R.string.check_your_connection));
                } else {

                    // reset editTexts

                    createNyAnteckningUI();
                    String errorMsg = NetworkUtils.getGenericErrorMessage(error);
                    // The status stays 0 when there is no network response.
                    int statusCode = 0;
                    try {
                        statusCode  = error.networkResponse.statusCode;
                    } catch (Exception e){
                        //NPE Network response is null
                    }

                    final int errorStatusCode = statusCode;
                    ViewUtils.displayMessage(getContext(), errorMsg, (dialogInterface, i) -> {
                        // A status of -1 queues the request offline on OK; any other status,
                        // including 0, goes back.
                        if (errorStatusCode == -1) { // for offline data
                            handleUnsyncedData(mVardplanTidigareRequest);
                        } else
                            goBack();// Go back after performing exit action
                    });

                }

            }
        };

        mVardplanTidigareRequest = new VardplanTidigareRequest();
        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        // A fetch sends empty date, time and note, while a save sends the form values; both use
        // the current person, unit and action ids.
        mVardplanTidigareRequest = CarePlanUtils.getApiObject(
                brukareInfo.getBrukare().getPersonName(),
                brukareInfo.getPersonDetails().getPersonId(),
                mKvoGenomforande.getKvoID(),
                brukareInfo.getPersonDetails().getEnhetId(),
                brukareInfo.getBrukare().getProcesshudid(),
                brukareInfo.getPersonDetails().getVerksamhetId(),
                null,
                null,
                (isFetchingData ? "" : mEditDate.getText().toString()),
                (isFetchingData ? "" : mEditTime.getText().toString()),
                (isFetchingData ? "" : mEditNotering.getText().toString())
        );

        HashMap<String, String> params = new HashMap<>();
        params.put(ANTECKNING_JSON, new Gson().toJson(mVardplanTidigareRequest));

        // Only a fetch checks the network first; a save is always sent, and its error handler is
        // where the offline queue is reached.
        if (isFetchingData) {
            if (!NetworkUtils.isNetworkAvailable() && !TreservaApplication.isDemoMode()) {
                progressDialog.dismiss();
                CarePlanUtils.displayApiErrorMessage(getActivity());
                return;
            }

            progressDialog.show();
            new ApiVardplanTidigareAnteckning(params, apiListener).execute();
        } else {
            progressDialog.show();
            new ApiVardplanSaveAnteckning(params, apiListener).execute();
        }
    }

    private void handleUnsyncedData(VardplanTidigareRequest vardplanTidigareRequest) {

        // The request is wrapped with its own sync status and marked with the care plan follow-up
        // sync type before it is stored.
        TreservaUnsyncedObject unsyncedObject = new TreservaUnsyncedObject(vardplanTidigareRequest, vardplanTidigareRequest.getSyncStatus());
        unsyncedObject.setSyncType(Constants.Offline.SyncType.CareplanFollowupHsl);

        OfflineDataManager.addUnsyncedObject(unsyncedObject); //saving offline data
        // Both buttons reset the form first, which clears mIsEdited, so navigateBack then leaves
        // without asking.
        View.OnClickListener onUnsyncButtonClicked = view -> {
            createNyAnteckningUI();
            navigateBack();
        };

        ViewUtils.displayMessageWithUnsyncButton(getContext(), getString(R.string.offline_header), getString(R.string.offline_body), onUnsyncButtonClicked, onUnsyncButtonClicked);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Notes are fetched only while none are held, so returning to a screen that already has
        // notes does not fetch again.
        if (CheckUtils.isNull(mTidigareVardplan)) {
            apiSaveAndFetchAnteckning(true);
        } // To get previously saved Anteckning data, in onResume
        LogInApp.info("screenName", TAG);
    }

    public void onTimeClick() {

        // timePicker starts at the currently selected time
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int min = mCalendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.DialogTheme, (view, hourOfDay, minute) -> {

            // The chosen hour and minute are applied to a copy of mCalendar and compared with now.
            // A result of 0 or more is accepted; a negative result shows an error and leaves
            // mCalendar unchanged.
            Calendar compareFuture = Calendar.getInstance();
            Calendar compareTo = Calendar.getInstance();
            compareFuture.setTimeInMillis(mCalendar.getTimeInMillis());
            compareFuture.set(Calendar.HOUR_OF_DAY, hourOfDay);
            compareFuture.set(Calendar.MINUTE, minute);

            if (DateTimeUtils.compareCalendarWithTime(compareFuture, compareTo) >= 0) {

                // Calendar instance holding present date to display time in time view
                mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalendar.set(Calendar.MINUTE, minute);

                // Text view hh mm time representation
                String hours = Integer.toString(hourOfDay).length() == 1 ? ("0" + hourOfDay) : Integer.toString(hourOfDay);
                String mins = Integer.toString(minute).length() == 1 ? ("0" + minute) : Integer.toString(minute);

                mEditTime.setText(hours + ":" + mins);
            } else {

                ViewUtils.displayMessage(getActivity(), getString(R.string.error_time));
            }
        }, hour, min, true);


        timePickerDialog.setTitle("");
        // The dialog itself handles its cancel and select buttons.
        timePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), timePickerDialog);
        timePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.select), timePickerDialog);
        FlagSecureHelper.markDialogAsSecure(timePickerDialog);
        timePickerDialog.show();
    }

    public void onDateClick() {
        Utils.hideVirtualKeyboard(getActivity());
        int year = mCalendar.get(Calendar.YEAR);

        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.DialogTheme, (datePicker, year1, month1, dayOfMonth) -> {

            Calendar compareFuture = Calendar.getInstance();
            Calendar compareTo = Calendar.getInstance();
            compareFuture.setTimeInMillis(mCalendar.getTimeInMillis());
            // Only the date fields of the copy change, and the time of day is kept; the month is
            // zero-based as in Calendar.
            compareFuture.set(year1, month1, dayOfMonth);

            if (DateTimeUtils.compareCalendarWithTime(compareFuture, compareTo) >= 0) {

                // Calendar instance holding present date and time to display time in time view
                mCalendar.set(year1, month1, dayOfMonth);
                mEditDate.setText(DateTimeUtils.getDate(mCalendar));
            } else {

                ViewUtils.displayMessage(getActivity(), getString(R.string.error_date));
            }
        }, year, month, day);


        datePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), datePickerDialog);
        datePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.select), datePickerDialog);
        // Adding 0 days leaves c at the present moment, so the latest date that can be picked is
        // today.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        String strPlanFromDate = getArguments().getString("plan_from_date");
        Date date = DateTimeUtils.extractDateFromString(strPlanFromDate);
        // The earliest date that can be picked is the plan start date from the arguments.
        datePickerDialog.getDatePicker().setMinDate(date.getTime());
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        // The dialog cannot be dismissed by cancelling, so the user must press a button.
        datePickerDialog.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(datePickerDialog);
        datePickerDialog.show();
    }

    @Override
    public void onRefresh() {
        // The notes are always fetched again; the matvarde list is fetched only when the feature,
        // the argument flag and an empty cache all hold.
        mSwipeRefreshLayout.setRefreshing(true);
        apiSaveAndFetchAnteckning(true);

        if (Features.isFeatureEnabled(Features.Names.MATVARDE_APP) && getArguments().getBoolean(Features.Names.MATVARDE_APP.toString()) && CheckUtils.isNull(registeredMatvardenModels)) {
            loadMatvardeData();
        }
    }

    /**
     * Scrolls the view back to the top whenever the virtual keyboard is not shown
     */
    private void addScrollSpaceToViewSearch() {

        // Runs on every layout pass. For example, with a root height of 2000 and a visible frame
        // of 1400, the gap is 600, which is at most the threshold, so the view scrolls to the top;
        // a larger gap counts as the keyboard being open, and no scroll happens.
        mFragView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mFragView.getWindowVisibleDisplayFrame(r);
            int screenHeight = mFragView.getRootView().getHeight();
            int keypadHeight = screenHeight - (r.bottom - r.top);

            if (keypadHeight <= APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT) {
                svRecord.fullScroll(NestedScrollView.FOCUS_UP);
                svRecord.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Binds the six views of one row by id through ButterKnife when it is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.text_title_matvarde)
        TextView textTitleMatvarde;
        @BindView(R.id.text_matvarde_details)
        TextView textMatvardeDetails;
        @BindView(R.id.text_title_anteckning)
        TextView textTitleAnteckning;
        @BindView(R.id.text_anteckning_details)
        TextView textAnteckningDetails;
        @BindView(R.id.text_signed_by_details)
        TextView textSignedByDetails;
        @BindView(R.id.tab_view_seperator)
        View tabViewSeperator;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
