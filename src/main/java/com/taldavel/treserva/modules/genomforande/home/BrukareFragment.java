/*
 * Shows one selected person's (brukare) screen: a header with name and number, a tabbed ViewPager,
 * and action buttons whose visibility follows the person's authorization list and the logged-in
 * user's flags. onCreateView builds the view once and caches it, wires the tabs and a page
 * listener that shows the action buttons only on the first tab, and registers a local broadcast
 * receiver that onDestroy unregisters. Each broadcast calls updatePermission, which locks the
 * pager to tab 0 while read permission on the person log is missing. The signing button fetches
 * the person's signing list and opens a signing fragment only if a task is due today or is
 * on-demand. The floating button builds a create menu from the same authorization list. All person
 * data is read from the shared BrukareInfo singleton, so it must be loaded before these handlers
 * run.
 */
package com.taldavel.treserva.modules.genomforande.home;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.avvikelse.AvvikelseRegistrationFragment;
import com.taldavel.treserva.modules.avvikelse.AvvikelseUtils;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.utils.BlodsmittaUtil;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.personauthorization.Authlist;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplan.PersonCarePlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.genomforande.home.overview.daily_log.BrukareDailyLogAddFragment;
import com.taldavel.treserva.modules.genomforande.home.overview.genomforande.BrukareCreateGenomforandePlanFragment;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.BrukareJournalAddFragment;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.old_vardplan.BrukareCarePlanUppfoljningAddFragment;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.modules.signeringslista.api.ApiGetDataSigneringsListaPerson;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.GetDataSigneringListaResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.signing.SignUnsignFrag;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing.VbCountPlSignFrag;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.UppmarksamhetUtils;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.response.UppmarksamhetIconResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.DepthPageTransformer;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BrukareFragment extends BaseFragment {

    private static final String LOG_TAG = BrukareFragment.class.getCanonicalName();

    @BindView(R.id.txt_person_name)
    TextView mTxtPersonName;
    @BindView(R.id.txt_person_id)
    TextView mTxtPersonId;
    @BindView(R.id.tabs_brukare)
    TabLayout mTabsBrukare;
    @BindView(R.id.viewpager_brukare)
    ViewPager mViewpagerBrukare;
    @BindView(R.id.btn_signeringslista)
    Button mBtnSigneringslista;
    @BindView(R.id.btn_avvikelse)
    RelativeLayout mBtnAvvikelse;
    @BindView(R.id.img_header_actionbtn)
    ImageView mHeaderActionbtn;
    TextView mTxtHeaderPersonName;
    RelativeLayout mHeaderLayout;
    ImageView mBackPress;
    @BindView(R.id.secondary_actionbtn)
    ImageView mSecondaryHeaderActionbtn;
    UppmarksamhetIconResponse mUppmarksamhetIconResponse;
    LoginResponse mLoginResponse;

    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.loader_layout)
    LinearLayout mLoaderLayout;
    private View mFragView;
    boolean isSigneringslistaAppActivated;
    private ViewPager.OnPageChangeListener mFirstTabLockListener;

    /**
     * Stores fragmentNumber in the arguments bundle; nothing in this class reads that argument
     * back.
     */
    public static BrukareFragment newInstance(int fragmentNumber) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", fragmentNumber);
        BrukareFragment fragment = new BrukareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the permission-update broadcast registered in onCreateView and re-applies the tab
     * lock, so permission changes take effect while this screen is open.
     */
    private final BroadcastReceiver mPermissionUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updatePermission();
        }
    };

    /**
     * Locks or unlocks every tab except the first, depending on whether BrukareInfo grants "read"
     * on the person-log key. The guard returns early when the fragment is detached, because
     * getString and the views need a live activity.
     */
    private void updatePermission() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        boolean shouldDisableView = !brukareInfo.hasPermission("read", getString(R.string.person_log_key));
        if (shouldDisableView) {
            // Child 0 of the TabLayout is cast to the LinearLayout strip holding one view per tab,
            // so index i in this loop is tab i.
            LinearLayout tabStrip = ((LinearLayout) mTabsBrukare.getChildAt(0));
            // disable all other tabs
            for (int i = 1; i < tabStrip.getChildCount(); i++) {
                ViewUtils.setViewEnabled(tabStrip.getChildAt(i), false);
                ViewUtils.setViewEnabled(mViewpagerBrukare.getChildAt(i), false);
            }
            // move to first tab
            mViewpagerBrukare.setCurrentItem(0, true);

            // prevent accidental switch
            if (mFirstTabLockListener == null) {
                mFirstTabLockListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                        // Any scroll or selection away from page 0 is pushed straight back, so
                        // swiping cannot reach a disabled page even though only the tab views were
                        // disabled.
                        if (i != 0)
                            mViewpagerBrukare.setCurrentItem(0, true);
                    }

                    @Override
                    public void onPageSelected(int i) {
                        if (i != 0)
                            mViewpagerBrukare.setCurrentItem(0, true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                };
                mViewpagerBrukare.addOnPageChangeListener(mFirstTabLockListener);
            }
        } else if (mFirstTabLockListener != null) {
            mViewpagerBrukare.removeOnPageChangeListener(mFirstTabLockListener);
            mFirstTabLockListener = null;
            LinearLayout tabStrip = ((LinearLayout) mTabsBrukare.getChildAt(0));
            for (int i = 1; i < tabStrip.getChildCount(); i++) {
                ViewUtils.setViewEnabled(tabStrip.getChildAt(i), true);
                ViewUtils.setViewEnabled(mViewpagerBrukare.getChildAt(i), true);
            }
        }
    }

    /**
     * Unregisters in onDestroy rather than onDestroyView because the view, and the registration
     * made with it, are kept for the fragment's whole life.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.getLocalBroadcastMananger().unregisterReceiver(mPermissionUpdateReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view when the fragment is shown again, so binding, adapter setup and
        // receiver registration run only once per fragment instance.
        if (mFragView != null)
            return mFragView;

        mFragView = inflater.inflate(R.layout.fragment_brukare, container, false);
        ButterKnife.bind(this, mFragView);

        mHeaderLayout = mFragView.findViewById(R.id.layout_header);
        mHeaderActionbtn = mFragView.findViewById(R.id.img_header_actionbtn);
        mTxtHeaderPersonName = mHeaderLayout.findViewById(R.id.txt_header);
        mBackPress = mHeaderLayout.findViewById(R.id.goback_icon);
        mBackPress.setOnClickListener(view -> goBack());

        // The login data stored under "userdata" is read once here. Its flags drive the signing
        // button fallback and the header action buttons.
        mLoginResponse = AppPreferences.fetchData("userdata");
        isSigneringslistaAppActivated = mLoginResponse.getIsSigneringsListaActivated();

        // A failure while filling the header, for example when the brukare is not loaded yet, is
        // reported, and setup continues with empty header fields.
        try {
            PersonList brukare = BrukareInfo.getInstance().getBrukare();
            String personName = brukare.getPersonName();
            String personNumber = brukare.getPersonNumber();
            String enehetName = brukare.getEnhetName();
            String verksamhetName = brukare.getVerksamhetName();

            mTxtPersonId.setText(personNumber);
            mTxtPersonName.setText(verksamhetName + " " + enehetName);
            // Whether the name is masked is decided by SkyddadUtils from the person's protected
            // flag.
            SkyddadUtils.maskIfSkyddadPersonName(brukare.isSkyddadPerson(), personName, mTxtHeaderPersonName);

        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }

        BrukareAdapter adapter = new BrukareAdapter(getActivity(), getChildFragmentManager());

        mViewpagerBrukare.setAdapter(adapter);
        mViewpagerBrukare.setPageTransformer(true, new DepthPageTransformer());
        mTabsBrukare.setupWithViewPager(mViewpagerBrukare);

        Utils.applyFontedTab(getActivity(), mViewpagerBrukare, mTabsBrukare);

        // Ties the action buttons to the selected page. On page 0 the FAB is shown and the signing
        // and deviation buttons are re-evaluated; on every other page all three are hidden.
        mViewpagerBrukare.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mFab.show();

                    if (checkSignPermission())
                        ViewUtils.makeViewVisible(mBtnSigneringslista);

                    checkForAvvikelsePermission();

                } else {
                    mFab.hide();

                    ViewUtils.makeViewGone(mBtnSigneringslista);
                    ViewUtils.makeViewGone(mBtnAvvikelse);
                }
            }
        });

        Utils.getLocalBroadcastMananger().registerReceiver(mPermissionUpdateReceiver, new IntentFilter("com.taldavel.treserva.broadcast.mPermissionUpdateReceiver"));

        // Runs the same checks as selecting page 0, because onPageSelected does not fire for the
        // initial page.
        checkForAvvikelsePermission();
        displayHeaderActionButtons();
        checkSignPermission();

        return mFragView;
    }

    /**
     * Picks one header-button mode in priority order: attention information first, then
     * blood-contagion or hypersensitivity information, else both header buttons are hidden. For
     * example, if the attention flag is true and blodsmitta is also true, only the attention check
     * runs.
     */
    private void displayHeaderActionButtons() {
        // View.setPadding takes pixels, so these buttons get 25 px on each side whatever the
        // screen density.
        setActionButtonPaddings(mHeaderActionbtn, 25);
        setActionButtonPaddings(mSecondaryHeaderActionbtn, 25);

        boolean canShowUppmarksamhet = mLoginResponse.getCanShowUppmarksamhetInformation();
        boolean canShowBlodSmitta = mLoginResponse.isCanShowBlodsmittaInformation();
        boolean canShowOvekKanslighet = mLoginResponse.isCanShowOverkanslighetInformation();

        if (canShowUppmarksamhet) {
            String enhetId = BrukareInfo.getInstance().getBrukare().getEnhet();
            String perosnId = BrukareInfo.getInstance().getBrukare().getId();
            UppmarksamhetUtils uppmarksamhetUtils = new UppmarksamhetUtils();
            uppmarksamhetUtils.uppmarksamhetInformationViewCheck(mFragmentNavigation, this,
                    perosnId, enhetId, mLoginResponse, mSecondaryHeaderActionbtn);
        } else if (canShowBlodSmitta || canShowOvekKanslighet) {
            diplayBloodSmittaOverkanslighet();
        } else {
            ViewUtils.makeViewGone(mHeaderActionbtn);
            ViewUtils.makeViewGone(mSecondaryHeaderActionbtn);
        }
    }

    private void setActionButtonPaddings(ImageView btn, int padding) {
        btn.setPadding(padding, padding, padding, padding);
    }

    private void diplayBloodSmittaOverkanslighet() {
        String perosnId = BrukareInfo.getInstance().getBrukare().getId();
        BlodsmittaUtil blodsmittaUtil = new BlodsmittaUtil();
        blodsmittaUtil.diplayBloodSmittaOverkanslighet(mFragmentNavigation, this,
                perosnId, mHeaderActionbtn, mSecondaryHeaderActionbtn);
    }

    /**
     * Reads the deviation-report switch from AvvikelseUtils and shows the button only when it is
     * on.
     */
    private void checkForAvvikelsePermission() {
        boolean isEnabled = AvvikelseUtils.isAvikelseEnabled();

        mBtnAvvikelse.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * One handler for the three bound controls, dispatched on view id.
     */
    @OnClick({R.id.fab, R.id.btn_signeringslista, R.id.btn_avvikelse})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fab:
                fabButtonClick();
                break;
            case R.id.btn_signeringslista:
                searchPersonApiCall();
                break;
            case R.id.btn_avvikelse:
                // The person details may not be loaded yet; the resulting NullPointerException is
                // caught, and a loading message is shown instead of opening the form.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("person_id", BrukareInfo.getInstance().getPersonDetails().getPersonId());
                    bundle.putString("person_name", BrukareInfo.getInstance().getPersonDetails().getPersonName());
                    bundle.putString("person_number", BrukareInfo.getInstance().getPersonDetails().getPersonNumber());
                    bundle.putString("verksamhet_id", BrukareInfo.getInstance().getBrukare().getVerksamhet());
                    bundle.putString("enhet_id", BrukareInfo.getInstance().getBrukare().getEnhet());
                    // The entry point tells the registration form it was opened from this module.
                    bundle.putString("entry_point", "genomforande");

                    AvvikelseRegistrationFragment avvikelseRegistrationFragment = AvvikelseRegistrationFragment.newInstance(0);
                    avvikelseRegistrationFragment.setArguments(bundle);

                    mFragmentNavigation.pushFragment(avvikelseRegistrationFragment);
                } catch (NullPointerException ex) {
                    if (!CheckUtils.isNull(getActivity()))
                        ((BaseActivity) getActivity()).showToast(getString(R.string.loading_message));
                }
                break;
        }
    }

    /**
     * Fetches the person's signing list and opens the signing screen only when there is something
     * to sign now. It does nothing when person details are not loaded, since the request
     * parameters come from them.
     */
    private void searchPersonApiCall() {
        if (CheckUtils.isNull(BrukareInfo.getInstance().getPersonDetails()))
            return;

        ProgressDialog progressbar = ViewUtils.getProgressDialog(getContext(),
                null, "Läser in ...", false);
        progressbar.show();

        ApiListener listener = new ApiListener<GetDataSigneringListaResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(GetDataSigneringListaResponse response) {
                super.onApiSuccessResponse(response);

                // The response can arrive after the user has left; the isAdded check skips UI work
                // and getString calls on a detached fragment.
                if (!isAdded())
                    return;
                progressbar.hide();

                boolean mHasRegisteredDatePassed = false;

                // Stops at the first item that is either registered today or has frequency "Vid
                // behov" (case-insensitive). For example, with items [yesterday/"Dagligen",
                // today/"Dagligen"], the second matches and navigation happens. An empty list
                // leaves the flag false and shows the no-tasks message.
                for (SigneringsListItem item : response.getSigneringlista()) {
                    boolean isDateCurrent = item.getRegisteredDate().equals(DateTimeUtils.getCurrentDateString());
                    boolean isVidBehov = item.getFrequencyTyp().equalsIgnoreCase("Vid behov");

                    if (isDateCurrent || isVidBehov) {
                        mHasRegisteredDatePassed = true;
                        break;
                    }
                }

                if (!mHasRegisteredDatePassed)
                    ViewUtils.displayMessage(getActivity(), getString(R.string.no_scheduled_tasks_on_this_day_utfordok));
                else
                    moveToSearchPersonResultFragment();

            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded())
                    return;
                progressbar.hide();
                ViewUtils.displayMessage(getActivity(), getString(R.string.check_your_connection));
            }
        };


        // Empty from and to dates are sent for both bounds; the date filtering is done client-side
        // in the loop above.
        HashMap<String, String> params = new HashMap<>();
        params.put("enhetid", BrukareInfo.getInstance().getPersonDetails().getEnhetId());
        params.put("personid", BrukareInfo.getInstance().getPersonDetails().getPersonId());
        params.put("isnativeapp", "true");
        params.put("searchFromDate", "");
        params.put("searchToDate", "");

        new ApiGetDataSigneringsListaPerson(listener, params).execute();
    }

    /**
     * Sets the signing button visibility from the first authorization entry whose object type
     * equals the signering string, and returns whether signing is allowed. Reading is enough;
     * updating also needs the login flag. For example, canRead=false, canUpdate=true and an
     * activated app gives true.
     */
    private boolean checkSignPermission() {
        boolean isSignerActivated = false;

        try {
            // If no entry matches, visibility is left unchanged and false is returned.
            List<Authlist> authlists = BrukareInfo.getInstance().getPersonAuthorizationResponse().getAuthlist();
            for (Authlist auth : authlists) {
                if (auth.getObjectType().equals(getString(R.string.signering))) {
                    isSignerActivated = auth.getCanRead() || (auth.getCanUpdate() && isSigneringslistaAppActivated);
                    mBtnSigneringslista.setVisibility(isSignerActivated ? View.VISIBLE : View.GONE);
                    break;
                }
            }
        } catch (Exception ex) {
            mBtnSigneringslista.setVisibility(mLoginResponse.getIsSigneringsListaActivated() ? View.VISIBLE : View.GONE);
            Log.d(LOG_TAG, ex.getMessage());
        }

        return isSignerActivated;
    }

    /**
     * Builds the create menu from the authorization list. Daily log and implementation plan need
     * create rights; journal needs update rights; care plan needs update rights plus a loaded
     * care-plan response.
     */
    private void fabButtonClick() {
        PopupMenu popup = new PopupMenu(getContext(), mFab);
        ArrayList<String> strings = new ArrayList<>();

        try {
            List<Authlist> authlists = BrukareInfo.getInstance().getPersonAuthorizationResponse().getAuthlist();
            // Each matching entry adds its title, so an object type listed twice would add the
            // same menu item twice.
            for (Authlist admin : authlists) {
                if (admin.getObjectType().equals(getString(R.string.daily_log_key))) {
                    if (admin.getCanCreate())
                        strings.add(getString(R.string.create_daily_log));

                } else if (admin.getObjectType().equals(getString(R.string.implementation_plan_key))) {
                    if (admin.getCanCreate())
                        strings.add(getString(R.string.create_implementaion_plan));

                } else if (admin.getObjectType().equals(getString(R.string.journal_key))) {
                    if (admin.getCanUpdate())
                        strings.add(getString(R.string.create_journal_plan));

                } else if (admin.getObjectType().equals(getString(R.string.care_plan_key))) {
                    ArrayList<PersonCarePlanResponse> carePlanResponse = BrukareInfo.getInstance().getPersonCarePlanResponse();
                    if (admin.getCanUpdate() && !CheckUtils.isNull(carePlanResponse))
                        strings.add(getString(R.string.create_care_plan));
                }
            }
        } catch (NullPointerException e) {
            Log.d(LOG_TAG, "No data has been received yet for authentication list from api");
        }

        // Sorting happens before cancel is appended, so the create options are alphabetical and
        // cancel always stays last.
        Collections.sort(strings);
        strings.add(getString(R.string.cancel));

        for (String s : strings) {
            popup.getMenu().add(s);
        }

        popup.show();
        // Items are matched by their displayed title, so the titles added above and the strings
        // compared here must be the same resources. Cancel matches no branch and only closes the
        // popup.
        popup.setOnMenuItemClickListener(menuItem -> {
            String menuItemTitle = menuItem.getTitle().toString();

            if (menuItemTitle.equals(getString(R.string.create_daily_log)))
                mFragmentNavigation.pushFragment(BrukareDailyLogAddFragment.newInstance(0));
            else if (menuItemTitle.equals(getString(R.string.create_journal_plan)))
                mFragmentNavigation.pushFragment(BrukareJournalAddFragment.newInstance(0));
            else if (menuItemTitle.equals(getString(R.string.create_implementaion_plan)))
                mFragmentNavigation.pushFragment(BrukareCreateGenomforandePlanFragment.newInstance(0));
            else if (menuItemTitle.equals(getString(R.string.create_care_plan)))
                mFragmentNavigation.pushFragment(BrukareCarePlanUppfoljningAddFragment.newInstance(0));
            return false;
        });

    }

    /**
     * Packs the current person and today's date into the arguments the signing screen reads. The
     * from and to times are both the current time, selected date position 0 points to today, and
     * the person-search flag is false.
     */
    private void moveToSearchPersonResultFragment() {
        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        LstPerson person = new LstPerson();
        person.setPersonID(brukareInfo.getPersonDetails().getPersonId());
        person.setPersonnumber(brukareInfo.getPersonDetails().getPersonNumber());
        person.setPersonname(brukareInfo.getPersonDetails().getPersonName());
        person.setEnhetID(brukareInfo.getPersonDetails().getEnhetId());

        Bundle bundle = new Bundle();
        bundle.putString("registered_date", DateTimeUtils.getCurrentDateString());
        bundle.putBoolean("signering_person_search", false);
        bundle.putSerializable("person_object", person);
        bundle.putLong("from_date_time", DateTimeUtils.getCurrentDateTime().getTime());
        bundle.putLong("tom_date_time", DateTimeUtils.getCurrentDateTime().getTime());
        bundle.putInt("selected_date_position", 0);

        // use the new vid behov UI if that feature is enabled
        BaseFragment signUnsignFragment;
        // The feature switch chooses which signing fragment is pushed; both receive the same
        // bundle.
        if (Features.isFeatureEnabled(Features.Names.VIDBEHOV_NEW_UI)) {
            signUnsignFragment = VbCountPlSignFrag.newInstance(0);
        } else {
            signUnsignFragment = SignUnsignFrag.newInstance(0);
        }

        signUnsignFragment.setArguments(bundle);
        mFragmentNavigation.pushFragment(signUnsignFragment);
    }

    /**
     * Logs this screen's name each time it becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogInApp.info("screenName", LOG_TAG);
    }
}
