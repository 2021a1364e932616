/*
 * Shows a list of visit-information categories for the current person and opens a detail screen
 * for the tapped one. The visit data lives in the shared BrukareInfo singleton, and getVisitInfo
 * reads it on create and on resume. While the data is missing and the personal-details screen
 * reports its own request in flight, a Timer re-runs that check every second on the main thread
 * until data arrives or the request ends. A swipe refresh fetches the details again through
 * ApiPersonGetPersonDetails, stores the three parts back into BrukareInfo and hides the loaders. A
 * local permission-update broadcast also runs hideAllLoaders.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonGetPersonDetails;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Besokuppgifter;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Contacter;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonDetailsResponse;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.bistandhanlaggare.BistandshandlaggareFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.direction.BrukareStreetDirectionsFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.important_to_know.BrukareImportantToKnowFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number.BrukareNyckelnummerOldFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number.NyckelNumberListsFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.portcode.BrukareDoorCodeFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.reference_person.BrukareReferensPersonerAddFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.reference_person.BrukareReferensPersonerFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.PersonuppgifterFragment;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BesoksuppgifterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The Timer waits 100 ms before the first re-check of the visit info, then repeats every 1000
     * ms.
     */
    private static final int TIMER_DELAY = 100;
    private static final int TIMER_PERIOD = 1000;
    /**
     * Keys compared in onItemClick against the strings the adapter returns from getItem; each key
     * selects one detail screen.
     */
    private static final String REFERENSEPERSONER = "REFERENSEPERSONER";
    private static final String IMPTOKNOW = "IMPTOKNOW";
    private static final String BISTÅNDSHANDLÄGGARE = "BISTÅNDSHANDLÄGGARE";
    private static final String PORTCODE = "PORTCODE";
    private static final String DIRECTION = "DIRECTION";
    private static final String KEYNUMBER = "KEYNUMBER";
    private static final String TAG = BesoksuppgifterFragment.class.getSimpleName();
    private final Handler mHandler = new Handler();
    @BindView(R.id.listview_information_content)
    ListView mListView;
    private BesoksuppgifterAdapter mAdapter;
    @BindView(R.id.loader)
    LinearLayout mLoader;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.textView_optionalNote)
    TextView mTextViewOptionalNote;
    @BindView(R.id.linearLayoutOptionalNote)
    LinearLayout mLinearLayoutOptionalNote;
    private Timer mTimer;
    /**
     * True from the moment a person-details request is sent until its success or error callback
     * runs; onRefresh starts no second request while it is set.
     */
    private boolean mIsApiCalled = false;
    /**
     * Permissions or data may have changed when this broadcast arrives, so it re-checks whether
     * the loaders can now be hidden.
     */
    private final BroadcastReceiver mPermissionUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideAllLoaders();
        }
    };

    public static BesoksuppgifterFragment newInstance(int position) {

        Bundle args = new Bundle();
        // The position is stored under this key in the arguments bundle; nothing in this class
        // reads it back.
        args.putInt("com.ncapdevi.sample.argsInstance", position);
        BesoksuppgifterFragment fragment = new BesoksuppgifterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_person_besoks_uppgifter, container, false);
        ButterKnife.bind(this, v);

        // Initializing Adapter
        mAdapter = new BesoksuppgifterAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.addFooterView(ViewUtils.getView(getContext(), R.layout.footer_view_spacing));
        mListView.setFooterDividersEnabled(false);
        mListView.setHeaderDividersEnabled(true);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh stays disabled until getVisitInfo or a request callback enables it, so
        // no refresh can start before the first data check.
        mSwipeRefreshLayout.setEnabled(false);

        // onResume runs this check again, so the guard in startTimer is what keeps a single Timer
        // alive.
        getVisitInfo();
        // Paired with the unregister call in onDestroy.
        Utils.getLocalBroadcastMananger().registerReceiver(mPermissionUpdateReceiver, new IntentFilter("com.taldavel.treserva.broadcast.mPermissionUpdateReceiver"));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loader is shown before the check; it stays visible only if the data is still
        // pending, until a later timer tick finds it.
        mLoader.setVisibility(View.VISIBLE);
        getVisitInfo();
        mAdapter.notifyDataSetChanged();
        LogInApp.info("screenName", TAG);
    }

    /**
     * Handles three states of the shared visit data. If present, polling stops, refresh is
     * enabled, and the optional note is shown or its box hidden. If absent while the
     * personal-details request is running, polling continues. If absent with no request running,
     * polling stops and refresh is enabled so the user can fetch the data by swiping.
     */
    private void getVisitInfo() {

        BrukareInfo instance = BrukareInfo.getInstance();
        String optionalInformationText = instance.getOptionalInformationText();

        if (instance.getBesokUppgifter() != null) {
            stoptimertask();
            mSwipeRefreshLayout.setEnabled(true);
            mLoader.setVisibility(View.INVISIBLE);
            mAdapter.notifyDataSetChanged();

            // mLoader was already made invisible above; the point of this block is stopping the
            // refresh spinner.
            if (!CheckUtils.isNull(mLoader)) {
                ViewUtils.makeViewInvisible(mLoader);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            // Any optional information text fills the note; with none, the whole note container is
            // removed from the layout.
            if (!CheckUtils.isNull(optionalInformationText)) {
                mTextViewOptionalNote.setText(optionalInformationText);
            } else {
                ViewUtils.makeViewGone(mLinearLayoutOptionalNote);
            }
        } else if (instance.getBesokUppgifter() == null) {
            // Reads the static flag PersonuppgifterFragment.mIsApiCalled, not this fragment's own
            // mIsApiCalled.
            if (!PersonuppgifterFragment.mIsApiCalled) {
                mSwipeRefreshLayout.setEnabled(true);
                mLoader.setVisibility(View.INVISIBLE);
                stoptimertask();
            } else {
                // startTimer returns at once if a Timer already exists, so reaching this on every
                // tick does not stack timers.
                startTimer();
            }
        }
    }

    @OnItemClick(R.id.listview_information_content)
    public void onItemClick(ListView listview, int position) {

        // The item string is the key matched below; a key with no case leaves fragment null and
        // nothing is opened.
        String text = mAdapter.getItem(position);
        BaseFragment fragment = null;
        Besokuppgifter besokUppgifter = BrukareInfo.getInstance().getBesokUppgifter();

        // With no visit data in BrukareInfo, no screen opens for any item.
        if (!CheckUtils.isNull(besokUppgifter)) {
            switch (text) {
                case IMPTOKNOW:
                    fragment = BrukareImportantToKnowFragment.newInstance(0);
                    break;
                case KEYNUMBER:
                    // The list screen wins when both features are enabled; with neither enabled, a
                    // message is shown and fragment stays null.
                    if (Features.isFeatureEnabled(Features.Names.NYCKELNUMBER_AS_LIST)) {
                        fragment = NyckelNumberListsFragment.newInstance(0);
                    } else if (Features.isFeatureEnabled(Features.Names.NYCKELNUMBER_AS_STRING)) {
                        fragment = BrukareNyckelnummerOldFragment.newInstance(0);
                    } else {
                        ViewUtils.displayMessage(getContext(), getString(R.string.feature_not_available_message));
                    }
                    break;

                case DIRECTION:
                    fragment = BrukareStreetDirectionsFragment.newInstance(0);
                    break;

                case PORTCODE:
                    fragment = BrukareDoorCodeFragment.newInstance(0);
                    break;
                case BISTÅNDSHANDLÄGGARE:
                    fragment = moveToBistandshandlaggareFragment();
                    break;
                case REFERENSEPERSONER:
                    fragment = moveToReferensPersonerScreen(besokUppgifter);
                    break;
            }
        }

        if (fragment != null) {
            mFragmentNavigation.pushFragment(fragment);
        }
    }

    private BaseFragment moveToBistandshandlaggareFragment() {
        return BistandshandlaggareFragment.newInstance(0);
    }

    /**
     * Opens the contact list when contacts exist. Otherwise it opens an empty add form only with
     * update permission, and returns null (no navigation) without it.
     */
    private BaseFragment moveToReferensPersonerScreen(Besokuppgifter besokUppgifter) {
        if (!CheckUtils.isNull(besokUppgifter.getContacter())) {
            return BrukareReferensPersonerFragment.newInstance(0);
        }
        if (BrukareInfo.getInstance().hasPermission("update", getString(R.string.person_log_key))) {
            return BrukareReferensPersonerAddFragment.newInstance(0, new Contacter());
        }

        return null;
    }

    private void startTimer() {
        if (mTimer != null) {
            return;
        }

        mTimer = new Timer();

        // The task runs on the Timer's own thread, so it posts the check through mHandler, whose
        // looper is the one of the thread that built this fragment, before any view is touched.
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                // Re-check the visit info on the main thread
                mHandler.post(() -> {
                    getVisitInfo();
                });
            }
        };

        // With these values the checks run at about 100 ms, 1100 ms, 2100 ms and so on, until
        // stoptimertask cancels the Timer.
        mTimer.schedule(timerTask, TIMER_DELAY, TIMER_PERIOD);
    }

    private void stoptimertask() {
        if (mTimer != null) {
            mTimer.cancel();
            // A cancelled Timer cannot schedule again, so the field is cleared to let the next
            // startTimer create a fresh one.
            mTimer = null;
        }
    }

    @Override
    public void onRefresh() {

        // A swipe during a pending request is ignored, and the spinner is not restarted.
        if (!mIsApiCalled) {
            mSwipeRefreshLayout.setRefreshing(true);
            getPersonDetails();
        }
    }

    private void getPersonDetails() {

        BrukareInfo currentBrukare = BrukareInfo.getInstance();

        ApiListener listener = new ApiListener<PersonDetailsResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonDetailsResponse response) {
                super.onApiSuccessResponse(response);

                // The flag is cleared before the lifecycle checks, so a later refresh is still
                // allowed even when this response is dropped.
                mIsApiCalled = false;
                // A response arriving after the fragment left its activity is discarded without
                // being stored in BrukareInfo.
                if (BesoksuppgifterFragment.this.getActivity() == null)
                    return;

                if (!BesoksuppgifterFragment.this.isAdded())
                    return;

                // All three parts are written into the shared singleton, so other screens reading
                // BrukareInfo see the new data too.
                currentBrukare.setPersondetails(response.getObjData().getPersondetails());
                currentBrukare.setPersonuppgifter(response.getObjData().getPersonuppgifter());
                currentBrukare.setBesokuppgifter(response.getObjData().getBesokuppgifter());

                mAdapter.notifyDataSetChanged();
                // The spinner stops here only if read permission and visit data are both present.
                hideAllLoaders();
                mSwipeRefreshLayout.setEnabled(true);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsApiCalled = false;

                if (BesoksuppgifterFragment.this.getActivity() == null)
                    return;

                if (!BesoksuppgifterFragment.this.isAdded())
                    return;

                hideAllLoaders();
                // Unlike the success path, the spinner is stopped unconditionally, since
                // hideAllLoaders alone may leave it running.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                ViewUtils.displayMessage(BesoksuppgifterFragment.this.getContext(),
                        BesoksuppgifterFragment.this.getString(R.string.check_your_connection));
            }
        };

        HashMap<String, String> params = new HashMap<>();
        // The request is keyed by the current person's id plus their verksamhet and enhet values.
        params.put("personid", currentBrukare.getBrukare().getId());
        params.put("verkshamhetid", currentBrukare.getBrukare().getVerksamhet());
        params.put("enhetid", currentBrukare.getBrukare().getEnhet());

        // Set just before execute so that a swipe arriving before the callback is rejected by
        // onRefresh.
        mIsApiCalled = true;
        new ApiPersonGetPersonDetails(listener, params).execute();
    }

    /**
     * Hides the loader and refresh spinner only when read permission and visit data are both
     * present. Otherwise both are left as they are.
     */
    private synchronized void hideAllLoaders() {
        boolean isReadPermissionAvailable = BrukareInfo.getInstance().hasPermission("read", getString(R.string.person_log_key));
        boolean isAllDataAvailable = !CheckUtils.isNull(BrukareInfo.getInstance().getBesokUppgifter());

        if (isReadPermissionAvailable && isAllDataAvailable) {
            // mLoader becomes null once the binding's unbind clears the views, in which case
            // nothing is touched.
            if (mLoader != null) {
                mLoader.setVisibility(View.INVISIBLE);
                ViewUtils.makeViewInvisible(mLoader);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the registered receiver would keep calling hideAllLoaders on a destroyed
        // fragment.
        Utils.getLocalBroadcastMananger().unregisterReceiver(mPermissionUpdateReceiver);
    }
}
