/*
 * Shows a screen listing every past-due unsigned item and reports the one the user picks.
 * newInstance stores the items on the fragment. onCreateView inflates and binds the layout once
 * and hands the items to a ViewAllUnsignedAdapter, which does the filtering. Picking a row sends
 * the item's action id as a local broadcast and leaves the screen, while the back icon leaves
 * without sending anything. onResume refreshes the adapter that onCreateView creates, so
 * onCreateView must run first.
 */
package com.taldavel.treserva.modules.signeringslista.signing.view_all_unsigned;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ViewAllUnsignedFrag fragment for view all unsigned list items.
 */

public class ViewAllUnsignedFrag extends BaseFragment {

  public static final String UNSIGNED_LIST_EXTRA = "unsignedlist";

  @BindView(R.id.img_header_actionbtn)
  ImageView imgHeaderActionbtn;

  @BindView(R.id.txt_header)
  TextView txtHeader;

  @BindView(R.id.unsigned_items_list)
  ListView unsignedItemsList;

  /**
   * Per instance, so each fragment keeps the list given to its own newInstance call, read when
   * the view is created.
   */
  private List<SigneringsListItem> mItemList;

  private final String LOG_TAG = ViewAllUnsignedFrag.class.getSimpleName();
  private View mFragView;
  private ViewAllUnsignedAdapter mUnsignedListAdapter;

  /**
   * newInstance : Constructor.
   * @param index : int
   * @param mActionRow : List of SigneringsListItem
   */
  public static ViewAllUnsignedFrag newInstance(int index, List<SigneringsListItem> mActionRow) {

    Bundle args = new Bundle();
    args.putInt("com.ncapdevi.sample.argsInstance", index);
    ViewAllUnsignedFrag fragment = new ViewAllUnsignedFrag();
    fragment.setArguments(args);
    // The list goes through an instance field. Only the index is stored in the arguments.
    fragment.mItemList = mActionRow;
    return fragment;

  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // The view is built only on the first call and returned as it is afterwards, so binding and
    // adapter setup happen once per fragment instance.
    if (mFragView != null) {
      return mFragView;
    }
    mFragView = inflater.inflate(R.layout.fragment_sign_unsigned_list, container, false);
    ButterKnife.bind(this, mFragView);
    txtHeader.setText(getString(R.string.alla_osignerade));
    // Hiding the header action button leaves only the back icon in the header.
    ViewUtils.makeViewGone(imgHeaderActionbtn);
    mUnsignedListAdapter = new ViewAllUnsignedAdapter(Objects.requireNonNull(getActivity()));
    // A null list becomes an empty one, because setListData iterates whatever list it is given.
    mUnsignedListAdapter.setListData(
            mItemList != null ? mItemList : new ArrayList<SigneringsListItem>());
    unsignedItemsList.setAdapter(mUnsignedListAdapter);

    return mFragView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Redraws the rows from the adapter's current list. The adapter exists here because
    // onCreateView runs before onResume.
    mUnsignedListAdapter.notifyDataSetChanged();
    LogInApp.info("screenName", LOG_TAG);
  }

  @OnItemClick(R.id.unsigned_items_list)
  public void onItemClick(ListView listView, int position) {
    // The position indexes the adapter's filtered list, not the list given to newInstance, so the
    // item is looked up through the adapter.
    SigneringsListItem mSelectedItem = (SigneringsListItem) mUnsignedListAdapter.getItem(position);
    // The action id goes out under this broadcast action to whichever receiver listens for a
    // selected unsigned item.
    Utils.sendLocalBroadcastMessage(
            "com.taldavel.treserva.broadcast.unsignedselected", mSelectedItem.getActionID());
    // Leaving right after the broadcast closes the list screen as soon as an item is chosen.
    goBack();
  }

  /**
   * The click binding passes the clicked View, and this method delegates to the base goBack.
   */
  @OnClick(R.id.goback_icon)
  public void goBack(View view) {
    goBack();
  }
}
