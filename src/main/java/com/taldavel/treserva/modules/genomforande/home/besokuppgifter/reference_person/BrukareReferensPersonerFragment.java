/*
 * Lists the current client's reference contacts and opens an add screen from the header button,
 * drawing all data from the BrukareInfo singleton. onCreateView inflates and binds the layout once
 * and caches the root; later calls return the cached view right away and skip the setup below.
 * loadData builds the adapter and writes the person's name into the header, masked by SkyddadUtils
 * when the person is protected. onResume then refreshes the adapter with the contact list.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.reference_person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Contacter;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;

public class BrukareReferensPersonerFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.img_header_actionbtn)
  ImageView mActionButton;

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  @BindView(R.id.cardList)
  ListView mCardList;

  @BindView(R.id.goback_icon)
  ImageView mGobackIcon;

  @BindView(R.id.txt_header)
  TextView mHeaderText;

  /**
   * Cached root view, so a view that is created again reuses the first inflation and its bindings.
   */
  private View mFragView;
  private ReferensPersonerViewAdapter mAdapter;

  public static BrukareReferensPersonerFragment newInstance(int instance) {
    Bundle args = new Bundle();
    // Stores the instance number in the arguments under this key.
    args.putInt("com.ncapdevi.sample.argsInstance", instance);

    BrukareReferensPersonerFragment fragment = new BrukareReferensPersonerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The early return means the button visibility, the swipe setup and loadData run only on first
    // inflation.
    if (mFragView != null) {
      return mFragView;

    } else {
      View view = inflater.inflate(R.layout.fragment_view_refrenspersoner, container, false);
      ButterKnife.bind(this, view);
      mFragView = view;
    }

    // The add button appears only if the user has the "update" permission for the person-log key
    // resource; otherwise GONE removes it from the layout.
    mActionButton.setVisibility(
        BrukareInfo.getInstance()
                .hasPermission(
                    "update",
                    getString(R.string.person_log_key))
            ? View.VISIBLE
            : View.GONE);

    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    // The swipe gesture starts disabled.
    mSwipeRefreshLayout.setEnabled(false);

    loadData();
    return mFragView;
  }

  @Override
  public void onRefresh() {
    // Redraws the adapter's current data without reading BrukareInfo again.
    mSwipeRefreshLayout.setEnabled(true);
    mAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.goback_icon)
  public void goBack(View view) {
    goBack();
  }

  @OnClick(R.id.img_header_actionbtn)
  public void addNew(View view) {
    // Opens the add screen with 0 and a new, empty Contacter.
    mFragmentNavigation.pushFragment(BrukareReferensPersonerAddFragment.newInstance(0, new Contacter() ));
  }

  @Override
  public void onResume() {
    super.onResume();
    // mAdapter is set in onCreateView, which runs before onResume in the fragment lifecycle, so it
    // is not null here.
    mAdapter.refresh(BrukareInfo.getInstance().getBesokUppgifter().getContacter());
  }

  private void loadData() {
    // The adapter is given the whole visit-data object, while onResume later passes it only the
    // contact list.
    mAdapter =
        new ReferensPersonerViewAdapter(
            getContext(), BrukareInfo.getInstance().getBesokUppgifter(), mFragmentNavigation);
    mCardList.setAdapter(mAdapter);

    BrukareInfo brukareInfo = BrukareInfo.getInstance();
    // The person name goes into the header through the protected-person flag, which decides
    // whether it is masked.
    SkyddadUtils.maskIfSkyddadPersonName(brukareInfo.getBrukare().isSkyddadPerson(), brukareInfo.getBrukare().getPersonName(), mHeaderText);
  }
}
