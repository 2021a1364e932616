/*
 * Shows the person-details menu for the current BrukareInfo and loads those details from the
 * server. On resume it reuses cached Personuppgifter when present, otherwise it calls
 * ApiPersonGetPersonDetails; the success callback stores persondetails, personuppgifter and
 * besokuppgifter on the singleton and notifies the adapter so rows restyle. Swipe-to-refresh
 * forces a reload, and onRefresh skips while the static mIsApiCalled flag marks a request in
 * flight. Tapping a row pushes a detail or add screen chosen by the item key and the cached data,
 * and a local broadcast re-runs the loader check when permissions change.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonGetPersonDetails;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Narstande;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonDetailsResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Personuppgifter;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.address.BrukareAddressFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.guardians.VardnadshavareFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.phone_email.BrukarePhoneEmailAddFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.phone_email.BrukarePhoneEmailDetailsFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.relatives.BrukareRelativesAddFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.relatives.BrukareRelativesDetailsFragment;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.HashMap;

/**
 * This is the Fragment request for the Besoks Personuppgifter.
 * This displays the information  in the list form and categorized in a different form.
 */
public class PersonuppgifterFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Must equal the adapter's keys of the same names, since onItemClick switches on the string
     * that PersonuppgifterAdapter.getItem returns.
     */
    private static final String RELATIVES = "RELATIVES";
    private static final String ADDRESS = "ADDRESS";
    private static final String TELEPHONE = "TELEPHONE";
    private static final String GUARDIANS = "GUARDIANS";
    /**
     * Static, so it is shared by every instance of this fragment; it is set true just before a
     * request and false in both callbacks or when the cache is reused.
     */
    public static boolean mIsApiCalled;
    private static final String TAG = PersonuppgifterFragment.class.getSimpleName();
    @BindView(R.id.listview_information_content)
    ListView mListView;
    @BindView(R.id.loader)
    LinearLayout mLoader;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.textView_optionalNote)
    TextView mTextViewOptionalNote;
    @BindView(R.id.linearLayoutOptionalNote)
    LinearLayout mLinearLayoutOptionalNote;
    private PersonuppgifterAdapter mAdapter;

    public static PersonuppgifterFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        PersonuppgifterFragment personuppgifterFragment = new PersonuppgifterFragment();
        personuppgifterFragment.setArguments(args);
        return personuppgifterFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_besoks_uppgifter, container, false);
        ButterKnife.bind(this, view);
        mAdapter = new PersonuppgifterAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // The footer adds bottom spacing but also counts as an extra list position, which
        // onItemClick filters out by comparing against the adapter count.
        mListView.addFooterView(ViewUtils.getView(getContext(), R.layout.footer_view_spacing));
        mListView.setFooterDividersEnabled(false);
        mListView.setHeaderDividersEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh starts disabled and is enabled in onResume or once a request finishes, so a pull
        // cannot start a second load during the first one.
        mSwipeRefreshLayout.setEnabled(false);
        // Paired with the unregister in onDestroy, so the receiver lives for the whole fragment
        // lifetime rather than just its view.
        Utils.getLocalBroadcastMananger().registerReceiver(mPermissionUpdateReceiver,
                new IntentFilter("com.taldavel.treserva.broadcast.mPermissionUpdateReceiver"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader is shown on every resume and hidden by hideAllLoaders only when read
        // permission and cached data both exist.
        mLoader.setVisibility(View.VISIBLE);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            mSwipeRefreshLayout.setEnabled(!mIsApiCalled);
        }
        // Passing true lets getPersonDetails return early from the cache instead of calling the
        // server.
        getPersonDetails(true);
        LogInApp.info("screenName", TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeRefreshLayout != null) {
            // Stops a running refresh spinner so it is not left spinning when the fragment
            // returns.
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    private void getPersonDetails(boolean viaOnResume) {
        final BrukareInfo currentBrukare = BrukareInfo.getInstance();
        String optionalInfoText = currentBrukare.getOptionalInformationText();
        // The note shows the optional text when BrukareInfo has one; otherwise its container is
        // hidden.
        if (!CheckUtils.isNull(optionalInfoText)) {
            mTextViewOptionalNote.setText(optionalInfoText);
        } else {
            ViewUtils.makeViewGone(mLinearLayoutOptionalNote);
        }
        // Cached path: with data already on the singleton and a resume-triggered call, the list is
        // restyled and no request is sent; a pull-to-refresh passes false and always goes to the
        // server.
        if (currentBrukare.getPersonUppgifter() != null && viaOnResume) {
            hideAllLoaders();
            mAdapter.notifyDataSetChanged();
            mIsApiCalled = false;
            return;
        }
        ApiListener<PersonDetailsResponse> response =
                new ApiListener<PersonDetailsResponse>(getActivity()) {
                    @Override
                    public void onApiSuccessResponse(PersonDetailsResponse response) {
                        // The flag is cleared before the attached check so a detached fragment
                        // does not block later refreshes.
                        mIsApiCalled = false;
                        // Callbacks may arrive after the fragment has left its activity; then all
                        // UI work is skipped and the singleton is not updated either.
                        if (getActivity() == null) {
                            return;
                        } else if (!isAdded()) {
                            return;
                        }
                        // The singleton is updated before notifyDataSetChanged because the
                        // adapter's getView reads Personuppgifter from it.
                        currentBrukare.setPersondetails(response.getObjData().getPersondetails());
                        currentBrukare.setPersonuppgifter(response.getObjData().getPersonuppgifter());
                        currentBrukare.setBesokuppgifter(response.getObjData().getBesokuppgifter());
                        mAdapter.notifyDataSetChanged();
                        hideAllLoaders();
                        mSwipeRefreshLayout.setEnabled(true);
                    }

                    @Override
                    public void onApiErrorResponse(VolleyError apiError) {
                        super.onApiErrorResponse(apiError);
                        mIsApiCalled = false;
                        if (getActivity() == null) {
                            return;
                        } else if (!isAdded()) {
                            return;
                        }
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                        hideAllLoaders();
                        ViewUtils.displayMessage(getContext(),
                                getString(R.string.check_your_connection));
                    }
                };
        HashMap<String, String> params = new HashMap<>();
        params.put("personid", currentBrukare.getBrukare().getId());
        params.put("verkshamhetid", currentBrukare.getBrukare().getVerksamhet());
        params.put("enhetid", currentBrukare.getBrukare().getEnhet());
        // Set before execute so onRefresh ignores pulls while this request runs.
        mIsApiCalled = true;
        new ApiPersonGetPersonDetails(response, params).execute();
    }

    @OnItemClick(R.id.listview_information_content)
    public void onItemClick(ListView parent, int position) {
        // Positions at or past the adapter count belong to the footer; with four rows, position 4
        // is the footer and is ignored.
        if (position >= mAdapter.getCount()) {
            return;
        }
        String item = mAdapter.getItem(position);
        BrukareInfo currentBrukare = BrukareInfo.getInstance();
        // Nothing opens until person details are cached, which matches the refresh icon the
        // adapter shows in that state.
        if (!CheckUtils.isNull(currentBrukare) &&
                !CheckUtils.isNull(currentBrukare.getPersonUppgifter())) {
            Personuppgifter personuppgifter = currentBrukare.getPersonUppgifter();
            BaseFragment nextFragment = null;
            switch (item) {
                case ADDRESS:
                    nextFragment = BrukareAddressFragment.newInstance(0);
                    break;
                case TELEPHONE:
                    // Existing telephone data opens the details screen; without it the add screen
                    // opens only with update permission on the person_log_key resource, and
                    // otherwise nothing happens.
                    if (!CheckUtils.isNull(personuppgifter.getPersonTelephone())) {
                        nextFragment = BrukarePhoneEmailDetailsFragment.newInstance(0);
                    } else if (CheckUtils.isNull(personuppgifter.getPersonTelephone()) &&
                            BrukareInfo.getInstance().hasPermission("update",
                                    getString(R.string.person_log_key))) {
                        nextFragment = BrukarePhoneEmailAddFragment.newInstance(0, null);
                    }
                    break;
                case RELATIVES:
                    nextFragment = moveToNarstandeScreen(personuppgifter);
                    break;
                case GUARDIANS:
                    // Guardians have no add screen, so a null list leaves nextFragment null and
                    // the tap does nothing.
                    if (!CheckUtils.isNull(personuppgifter.getVardnadshavare())) {
                        nextFragment = VardnadshavareFragment.newInstance(0);
                    }
                    break;
            }
            if (nextFragment != null) {
                mFragmentNavigation.pushFragment(nextFragment);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pulls while a request is in flight are ignored.
        if (!mIsApiCalled) {
            mSwipeRefreshLayout.setRefreshing(true);
            getPersonDetails(false);
        }
    }

    /**
     * Loaders stay visible unless the user has read permission and Personuppgifter is cached, so a
     * later permission broadcast can hide them once permission arrives.
     */
    private synchronized void hideAllLoaders() {
        boolean hasPermission = BrukareInfo.getInstance().hasPermission("read",
                getString(R.string.person_log_key));
        boolean notNull = !CheckUtils.isNull(BrukareInfo.getInstance().getPersonUppgifter());
        if (hasPermission && notNull) {
            if (mLoader != null) {
                ViewUtils.makeViewInvisible(mLoader);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Same rule as the telephone row: the details screen when narstande exists, otherwise an add
     * screen seeded with an empty Narstande only with update permission, else null.
     */
    private BaseFragment moveToNarstandeScreen(Personuppgifter personuppgifter) {
        BaseFragment nextFragment = null;
        if (!CheckUtils.isNull(personuppgifter.getNarstande())) {
            nextFragment = BrukareRelativesDetailsFragment.newInstance(0);
        } else if (CheckUtils.isNull(personuppgifter.getNarstande()) &&
                BrukareInfo.getInstance().hasPermission("update",
                        getString(R.string.person_log_key))) {
            nextFragment = BrukareRelativesAddFragment.newInstance(0, new Narstande());
        }
        return nextFragment;
    }

    private final BroadcastReceiver mPermissionUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast can arrive while the fragment is detached, and hideAllLoaders calls
            // getString, which needs an attached fragment.
            if (isAdded() && getActivity() != null) {
                hideAllLoaders();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.getLocalBroadcastMananger().unregisterReceiver(mPermissionUpdateReceiver);
    }
}
