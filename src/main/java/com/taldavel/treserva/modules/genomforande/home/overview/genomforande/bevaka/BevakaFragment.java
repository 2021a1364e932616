/*
 * Shows the entries fetched by ApiFetchBevaka for one plan and opens BevakaAddFragment to add new
 * ones. updateData must supply the ListDetail before the view is created, because both
 * onCreateView and the fetch read it. Each onStart fetches again, stores the response, and then
 * either fills the list through BevakaAdapter or, when the list is empty, moves to the add screen
 * or back. The header's plus button opens the add screen, but only once a response has arrived.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande.bevaka;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.ApiFetchBevaka;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.personfollowup.BevakaResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.ListDetail;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.HashMap;

public class BevakaFragment
  extends BaseFragment
{
  @BindView(R.id.bevaka_list)
  ListView bevakaList;
  @BindView(R.id.goback_icon)
  ImageView gobackIcon;
  @BindView(R.id.img_header_actionbtn)
  ImageView imgHeaderActionbtn;
  /**
   * Stays null until the first successful fetch; while it is null, the action button does nothing.
   */
  BevakaResponse mBevakaResponse;
  /**
   * Records whether the add screen was opened automatically for an empty list, so that a second
   * empty result goes back instead of reopening the add screen.
   */
  private boolean mAddScreenHasOpened = false;
  /**
   * The inflated view is cached, so later onCreateView calls return it and skip inflating and
   * binding again.
   */
  private View mFragView;
  private ListDetail mListDetail;
  @BindView(R.id.loader_layout)
  LinearLayout mLoaderLayout;
  private final String TAG = BevakaFragment.class.getSimpleName();
  @BindView(R.id.txt_header)
  TextView txtHeader;
  
  /**
   * Needs mListDetail to be set and BrukareInfo to hold a brukare; if either is null, building the
   * map throws a NullPointerException.
   */
  private void fetchBevakaDetails()
  {
    PersonList brukare = BrukareInfo.getInstance().getBrukare();
    
    HashMap<String, String> map = new HashMap<>();
    map.put("objid", mListDetail.getPlanID());
    map.put("verksamhetId", brukare.getVerksamhet());
    map.put("enhetId", brukare.getEnhet());
    
    // These three parameters are constant strings, sent unchanged on every fetch.
    map.put("BevFunNr", "0");
    map.put("includeClosed", "false");
    map.put("includeOthers", "false");
    
    ApiListener listener = new ApiListener<BevakaResponse>(getActivity())
    {
      public void onApiErrorResponse(VolleyError error)
      {
        super.onApiErrorResponse(error);
        // The response can arrive after the fragment has been detached; returning early avoids
        // touching views or a null activity.
        if (!BevakaFragment.this.isAdded()) {
          return;
        }
        ViewUtils.makeViewGone(mLoaderLayout);
        // Every error, whatever its cause, is shown to the user as the no-network alert.
        ViewUtils.getNoNetConnectionAlert(BevakaFragment.this.getActivity());
      }
      
      public void onApiSuccessResponse(BevakaResponse response)
      {
        super.onApiSuccessResponse(response);
        if (!BevakaFragment.this.isAdded()) {
          return;
        }
        ViewUtils.makeViewGone(mLoaderLayout);
        mBevakaResponse = response;
        
        // An empty list opens the add screen once; returning to a still empty list goes back.
        if (mBevakaResponse.getUpdatedList().isEmpty()) {
          // Trace: on the first empty result the flag is false, so it becomes true and the add
          // screen is pushed. Returning restarts the fragment, which refetches; if the list is
          // still empty, the flag is reset to false and the screen goes back.
          if (mAddScreenHasOpened)
          {
            mAddScreenHasOpened = false;
            onClickGoBack(null);
          }
          else
          {
            mAddScreenHasOpened = true;
            onClickActionBtn(null);
          }
        } else {
          // A new adapter is created on each success and replaces the previous one.
          bevakaList.setAdapter(new BevakaAdapter(BevakaFragment.this.getActivity(), mBevakaResponse, mListDetail));
        }
      }
    };
    new ApiFetchBevaka(map, listener).execute();
  }
  
  public static BevakaFragment newInstance(int instance)
  {
    Bundle bundle = new Bundle();
    // The instance number is stored in the arguments under this key.
    bundle.putInt("com.ncapdevi.sample.argsInstance", instance);
    
    BevakaFragment fragment = new BevakaFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Returning the cached view also skips the header setup below, which already ran on the first
    // inflation.
    if (mFragView != null) {
      return mFragView;
    }
    mFragView = inflater.inflate(R.layout.fragment_bevaka, container, false);
    ButterKnife.bind(this, mFragView);
    
    // mListDetail must already be set through updateData, or this line throws.
    txtHeader.setText(mListDetail.getUnitName());
    imgHeaderActionbtn.setImageResource(R.drawable.plus_icon_large);
    ViewUtils.makeViewVisible(imgHeaderActionbtn);
    
    return mFragView;
  }
  
  @OnClick({R.id.img_header_actionbtn})
  public void onClickActionBtn(View view)
  {
    if (CheckUtils.isNull(mBevakaResponse)) {
      return;
    }
    BevakaAddFragment fragment = BevakaAddFragment.newInstance(0);
    // The add screen receives the current plan together with the form data from the last fetched
    // response.
    fragment.setGfPlanData(mListDetail, mBevakaResponse.getGenGFAllmForm());
    mFragmentNavigation.pushFragment(fragment);
  }
  
  @OnClick({R.id.goback_icon})
  public void onClickGoBack(View view)
  {
    goBack();
  }
  
  public void onResume()
  {
    super.onResume();
    
    LogInApp.info("screenName", TAG);
  }
  
  public void onStart()
  {
    super.onStart();
    
    // Fetching in onStart means that each return from the add screen refreshes the list and checks
    // the empty case again.
    fetchBevakaDetails();
  }
  
  public void updateData(ListDetail listDetail)
  {
    mListDetail = listDetail;
  }
}
