/*
 * Lists the Viktigitattvetum items of the BrukareInfo singleton in a RecyclerView, and opens the
 * add screen from the header button, which shows only with update permission. Each onResume builds
 * a new adapter from the shared list, so changes made by the add screen appear on return. When
 * CheckUtils.isNull reports the list, navigateToListOrAdd alternates: the first time it opens the
 * add screen, and the next time it leaves this screen.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.important_to_know;

import android.os.Bundle;
import android.os.Handler;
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
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Viktigitattvetum;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.List;

public class BrukareImportantToKnowFragment extends BaseFragment {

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


    private View mFragView;

    private final String LOG_TAG = BrukareImportantToKnowFragment.class.getName();

    /**
     * Remembers whether navigateToListOrAdd last opened the add screen, which decides whether the
     * next resume with an empty list opens it or leaves.
     */
    private boolean mAddScreenHasOpened = false;

    public static BrukareImportantToKnowFragment newInstance(int instance) {

        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);

        BrukareImportantToKnowFragment fragment = new BrukareImportantToKnowFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached view is returned as it is, so setup runs once per instance.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_brukare_important, container, false);
        ButterKnife.bind(this, mFragView);

        // The add button needs update permission on the key held in person_log_key.
        mActionButton.setVisibility(BrukareInfo.getInstance().hasPermission("update", this.getString(R.string.person_log_key)) ? View.VISIBLE : View.GONE);

        mCardList.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mCardList.setLayoutManager(llm);

        BrukareInfo brukareInfo = BrukareInfo.getInstance();

        // Hide the name of a protected person
        SkyddadUtils.maskIfSkyddadPersonName(brukareInfo.getBrukare().isSkyddadPerson(), brukareInfo.getBrukare().getPersonName(), mHeaderText);
        // Pull to refresh is off; the data only reloads on resume.
        mSwipeRefreshLayout.setEnabled(false);

        return mFragView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View view) {
        this.getActivity().onBackPressed();
    }

    @OnClick(R.id.img_header_actionbtn)
    public void addNew(View v) {
        // No item is passed, so the add screen starts in add mode.
        mFragmentNavigation.pushFragment(BrukareImportantToKnowAddFragment.newInstance(0));
    }

    private void reloadData() {
        List<Viktigitattvetum> importantToKnow = BrukareInfo.getInstance().getBesokUppgifter().getViktigitattveta();

        // if nothing to show, open the add screen or go back from it
        if (CheckUtils.isNull(importantToKnow)) {
            navigateToListOrAdd();
            return;
        }

        // A fresh adapter is built on every reload from the shared list and the navigation object.
        ImportantToKnowAdapter adapter = new ImportantToKnowAdapter(importantToKnow, mFragmentNavigation);
        mCardList.setAdapter(adapter);
    }

    // private functions
    private void navigateToListOrAdd() {
        // Navigation is posted 100 ms later instead of running inside onResume. Example: the list
        // is missing and the flag is false, so it sets the flag and pushes the add screen. Backing
        // out still without a list resumes here with the flag true, so it resets the flag and
        // goBack closes this screen.
        Handler h = new Handler();
        h.postDelayed(() -> {
            if (mAddScreenHasOpened) {
                mAddScreenHasOpened = false;
                goBack(null);
            } else {
                mAddScreenHasOpened = true;
                addNew(null);
            }

        }, 100);
    }

}
