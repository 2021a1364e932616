/*
 * Shows the current person's key-number entries as a vertical card list, reading them from the
 * BrukareInfo singleton. The inflated view is cached, so binding and list setup run once. onResume
 * then builds a new adapter each time, so the list reflects whatever BrukareInfo holds on return.
 * When CheckUtils.isNull accepts the list, the add screen is pushed instead, and
 * mAddScreenHasOpened makes the next such reload go back rather than push it again.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Nyckelnumberdetail;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.List;
import java.util.Objects;

public class NyckelNumberListsFragment extends BaseFragment {

    private static final String TAG = "NyckelNumberListsFragment";

    private View mFragView;

    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;

    @BindView(R.id.txt_header)
    TextView mHeaderText;

    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;

    @BindView(R.id.cardList)
    RecyclerView mCardList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set when an empty list caused the add screen to be pushed. The next empty reload reads it to
     * go back instead, then clears it.
     */
    private boolean mAddScreenHasOpened = false;

    public static NyckelNumberListsFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        NyckelNumberListsFragment fragment = new NyckelNumberListsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps bindings, adapter setup and the header mask from running
        // again when the view is requested a second time.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_brukare_nyckelnumber, container, false);
        ButterKnife.bind(this, mFragView);

        // The add button is shown only to users with "update" permission for the person_log_key
        // area; otherwise it is removed from layout.
        mActionButton.setVisibility(BrukareInfo.getInstance().hasPermission("update", getString(R.string.person_log_key)) ? View.VISIBLE : View.GONE);

        // Item changes do not resize the RecyclerView itself, which lets it skip a full relayout
        // on updates.
        mCardList.setHasFixedSize(true);
        LinearLayoutManager lytManager = new LinearLayoutManager(getContext());
        lytManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCardList.setLayoutManager(lytManager);

        final BrukareInfo brukareInfo = BrukareInfo.getInstance();
        // A missing person or name throws NullPointerException here. It is only logged, so the
        // list still loads.
        try {
            SkyddadUtils.maskIfSkyddadPersonName(brukareInfo.getBrukare().isSkyddadPerson(), brukareInfo.getBrukare().getPersonName(), mHeaderText);
        } catch (NullPointerException e) {
            Log.d(TAG, "onCreateView: ", e);
        }

        // The data comes from memory on each resume, so pull-to-refresh is switched off.
        mSwipeRefreshLayout.setEnabled(false);

        return mFragView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    private void reloadData() {
        List<Nyckelnumberdetail> nyckelnumberdetails = BrukareInfo.getInstance().getBesokUppgifter().getNyckelnumbers();

        if (CheckUtils.isNull(nyckelnumberdetails)) {
            navigateToListOrAdd();
            return;
        }

        // A fresh adapter is built on every resume from the current list, and it receives
        // mFragmentNavigation.
        NyckelNumberListAdapter nyckelNumberListAdapter = new NyckelNumberListAdapter(nyckelnumberdetails, mFragmentNavigation);
        mCardList.setAdapter(nyckelNumberListAdapter);
    }

    // With no entries, open the add screen once; on returning from it, leave this screen
    private void navigateToListOrAdd() {
        // Navigation is posted with a 100 ms delay instead of running inside onResume. On the
        // first empty resume the flag goes false to true and the add screen opens. If the list is
        // still empty on return, the flag goes true to false and the fragment goes back.
        new Handler().postDelayed(() -> {
            if (mAddScreenHasOpened) {
                mAddScreenHasOpened = false;
                goBack(null);
            } else {
                mAddScreenHasOpened = true;
                addNew(null);
            }
        }, 100);

    }


    @SuppressWarnings("unused")
    @OnClick(R.id.goback_icon)
    public void goBack(View view) {
        // Throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.img_header_actionbtn)
    public void addNew(View view) {
        BrukareNyckelnummerNewFragment brukareNyckelnummerNewFragment = BrukareNyckelnummerNewFragment.newInstance(0);
        mFragmentNavigation.pushFragment(brukareNyckelnummerNewFragment);
    }
}
