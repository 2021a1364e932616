/*
 * Shows one person's signing tasks over a range of dates, split into a Planerade tab and a Vid
 * behov tab, and lets the user sign or unsign planned tasks. onResume starts the load: one of two
 * list endpoints fills mDataSigneringListaResponse, then the Avvikelse collection is fetched once
 * into mAvvikelseCollResponse. Only when both are held are the two adapters refreshed for the day
 * picked in the horizontal calendar. Tabs, filters and adapters all key on mRegisteredDate, which
 * the arguments, the calendar and the unsigned-item broadcast set. A successful sign reloads the
 * list through the same endpoints, and a failed one may be queued for offline sync. Three local
 * broadcast receivers live from onCreateView to onDestroy and let other screens push fresh data or
 * flag that a reload is needed.
 */
package com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.features.notifications.utils.NotificationHelper;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.features.viewpdf.ViewPdfActivity;
import com.taldavel.treserva.features.viewpdf.ViewPdfListener;
import com.taldavel.treserva.model.CustomData;
import com.taldavel.treserva.modules.avvikelse.AvvikelseRegistrationFragment;
import com.taldavel.treserva.modules.avvikelse.AvvikelseUtils;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.utils.BlodsmittaUtil;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.modules.signeringslista.api.ApiGetAvvikelseColl;
import com.taldavel.treserva.modules.signeringslista.api.ApiGetDataSigneringsLista;
import com.taldavel.treserva.modules.signeringslista.api.ApiGetDataSigneringsListaPerson;
import com.taldavel.treserva.modules.signeringslista.api.ApiSaveSigneringsList;
import com.taldavel.treserva.modules.signeringslista.api.request.SaveSigneringsListOfflineRequest;
import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.GetAvvikelseCollResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.GetDataSigneringListaResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.modules.signeringslista.api.response.savesignings.SaveSigneringsListResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.signing.planerad.PlaneradeAdapter;
import com.taldavel.treserva.modules.signeringslista.signing.planerad.PlaneradeSignListener;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.list_count.VbItemListCountAdapter;
import com.taldavel.treserva.modules.signeringslista.signing.view_all_unsigned.ViewAllUnsignedFrag;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.UppmarksamhetUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.NetworkUtils;
import com.taldavel.treserva.uiux.Fx;
import com.taldavel.treserva.uiux.HorizontalListView;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.uiux.calender.HorizontalCalenderArrayAdapter;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonLeft;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonRight;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the sign callback for PlaneradeAdapter and as the PDF callback for both adapters, so row
 * actions in either list end up in savePlaneradSignItem or viewpdfClicked.
 */
public class VbCountPlSignFrag extends BaseFragment implements PlaneradeSignListener, ViewPdfListener {

  private static final String TAG = "VbCountPlSignFrag";
  public static final boolean PLANERAD_TAG = true;
  public static final boolean VIDBEHOV_TAG = false;
  private static final String ORG_ENHET_ID = "OrgEnhetId";
  String mPersonNumber;
  @BindView(R.id.txt_header)
  TextView mHeaderText;
  @BindView(R.id.txtViewAllUnsigned)
  TextView mTxtViewAllUnsigned;
  @BindView(R.id.secondary_actionbtn)
  ImageView mSecondaryActionBtn;
  @BindView(R.id.tabViewSeperator)
  View mTabViewSeperator;
  @BindView(R.id.txt_no_data)
  TextView mTxtNoDataFound;
  @BindView(R.id.planerade_list)
  ListView mPlaneradeList;
  @BindView(R.id.goback_icon)
  ImageView mbtnGoBack;
  @BindView(R.id.btn_avvikelse)
  RelativeLayout mBtnAvvikelse;
  @BindView(R.id.tabs)
  TabLayout mTabs;
  @BindView(R.id.txt_selected_date)
  TextView mSelectedDateText;
  @BindView(R.id.person_number_)
  TextView mSelectedPersonText;
  @BindView(R.id.loader)
  LinearLayout mLoaderLayout;
  @BindView(R.id.vidBehov_list)
  ListView mVidBehovList;
  @BindView(R.id.calender_listview)
  HorizontalListView mDatePickerListView;
  @BindView(R.id.img_header_actionbtn)
  ImageView mPrimaryActionButton;
  @BindView(R.id.ternary_actionbtn)
  ImageView mTernaryHeaderActionbtn;
  /**
   * Full signing list from the last load. The unsigned-item receiver narrows the response's list
   * but does not reassign this field, so the view-all link keeps working from the full list.
   */
  private List<SigneringsListItem> mAllUnsignedSigneringsListItem;
  private View mFragView;
  private List<SigneringsListItem> mVidBehovObject;
  /**
   * Bounds of the calendar range in epoch milliseconds; both are sent as
   * searchFromDate/searchToDate and also bound the Vid behov filtering in getVbData.
   */
  private Long mFromTimeInMilliSeconds;
  private Long mTomTimeInMilliSeconds;
  private PlaneradeAdapter mPlaneradeAdapter;
  private VbItemListCountAdapter mVidBehovAdapter;
  private GetAvvikelseCollResponse mAvvikelseCollResponse;
  private GetDataSigneringListaResponse mDataSigneringListaResponse;
  private LoginResponse mLoginResponse;
  private LstPerson mLstPerson;
  /**
   * Calendar index to select when the view is built; the unsigned-item receiver resets it to 0
   * after rebuilding the calendar around one day.
   */
  private int mSelectedDatePosition;
  /**
   * Selected day as produced by DateTimeUtils.getStringFromDate; every per-day filter, the 24-hour
   * icon logic and the PDF request use it.
   */
  private String mRegisteredDate;
  private boolean mIsCameForPersonSearch;
  /**
   * Open requests keyed by method name; the shared loader hides only once this map is empty, so
   * two overlapping requests keep it visible until both finish.
   */
  private HashMap<String, LinearLayout> dialogHashMap = new HashMap<String, LinearLayout>();
  /**
   * Set by the refresh button so the next refreshPerformed shows no confirmation message;
   * refreshPerformed clears it again.
   */
  private boolean refreshClicked = false;
  /**
   * The two tab flags mirror which tabs exist in mTabs and so fix their indices; mIsApiGoingOn
   * makes onResume skip a load while a request is out.
   */
  private boolean mIsPlaneradeTabAdded, mIsVidBehovTabAdded, mIsApiGoingOn;
  private boolean mIsPlaneradeTabSelected = true;
  private boolean mIsAdminSignHappend;
  private int mSoftInputMode;
  /**
   * Only records that a sign happened elsewhere; the reload itself waits until the next onResume,
   * which then fetches even though data is held.
   */
  private final BroadcastReceiver mAdminSignReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      mIsAdminSignHappend = true;
    }
  };
  /**
   * Replaces the held list with the JSON response carried in the broadcast extras and redraws
   * without a network call; the admin flag is cleared because the data is now current.
   */
  private final BroadcastReceiver mVidbehovSignReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context arg0, Intent intent) {
      mDataSigneringListaResponse = null;
      String gson = intent.getExtras().getString("extradata");
      mDataSigneringListaResponse = new Gson().fromJson(gson, GetDataSigneringListaResponse.class);
      mIsAdminSignHappend = false;
      reInitializeUI();
    }
  };
  private HorizontalCalenderArrayAdapter mHorizontalCalenderArrayAdapter;
  /**
   * Jumps to one unsigned item chosen on the view-all screen: the calendar is rebuilt around that
   * item's day and the held list is replaced by just that item. It reads mAvvikelseCollResponse
   * and mPlaneradeAdapter without a check, so it relies on a completed load; an action id not
   * found in the full list changes nothing.
   */
  private final BroadcastReceiver mViewAllUnsignedDataReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context arg0, Intent intent) {
      String selectedUnsignedActionId = intent.getExtras().getString("extradata");
      SigneringsListItem selectedItem = SigneringslistaUtils.getSigneringsListItemByActionId(mAllUnsignedSigneringsListItem, selectedUnsignedActionId);
      if (!CheckUtils.isNull(selectedItem)) {
        long time = DateTimeUtils.getDateFromString(selectedItem.getRegisteredDate()).getTime();
        mRegisteredDate = selectedItem.getRegisteredDate();
        ViewUtils.displayPersonNumberName(getContext(), mSelectedDateText, mSelectedPersonText, mPersonNumber, mRegisteredDate);
        mFromTimeInMilliSeconds = time;
        mTomTimeInMilliSeconds = time;
        // From and to are the same instant here, so the calendar is rebuilt around that item's day
        // and index 0 is its first entry.
        generateCalenderUI(time, time);
        if (mHorizontalCalenderArrayAdapter.getCount() > 0) {
          mHorizontalCalenderArrayAdapter.updateUI(0);
        }
        ArrayList<SigneringsListItem> signeringsList = new ArrayList<>();
        signeringsList.add(selectedItem);
        // Overwrites the held response's list, so the Planerade and Vid behov filters below see
        // only the chosen item until the next reload.
        mDataSigneringListaResponse.setSigneringlista(signeringsList);
        toggleVidBehovTab();
        mPlaneradeAdapter.refresh(mRegisteredDate, mDataSigneringListaResponse.getSigneringlista(),
            CheckUtils.isNull(mAvvikelseCollResponse.getAvvikelseList()) ? null : mAvvikelseCollResponse.getAvvikelseList());
        updateVbAdapter();
        mTxtViewAllUnsigned.setVisibility(mIsPlaneradeTabSelected && !(CheckUtils.isNull(SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem))) ? View.VISIBLE : View.GONE);
        // Goes through the normal date-selection path so the header, highlight and deferred
        // refresh run for the new day.
        onItemClick(mDatePickerListView, 0);
        mSelectedDatePosition = 0;
      }
    }
  };

  /**
   * Stores only the instance number; the date range, person and flags read in onCreateView must be
   * in the arguments bundle, otherwise the longs read as 0 and the person is null.
   */
  public static VbCountPlSignFrag newInstance(int instanceNumber) {

    Bundle args = new Bundle();
    args.putInt("com.ncapdevi.sample.argsInstance", instanceNumber);
    VbCountPlSignFrag intFrag = new VbCountPlSignFrag();
    intFrag.setArguments(args);
    return intFrag;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // The inflated view is kept for the fragment's life and returned when the view is requested
    // again, so bindings, adapters and tab state survive and none of the setup below runs twice.
    if (mFragView != null) {
      return mFragView;
    }

    mFragView = inflater.inflate(R.layout.fragment_sign_unsign_planerade, container, false);
    ButterKnife.bind(this, mFragView);
    mLoginResponse = AppPreferences.fetchData("userdata");
    mPrimaryActionButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.refresh));

    // Missing keys fall back to 0, the given defaults, or null for the person.
    if (getArguments() != null) {
      mFromTimeInMilliSeconds = getArguments().getLong("from_date_time");
      mTomTimeInMilliSeconds = getArguments().getLong("tom_date_time");
      mSelectedDatePosition = getArguments().getInt("selected_date_position", 0);
      mRegisteredDate = getArguments().getString("registered_date", "");
      mLstPerson = (LstPerson) getArguments().getSerializable("person_object");
      mIsCameForPersonSearch = getArguments().getBoolean("signering_person_search", false);
    }

    // Registered here and removed in onDestroy, matching the cached view: broadcasts that arrive
    // while another fragment is on top still update this one.
    Utils.getLocalBroadcastMananger().registerReceiver(mViewAllUnsignedDataReceiver, new IntentFilter("com.taldavel.treserva.broadcast.unsignedselected"));
    Utils.getLocalBroadcastMananger().registerReceiver(mAdminSignReceiver, new IntentFilter("com.taldavel.treserva.broadcast.itemsigned"));
    Utils.getLocalBroadcastMananger().registerReceiver(mVidbehovSignReceiver, new IntentFilter("com.taldavel.treserva.broadcast.vbitemsigned"));

    String personName = CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getPersonname();
    String personNumber = !CheckUtils.isNull(mLstPerson) ? mLstPerson.getPersonnumber() : "";
    mPersonNumber = personNumber;
    boolean isSkyddad = !CheckUtils.isNull(mLstPerson) && mLstPerson.isSkyddadPerson();
    SkyddadUtils.maskIfSkyddadPersonName(isSkyddad, personName, mHeaderText);
    // Shows the person's details when the header name is tapped; mLstPerson is read at click time.
    mHeaderText.setOnClickListener( view -> {
        String organizationName = mLstPerson.getUtforareEnhetName();
        boolean isSkyddadPerson = mLstPerson.isSkyddadPerson();
        ViewUtils.displayPersonInfoDialoge(getContext(), isSkyddadPerson, personName, mPersonNumber, organizationName);
      });
    // Publishes the protected-person flag in the shared BrukareInfo singleton.
    BrukareInfo.getInstance().setmIsSigneringslistaSkyddadPerson(mLstPerson.isSkyddadPerson());

    // The calendar must exist before onItemClick, which reads the item at mSelectedDatePosition
    // from its adapter and sets mRegisteredDate for the adapters built below.
    generateCalenderUI(mFromTimeInMilliSeconds, mTomTimeInMilliSeconds);
    onItemClick(mDatePickerListView, mSelectedDatePosition);
    initializeTab();
    // Adapters are built now with whatever data is held, which is none on first creation; onResume
    // starts the load and the success callbacks refresh them.
    mPlaneradeAdapter = new PlaneradeAdapter(mRegisteredDate, getContext(), this.mFragmentNavigation,
        filterSignListByDate(mRegisteredDate),
        CheckUtils.isNull(mAvvikelseCollResponse) ? null : mAvvikelseCollResponse.getAvvikelseList()
        , mLstPerson);
    mPlaneradeList.setAdapter(mPlaneradeAdapter);
    mPlaneradeAdapter.addListener(this);
    mPlaneradeAdapter.addPdfListener(this);
    mVidBehovAdapter = new VbItemListCountAdapter(getContext(), mFragmentNavigation);
    mVidBehovAdapter.setDataSource(getVbData(), mRegisteredDate,
        CheckUtils.isNull(mAvvikelseCollResponse) ? new ArrayList<>() : mAvvikelseCollResponse.getAvvikelseList()
        , mLstPerson, mFromTimeInMilliSeconds, mTomTimeInMilliSeconds, mIsCameForPersonSearch);
    mVidBehovList.setAdapter(mVidBehovAdapter);
    mVidBehovAdapter.addPdfListener(this);
    // The Vid behov list starts hidden; toggleVidBehovTab and toggleViews decide which list shows.
    mVidBehovList.setVisibility(View.GONE);
    ViewUtils.makeViewGone(mTxtNoDataFound);
    boolean isAvikelseEnabled = AvvikelseUtils.isAvikelseEnabled();
    mBtnAvvikelse.setVisibility(!isAvikelseEnabled ? View.GONE : View.VISIBLE);
    displayHeaderActionButtons();
    return mFragView;
  }

  // Refreshes the Vid behov list with the tasks to show for the currently selected date.
  private void updateVbAdapter() {
    // getVbData narrows the whole response to the range and day, then getVidBehovListForShowing
    // picks what to display for mRegisteredDate. Callers must already hold mAvvikelseCollResponse,
    // since its list is read without a check.
    List<SigneringsListItem> vbObject = getVbData();
    List<SigneringsListItem> newList = SigneringslistaUtils.getVidBehovListForShowing(
            vbObject, mRegisteredDate);
    String vbObjectStr = new Gson().toJson(vbObject);
    String newListStr = new Gson().toJson(newList);
    // Debug log of both lists as JSON, before and after the display filter.
    Log.d(TAG, vbObjectStr + "\n\n\nxxyyzz\n\n\n\n: " + newListStr);
    mVidBehovAdapter.refresh(newList, mRegisteredDate, mAvvikelseCollResponse.getAvvikelseList(), mDataSigneringListaResponse);
  }

  /**
   * Header icons depend on the login permissions: Uppmarksamhet information takes precedence and
   * is handled by UppmarksamhetUtils; otherwise Blodsmitta/Overkanslighet icons come from
   * BlodsmittaUtil; with none of these permissions both icons are hidden. Returns early when
   * detached or when no login data is stored.
   */
  private void displayHeaderActionButtons() {
    if (CheckUtils.isNull(getActivity()) || CheckUtils.isNull(mLoginResponse)) return;
    setActionButtonPaddings(mSecondaryActionBtn, 25);
    setActionButtonPaddings(mTernaryHeaderActionbtn, 25);
    boolean isCanShowUppm = mLoginResponse.getCanShowUppmarksamhetInformation();
    boolean isCanShowBloodSmitta = this.mLoginResponse.isCanShowBlodsmittaInformation();
    boolean isCanShowOverkanslighet = this.mLoginResponse.isCanShowOverkanslighetInformation();
    if (isCanShowUppm) {
      String enhetID = mLstPerson.getEnhetID();
      String personID = mLstPerson.getPersonID();
      new UppmarksamhetUtils().uppmarksamhetInformationViewCheck(mFragmentNavigation, this, personID, enhetID, mLoginResponse, mSecondaryActionBtn);
    } else if (isCanShowBloodSmitta || isCanShowOverkanslighet) {
      diplayBloodSmittaOverkanslighet();
    } else {
      ViewUtils.makeViewGone(mSecondaryActionBtn);
      ViewUtils.makeViewGone(mTernaryHeaderActionbtn);
    }
  }

  private void diplayBloodSmittaOverkanslighet() {
    String personID = mLstPerson.getPersonID();
    new BlodsmittaUtil().diplayBloodSmittaOverkanslighet(mFragmentNavigation, this, personID, mSecondaryActionBtn, mTernaryHeaderActionbtn);
  }

  private void setActionButtonPaddings(ImageView actionBtn, int padding) {
    actionBtn.setPadding(padding, padding, padding, padding);
  }

  /**
   * Builds the initial tabs, then reacts only to selection; reselecting or leaving a tab does
   * nothing.
   */
  private void initializeTab() {
    toggleVidBehovTab();
    mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        toggleViews(CheckUtils.isNull(tab.getText()) ? "" : tab.getText().toString());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  /**
   * Matches the tab by its visible text against the string resources, so changing either resource
   * string changes which branch runs. After either branch the keyboard is hidden and the 24-hour
   * icon is re-tinted for the new selection.
   */
  private void toggleViews(String tabText) {
    if (tabText.equalsIgnoreCase(getString(R.string.planerade))) {
      mIsPlaneradeTabSelected = true;
      Fx.addMaterialDesignAnime(mPlaneradeList);
      ViewUtils.makeViewGone(mVidBehovList);
      ViewUtils.makeViewVisible(mPlaneradeList);
      List<SigneringsListItem> listItems = filterSignListByDate(mRegisteredDate);
      // The no-data text and view-all link only show on the Planerade tab; in the Vid behov branch
      // below mIsPlaneradeTabSelected is false, so both expressions there resolve to GONE.
      mTxtNoDataFound.setVisibility(mIsPlaneradeTabSelected && CheckUtils.isNull(listItems) ? View.VISIBLE : View.GONE);
      mTxtViewAllUnsigned.setVisibility(mIsPlaneradeTabSelected && !(CheckUtils.isNull(SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem))) ? View.VISIBLE : View.GONE);
    } else if (tabText.equalsIgnoreCase(getString(R.string.vid_behov))) {
      mIsPlaneradeTabSelected = false;
      Fx.addMaterialDesignAnime(mVidBehovList);
      mPlaneradeList.setVisibility(View.GONE);
      mVidBehovList.setVisibility(View.VISIBLE);
      List<SigneringsListItem> listItems = filterSignListByDate(mRegisteredDate);
      mTxtNoDataFound.setVisibility(mIsPlaneradeTabSelected && CheckUtils.isNull(listItems) ? View.VISIBLE : View.GONE);
      mTxtViewAllUnsigned.setVisibility(mIsPlaneradeTabSelected && (!CheckUtils.isNull(mAllUnsignedSigneringsListItem) || !CheckUtils.isNull(SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem))) ? View.VISIBLE : View.GONE);
    }
    Utils.hideVirtualKeyboard(getActivity());
    toggleVBIcon();
  }

  /**
   * One calendar cell per date in the range, all marked true. A new adapter replaces the old one,
   * so any earlier highlight is lost and both callers select a position afterwards.
   */
  private void generateCalenderUI(Long fromMilli, Long tomMilli) {
    ArrayList<CustomData> dateDataList = new ArrayList<>();
    List<Date> dateList = DateTimeUtils.getDateRange(fromMilli, tomMilli);
    for (Date date : dateList) {
      CustomData customData = new CustomData(date, true);
      dateDataList.add(customData);
    }
    mHorizontalCalenderArrayAdapter = new HorizontalCalenderArrayAdapter(getContext(), dateDataList);
    mDatePickerListView.setAdapter(mHorizontalCalenderArrayAdapter);
  }

  /**
   * Butter Knife routes three buttons here: the Avvikelse button opens the registration form, the
   * header action button reloads, and only the back icon navigates back.
   */
  @OnClick({R.id.goback_icon, R.id.img_header_actionbtn, R.id.btn_avvikelse})
  public void navigateBack(View sender) {
    if (sender.getId() == R.id.btn_avvikelse) {
      try {
        Bundle bundle = new Bundle();
        bundle.putString("person_id", mLstPerson.getPersonID());
        bundle.putString("enhet_id", mLstPerson.getEnhetID());
        bundle.putString("person_name", CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getPersonname());
        bundle.putString("person_number", !CheckUtils.isNull(mLstPerson) ? mLstPerson.getPersonnumber() : "");
        bundle.putString("entry_point", "signeringslista");
        AvvikelseRegistrationFragment avvikelseRegistrationFragment = AvvikelseRegistrationFragment.newInstance(0);
        avvikelseRegistrationFragment.setArguments(bundle);
        mFragmentNavigation.pushFragment(avvikelseRegistrationFragment);
      } catch (NullPointerException exception) {
        showToast("Loading Data...");
      }
    } else if (sender.getId() == R.id.img_header_actionbtn) {
      mDataSigneringListaResponse = null;
      refreshClicked = true;
      // onResume overwrites mSoftInputMode with the current mode, which is already adjust-pan at
      // this point, so the earlier value is saved and put back to keep onPause restoring the
      // original mode.
      int softInputMode = mSoftInputMode;
      onResume();
      mSoftInputMode = softInputMode;
    } else if (sender.getId() == R.id.goback_icon) {
      Utils.hideVirtualKeyboard(getActivity());
      super.onBackPressed();
    }
  }

  /**
   * Opens the list of all unsigned tasks built from the full list, but only once a response is
   * held.
   */
  @OnClick({R.id.txtViewAllUnsigned})
  void onClick(View view) {

    Utils.hideVirtualKeyboard(getActivity());
    if (view.getId() == R.id.txtViewAllUnsigned) {
      if (!CheckUtils.isNull(mDataSigneringListaResponse))
      mFragmentNavigation.pushFragment(ViewAllUnsignedFrag.newInstance(0, SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem)));
    }
  }

  /**
   * Selection is applied at once to the header and calendar; the list refresh is posted to the
   * main thread and runs only if both the signing list and the Avvikelse collection are loaded.
   * Posting defers it until the current work ends, so when called from onCreateView the adapters
   * created later in that method already exist.
   */
  @OnItemClick({R.id.calender_listview})
  public void onItemClick(HorizontalListView listView, int position) {
    CustomData selectedDate = (CustomData) listView.getAdapter().getItem(position);
    mRegisteredDate = DateTimeUtils.getStringFromDate(selectedDate.getDate());
    toggleVBIcon();
    ViewUtils.displayPersonNumberName(getContext(), mSelectedDateText, mSelectedPersonText, mPersonNumber, mRegisteredDate);
    mHorizontalCalenderArrayAdapter.updateUI(position);
    Utils.hideVirtualKeyboard(getActivity());
    Handler handler = new Handler();
    handler.postDelayed(() -> {
      if (!CheckUtils.isNull(mDataSigneringListaResponse) && !CheckUtils.isNull(mAvvikelseCollResponse)) {
        List<SigneringsListItem> listItems = filterSignListByDate(mRegisteredDate);
        mPlaneradeAdapter.refresh(mRegisteredDate, listItems, mAvvikelseCollResponse.getAvvikelseList());
        updateVbAdapter();
        toggleVidBehovTab();
        mTxtViewAllUnsigned.setVisibility(mIsPlaneradeTabSelected && !(CheckUtils.isNull(SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem))) ? View.VISIBLE : View.GONE);
      }
    }, 0);
  }

  /**
   * Marks the Vid behov tab with a 24-hour icon when the feature is on and the selected day is
   * today. Example: with Planerade and Vid behov both present the icon goes on index 1; with only
   * Vid behov it goes on index 0. On other days an existing icon is removed; on today it is tinted
   * primary while Vid behov is selected and grey otherwise.
   */
  private void toggleVBIcon() {
    if (!Features.isFeatureEnabled(Features.Names.VIDBEHOV_24HOURS_FILTER)) {
      return;
    }
    Boolean isSelectedDate = false;
    String currentDate = DateTimeUtils.getCurrentDateString();
    if (!mRegisteredDate.equalsIgnoreCase(currentDate)) {
      isSelectedDate = false;
    } else { isSelectedDate = true; }
    if (mIsVidBehovTabAdded) {
      int vbIndex = mIsPlaneradeTabAdded ? 1 : 0;
      // A tab without an icon takes this branch; the icon is added only when today is selected,
      // and tinted at once if Vid behov is the current tab.
      if (CheckUtils.isNull(mTabs.getTabAt(vbIndex))
        || CheckUtils.isNull(mTabs.getTabAt(vbIndex).getIcon())) {
        if (isSelectedDate) {
          mTabs.getTabAt(vbIndex).setIcon(R.drawable.ic_24h_vidbehov);
          if (!mIsPlaneradeTabSelected)
            mTabs.getTabAt(vbIndex).getIcon().setTint(getResources().getColor(R.color.colorPrimary));
        }
      } else if (!isSelectedDate){
        mTabs.getTabAt(vbIndex).setIcon(null);
      } else if (isSelectedDate && !mIsPlaneradeTabSelected) {
        mTabs.getTabAt(vbIndex).getIcon().setTint(getResources().getColor(R.color.colorPrimary));
      } else {
        mTabs.getTabAt(vbIndex).getIcon().setTint(getResources().getColor(R.color.grey_two));
      }
    }
  }


  /**
   * Loads the Avvikelse collection; callers call it only while it is not held. On success the
   * lists are refreshed if the signing list has arrived; on failure a connection message is shown
   * and the screen closes when it is acknowledged.
   */
  private void getAllAvvikelseColl() {
    try {
      String methodType = "getAllAvvikelseColl";
      showLoader(methodType);
      ApiListener apiListener = new ApiListener<GetAvvikelseCollResponse>(getActivity()) {
        @Override
        public void onApiSuccessResponse(GetAvvikelseCollResponse avvikelseCollResponse) {
          super.onApiSuccessResponse(avvikelseCollResponse);
          // Skips callbacks that arrive after the fragment is detached, when views and getString
          // cannot be used.
          if(!isAdded()) return;
          try {
            mAvvikelseCollResponse = avvikelseCollResponse;
            if (!CheckUtils.isNull(mDataSigneringListaResponse)) {
              List<SigneringsListItem> listItems = filterSignListByDate(mRegisteredDate);
              mPlaneradeAdapter.refresh(mRegisteredDate, listItems, mAvvikelseCollResponse.getAvvikelseList());
              toggleVidBehovTab();
              updateVbAdapter();
              mTxtViewAllUnsigned.setVisibility(mIsPlaneradeTabSelected && !(CheckUtils.isNull(SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem))) ? View.VISIBLE : View.GONE);
            }
            mIsApiGoingOn = false;
            dismissLoader(methodType);
          } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
          }
        }

        @Override
        public void onApiErrorResponse(VolleyError error) {
          super.onApiErrorResponse(error);
          if(!isAdded()) return;
          try {
            mIsApiGoingOn = false;
            dismissLoader(methodType);
            navigateBack(getContext(), getString(R.string.check_your_connection));
          } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
          }
        }
      };
      mIsApiGoingOn = true;
      new ApiGetAvvikelseColl(apiListener).execute();
    } catch (Exception e) {
      Log.d(TAG, "getAllAvvikelseColl: " , e);
    }
  }

  /**
   * Keyed by method so each request pairs with its own dismissLoader; the reveal is posted so it
   * runs on the view's thread.
   */
  private void showLoader(String method) {
    Log.d(TAG, "showLoader: " + method);
    dialogHashMap.put(method, mLoaderLayout);
    mLoaderLayout.post(()->{Fx.revalView(mLoaderLayout);});
  }

  /**
   * Removing an absent key changes nothing, so a second dismiss for the same method is harmless;
   * the loader stays until every open method has dismissed.
   */
  private void dismissLoader(String method) {
    Log.d(TAG, "dismissLoader: " + method);
    dialogHashMap.remove(method);
    if (dialogHashMap.isEmpty())
      mLoaderLayout.post(()->{ViewUtils.makeViewGone(mLoaderLayout);});
  }

  /**
   * Standard list load for the person's unit over the calendar range. The three flags pass
   * straight through to refreshPerformed, which decides whether to show a confirmation.
   */
  private void getDataSigneringLista(final boolean isPlaneradOrVidbehov, boolean isAdminSignHappend, Boolean iSignOrUnsign) {
    try {
      String methodType = "getDataSigneringLista";
      showLoader(methodType);
      ApiListener apiListener = new ApiListener<GetDataSigneringListaResponse>(getActivity()) {
        @Override
        public void onApiSuccessResponse(GetDataSigneringListaResponse dataSigneringListaResponse) {
          super.onApiSuccessResponse(dataSigneringListaResponse);
          if(!isAdded()) return;
          try {
            mDataSigneringListaResponse = dataSigneringListaResponse;
            // The full list is kept separately for the view-all link before any narrowing.
            mAllUnsignedSigneringsListItem = mDataSigneringListaResponse.getSigneringlista();
            // Without the Avvikelse collection the redraw is left to getAllAvvikelseColl's
            // success, which runs under its own loader key.
            if (mAvvikelseCollResponse == null) {
              getAllAvvikelseColl();
            } else {
              if (!CheckUtils.isNull(mDataSigneringListaResponse)) {
                List<SigneringsListItem> listItems = filterSignListByDate(mRegisteredDate);
                mPlaneradeAdapter.refresh(mRegisteredDate, listItems, mAvvikelseCollResponse.getAvvikelseList());
                toggleVidBehovTab();
                updateVbAdapter();
                mTxtViewAllUnsigned.setVisibility(mIsPlaneradeTabSelected && !(CheckUtils.isNull(SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem))) ? View.VISIBLE : View.GONE);
                dismissLoader(methodType);
              }
            }
            // Runs after either branch, so this method's loader key is removed here even when the
            // inner branch did not remove it.
            mIsApiGoingOn = false;
            refreshPerformed(isPlaneradOrVidbehov, isAdminSignHappend, iSignOrUnsign);
            dismissLoader(methodType);
          } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
          }
        }

        @Override
        public void onApiErrorResponse(VolleyError error) {
          super.onApiErrorResponse(error);
          if(!isAdded()) return;
          try {
            mIsApiGoingOn = false;
            dismissLoader(methodType);
            navigateBack(getContext(), getString(R.string.check_your_connection));
          } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
          }
        }
      };

      // Parameters come from mLstPerson and the range millis; if building them throws, the
      // exception is caught and logged below and no request is sent.
      HashMap<String, String> signlist = new HashMap<>();
      signlist.put("personid", mLstPerson.getPersonID());
      signlist.put("enhetid", mLstPerson.getEnhetID());
      signlist.put("isnativeapp", "true");
      String fromDate = DateTimeUtils.getDateFromMillis(mFromTimeInMilliSeconds);
      String tomDate = DateTimeUtils.getDateFromMillis(mTomTimeInMilliSeconds);
      signlist.put("searchFromDate", fromDate);
      signlist.put("searchToDate", tomDate);
      mIsApiGoingOn = true;
      new ApiGetDataSigneringsListaPerson(apiListener, signlist).execute();
    } catch (Exception ex) {
      Log.d(TAG, "getDataSigneringLista: " , ex);
    }
  }

  /**
   * Chooses between the two Vid behov messages: sign when iSignOrUnsign is true, unsign when
   * false. No message follows a Planerade action (isPlaneradOrVidbehov true), an admin-sign
   * reload, a manual refresh, or a hidden fragment. A manual refresh passes a null iSignOrUnsign
   * from onResume, and the refreshClicked branch returns before it is read.
   */
  private void refreshPerformed(boolean isPlaneradOrVidbehov, boolean isAdminSignHappend, Boolean iSignOrUnsign) {
    if (isPlaneradOrVidbehov || isAdminSignHappend) return;
    // no confirmation message after a manual refresh
    if (refreshClicked) {
      refreshClicked = false;
      return;
    }
    if (isAdded() && isVisible()){
      if(iSignOrUnsign){
        ViewUtils.displayMessage(getContext(), getString(R.string.vid_behov_confirmation));
      } else if(!iSignOrUnsign){
        ViewUtils.displayMessage(getContext(), getString(R.string.vid_behov_unsigned_and_deleted));
      }
    }
    Log.d(TAG, "refreshPerformed: " + iSignOrUnsign);
  }

  /**
   * Person-search variant of the load: a different endpoint and parameters, including the signing
   * row id and, when the 24-hour feature is on, a last-24-hours flag. Success hands the response
   * to reInitializeUI.
   */
  private void getDataSigneringListaPersonSearch(final boolean isPlaneradOrVidbehov, boolean isAdminSignHappend, Boolean iSignOrUnsign) {
    try {
      String methodType = "getDataSigneringListaPersonSearch";
      showLoader(methodType);
      ApiListener apiListener = new ApiListener<GetDataSigneringListaResponse>(getActivity()) {
        /*below method is used to populate the Signering lista data*/
        @Override
        public void onApiSuccessResponse(GetDataSigneringListaResponse planedSignResponse) {
          super.onApiSuccessResponse(planedSignResponse);
          if(!isAdded()) return;
          mDataSigneringListaResponse = planedSignResponse;
          reInitializeUI();
          mIsApiGoingOn = false;
          refreshPerformed(isPlaneradOrVidbehov, isAdminSignHappend, iSignOrUnsign);
          dismissLoader(methodType);
        }

        @Override
        public void onApiErrorResponse(VolleyError error) {
          super.onApiErrorResponse(error);
          if(!isAdded()) return;
          mIsApiGoingOn = false;
          dismissLoader(methodType);
          navigateBack(getContext(), getString(R.string.check_your_connection));
        }
      };
      HashMap<String, String> signlist = new HashMap<>();
      signlist.put("PersonId", mLstPerson.getPersonID());
      signlist.put(ORG_ENHET_ID, mLstPerson.getEnhetID());
      signlist.put("personSearch", Boolean.toString(mIsCameForPersonSearch));
      signlist.put("SigneringlistRowId", mLstPerson.getSigningID());
      signlist.put("isnativeapp", "true");
      mIsApiGoingOn = true;
      String fromDate = DateTimeUtils.getDateFromMillis(mFromTimeInMilliSeconds);
      String tomDate = DateTimeUtils.getDateFromMillis(mTomTimeInMilliSeconds);
      signlist.put("searchFromDate", fromDate);
      signlist.put("searchToDate", tomDate);
      if (Features.isFeatureEnabled(Features.Names.VIDBEHOV_24HOURS_FILTER)) {
        signlist.put("dataForLast24Hours", "true");
      }
      new ApiGetDataSigneringsLista(apiListener, signlist).execute();
    } catch (Exception ex) {
      Log.d(TAG, "getDataSigneringListaPersonSearch: " , ex);
    }
  }

  /**
   * With no response or no list an empty list is returned, so that check never yields null;
   * otherwise SigneringslistaUtils picks the items for the given day.
   */
  private List<SigneringsListItem> filterSignListByDate(String selectedDate) {
    if (CheckUtils.isNull(mDataSigneringListaResponse) || CheckUtils.isNull(mDataSigneringListaResponse.getSigneringlista()))
      return new ArrayList<>();
    return !CheckUtils.isNull(mDataSigneringListaResponse) && !CheckUtils.isNull(mDataSigneringListaResponse.getSigneringlista()) ? SigneringslistaUtils.getListOfSigneringsListItem(mDataSigneringListaResponse.getSigneringlista(), selectedDate) : null;
  }

  /**
   * Shows msg and leaves the screen when the dialog button is pressed; every load failure ends
   * here.
   */
  public void navigateBack(Context context, String msg) {
    Utils.hideVirtualKeyboard(getActivity());
    ViewUtils.displayMessage(context, msg, (dialog, which) -> goBack());
  }

  /**
   * Keeps the tabs in step with the data for the selected day: both tabs when both lists pass the
   * null check, one tab when only one does, and none plus the no-data text otherwise. Planerade is
   * at index 0 whenever it is present, so Vid behov is at 1 or 0.
   */
  private void toggleVidBehovTab() {
    Utils.hideVirtualKeyboard(getActivity());
    List<SigneringsListItem> listItems = filterSignListByDate(mRegisteredDate);
    List<SigneringsListItem> newList = SigneringslistaUtils.getVidBehovListForShowing(
            getVbData(), mRegisteredDate);
    int oldTabCount = mTabs.getTabCount();
    if (!CheckUtils.isNull(listItems) && !CheckUtils.isNull(newList)) {
      ViewUtils.makeViewVisible(mTabs);
      if (!mIsPlaneradeTabAdded) {
        mTabs.addTab(mTabs.newTab().setText(R.string.planerade), 0);
        mIsPlaneradeTabAdded = true;
      }
      if (!mIsVidBehovTabAdded) {
        mTabs.addTab(mTabs.newTab().setText(R.string.vid_behov), 1);
        mIsVidBehovTabAdded = true;
      }
      ViewUtils.makeViewVisible(mTabViewSeperator);
    } else if (!CheckUtils.isNull(listItems)) {
      ViewUtils.makeViewVisible(mTabs);
      if (mTabs.getTabCount() > 0 && mIsVidBehovTabAdded) {
        // With Planerade also present Vid behov sits at index 1; otherwise it is the only tab.
        mTabs.removeTabAt(mTabs.getTabCount() > 1 ? 1 : 0);
        mIsVidBehovTabAdded = false;
      }
      if (!mIsPlaneradeTabAdded) {
        mTabs.addTab(mTabs.newTab().setText(R.string.planerade), 0);
        mIsPlaneradeTabAdded = true;
      }
      ViewUtils.makeViewVisible(mTabViewSeperator);
    } else if (!CheckUtils.isNull(newList)) {
      ViewUtils.makeViewVisible(mTabs);
      if (mTabs.getTabCount() > 0) {
        if (mIsPlaneradeTabAdded) {
          // Planerade is at index 0 whenever it exists, so it is removed there.
          mTabs.removeTabAt(0);
          mIsPlaneradeTabAdded = false;
        }
      }
      if (!mIsVidBehovTabAdded) {
        mTabs.addTab(mTabs.newTab().setText(R.string.vid_behov), mIsPlaneradeTabAdded ? 1 : 0);
        mIsVidBehovTabAdded = true;
      }
      ViewUtils.makeViewVisible(mTabViewSeperator);
    } else {
      ViewUtils.makeViewGone(mTabs);
      mTabs.removeAllTabs();
      mIsVidBehovTabAdded = mIsPlaneradeTabAdded = false;
      ViewUtils.makeViewVisible(mTxtNoDataFound);
      ViewUtils.makeViewGone(mTabViewSeperator);
      mTxtViewAllUnsigned.setVisibility(mIsPlaneradeTabSelected && (!CheckUtils.isNull(mAllUnsignedSigneringsListItem) || !CheckUtils.isNull(SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem))) ? View.VISIBLE : View.GONE);
    }
    // Example: going from both tabs to Vid behov only drops the count from 2 to 1, so tab 0, now
    // Vid behov, is selected and its list made visible; an unchanged count leaves the selection
    // alone.
    if (mTabs.getTabCount() > 0 && mTabs.getTabCount() != oldTabCount) {
      // select the first tab, (this is needed because if planerade is not added & only vidbehov is there we have to select that tab for showing)
      TabLayout.Tab tab = mTabs.getTabAt(0);
      if (tab != null) tab.select();
      ViewUtils.makeViewVisible(mIsPlaneradeTabAdded ? mPlaneradeList : mVidBehovList);
      ViewUtils.makeViewGone(mIsPlaneradeTabAdded ? mVidBehovList : mPlaneradeList);
    }
    toggleVBIcon();
  }

  /**
   * Also caches the result in mVidBehovObject; null when no response is held.
   */
  private List<SigneringsListItem> getVbData() {
   if (!CheckUtils.isNull(mDataSigneringListaResponse)) {
     mVidBehovObject = SigneringslistaUtils.getVidBehovList(mDataSigneringListaResponse.getSigneringlista(), mFromTimeInMilliSeconds, mTomTimeInMilliSeconds, mRegisteredDate);
   } else {
     mVidBehovObject = null;
   }
   return mVidBehovObject;
 }

  /**
   * Queues a failed sign request for later sync with its own sync status, then tells the user it
   * was not saved; both dialog buttons leave the screen.
   */
  private void handleUnsyncedData(final SaveSigneringsListOfflineRequest planeradeSignRequest) {
    TreservaUnsyncedObject object = new TreservaUnsyncedObject(planeradeSignRequest, planeradeSignRequest.getSyncStatus());
    object.setSyncType(Constants.Offline.SyncType.Signeringslista);
    OfflineDataManager.addUnsyncedObject(object);
    View.OnClickListener clickListener = view -> goBack();
    ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.signing_not_saved_header), getString(R.string.signing_not_saved), clickListener, clickListener);
  }

  @Override
  public void onPlaneradeSignCallback(final SigneringsListItem signeringsListItem, final boolean isSigning, final SwipeButtonLeft signedButtonView, final SwipeButtonRight unSignedButton) {
     savePlaneradSignItem(signeringsListItem, isSigning, signedButtonView, unSignedButton);
  }

  /**
   * Signs or unsigns one Planerade task. The same values go into an offline request, kept in case
   * the call fails, and into the parameter map sent now; currentDateTime is shared, so a queued
   * copy carries the original action time. On success the swipe buttons are switched, a broadcast
   * is sent and the list reloads.
   */
  private void savePlaneradSignItem(final SigneringsListItem signeringsListItem, final boolean isSigning, final SwipeButtonLeft signedButtonView, final SwipeButtonRight unSignedButton) {
    try {
      SaveSigneringsListOfflineRequest planeradeSignRequest = new SaveSigneringsListOfflineRequest();
      String methodType = "savePlaneradSignItem";
      showLoader(methodType);
      ApiListener apiListener = new ApiListener<SaveSigneringsListResponse>(getActivity()) {
        @Override
        public void onApiSuccessResponse(SaveSigneringsListResponse singUnsignResponse) {
          if(!isAdded()) return;
          try {
            // The broadcast carries the item, the person, the direction as a string, and the time
            // and signer reported by the server.
            Intent localIntent = new Intent("com.taldavel.treserva.broadcast.signing.unsigning");
            localIntent.putExtra("com.taldavel.treserva.broadcast.signedObject", signeringsListItem);
            localIntent.putExtra("person_object", mLstPerson);
            localIntent.putExtra("com.taldavel.treserva.broadcast.signing.unsigning", Boolean.toString(isSigning));
            localIntent.putExtra("com.taldavel.treserva.broadcast.performed_time", singUnsignResponse.getPerformedTime());
            localIntent.putExtra("com.taldavel.treserva.broadcast.performed_by", singUnsignResponse.getPerformedBy());
            Utils.getLocalBroadcastMananger().sendBroadcast(localIntent);
            // Signing hides the unsign button, labels the signed one with time and signer, and
            // clears the task's pending notification.
            if (isSigning) {
              unSignedButton.setVisibility(View.GONE);
              signedButtonView.setVisibility(View.VISIBLE);
              String performedDate = DateTimeUtils.getStringFromDateTime(DateTimeUtils.getDateTimeFromString(singUnsignResponse.getPerformedTime()));
              signedButtonView.setText(getString(R.string.sign_signed_button_text, performedDate, singUnsignResponse.getPerformedBy()));
              String actionId = signeringsListItem.getActionID();
              NotificationHelper.getInstance().removeNotificationTask(actionId);
            } else {
              signedButtonView.setVisibility(View.GONE);
              unSignedButton.setVisibility(View.VISIBLE);
              String performedDate = DateTimeUtils.getStringFromDateTime(DateTimeUtils.getDateTimeFromString(singUnsignResponse.getPerformedTime()));
              unSignedButton.setText(getString(R.string.sign_unsignedby_button_text, performedDate, singUnsignResponse.getPerformedBy()));
              // The unsign button turns red when the task is late or already has an unsignedBy
              // value, blue otherwise.
              boolean isDelayedForSigning = SigneringslistaUtils.isDelayedForSigning(signeringsListItem);
              if (isDelayedForSigning || !CheckUtils.isNull(signeringsListItem.getUnsignedBy())) {
                unSignedButton.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.sign_unsigned_red));
              } else {
                unSignedButton.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.sign_unsigned_blue));
              }
            }
            dismissLoader(methodType);
            // Passing true marks this as a Planerade action, so the reload shows no confirmation
            // message.
            updateSignStatusView(isSigning, true);
          } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
          }
        }

        @Override
        public void onApiErrorResponse(VolleyError error) {
          super.onApiErrorResponse(error);
          if(!isAdded()) return;
          try {
            dismissLoader(methodType);
            handleOfflineData(error, planeradeSignRequest);
          } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
          }
        }
      };
      String isSigningStatus = Boolean.toString(isSigning);
      String currentDateTime = DateTimeUtils.getStringYYYYMMDDHHMMSS();
      planeradeSignRequest.setActionId(signeringsListItem.getActionID());
      planeradeSignRequest.setSigningsListRowId(signeringsListItem.getSigningRowID());
      planeradeSignRequest.setRemarks(CheckUtils.isNull(signeringsListItem.getRemarks()) ? "" : signeringsListItem.getRemarks());
      planeradeSignRequest.setPersonNumber(CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getPersonnumber());
      planeradeSignRequest.setPersonName(signeringsListItem.getPersonname());
      planeradeSignRequest.setSigneradData(isSigningStatus);
      planeradeSignRequest.setOrgEnhetId(signeringsListItem.getEnhetID());
      planeradeSignRequest.setIsnarcotics(Boolean.toString(signeringsListItem.getIsNarcotics()));
      planeradeSignRequest.setAvvikelseId(signeringsListItem.getAvvikelseID());
      planeradeSignRequest.setSaldo("");
      planeradeSignRequest.setBehallning("");
      planeradeSignRequest.setDifference("");
      planeradeSignRequest.setUttag("");
      planeradeSignRequest.setTillford("");
      planeradeSignRequest.setActionTime(currentDateTime);
      HashMap<String, String> signlist = new HashMap<>();
      signlist.put("ActionId", signeringsListItem.getActionID());
      signlist.put("SigningsListRowId", signeringsListItem.getSigningRowID());
      signlist.put("remarks", CheckUtils.isNull(signeringsListItem.getRemarks()) ? "" : signeringsListItem.getRemarks());
      signlist.put("personNumber", CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getPersonnumber());
      signlist.put("signeradData", isSigningStatus);
      signlist.put(ORG_ENHET_ID, signeringsListItem.getEnhetID());
      signlist.put("isnarcotics", Boolean.toString(signeringsListItem.getIsNarcotics()));
      signlist.put("avvikelseId", signeringsListItem.getAvvikelseID());
      signlist.put("saldo", "");
      signlist.put("behallning", "");
      signlist.put("difference", "");
      signlist.put("uttag", "");
      signlist.put("tillford", "");
      signlist.put("actionTime", currentDateTime);
      new ApiSaveSigneringsList(apiListener, signlist).execute();
    } catch (Exception ex) {
      Log.d(TAG, "savePlaneradSignItem: " , ex);
    }
  }

  /**
   * Shows the generic error message, then on dismissal decides by status code: 404, 500, 400 and
   * 403 close the screen, while any other code queues the request offline. Example: a failure with
   * no network response makes the read below throw, the code stays 0, and the sign is queued.
   */
  private void handleOfflineData(VolleyError error, SaveSigneringsListOfflineRequest planeradeSignRequest) {
    String errorMessage = NetworkUtils.getGenericErrorMessage(error);
    int errorStatusCode = 0;
    try {
      errorStatusCode = error.networkResponse.statusCode;
    } catch (Exception ex) {
      Log.d(TAG, "handleOfflineData: ignore", ex);
    }
    final int finalStatusCode = errorStatusCode;
    ViewUtils.displayMessage(requireContext(), errorMessage, (dialogInterface, i) -> {
      if (finalStatusCode == HttpURLConnection.HTTP_NOT_FOUND || finalStatusCode == HttpURLConnection.HTTP_INTERNAL_ERROR || finalStatusCode == HttpURLConnection.HTTP_BAD_REQUEST || finalStatusCode == HttpURLConnection.HTTP_FORBIDDEN) {
        goBack();
      } else {
        handleUnsyncedData(planeradeSignRequest);
      }
    });
  }

  private void updateSignStatusView(boolean isSign, boolean isPlaneradOrVidbehov) {
    updateSignStatusViewApi(isPlaneradOrVidbehov, mIsAdminSignHappend, isSign);
  }

  /**
   * Picks the endpoint by how the screen was opened; both success paths end in refreshPerformed.
   */
  private void updateSignStatusViewApi(boolean isPlaneradOrVidbehov, boolean isAdminSignHappen, Boolean iSignOrUnsign) {
    if (mIsCameForPersonSearch) {
      getDataSigneringListaPersonSearch(isPlaneradOrVidbehov, isAdminSignHappen, iSignOrUnsign);
    }  else {
      getDataSigneringLista(isPlaneradOrVidbehov, isAdminSignHappen, iSignOrUnsign);
    }
  }

  /**
   * Opens the PDF viewer for a row; the task date sent is the selected calendar day held in
   * mRegisteredDate.
   */
  @Override
  public void viewpdfClicked(String signingListRowId, String date) {
    Intent intent = new Intent(getActivity(),
        ViewPdfActivity.class);
    intent.putExtra("enterNavigation", "signering_navigation");
    intent.putExtra("signingRowId", signingListRowId);
    intent.putExtra("taskDate", mRegisteredDate);
    startActivity(intent);
  }

  /**
   * Same redraw as the standard load's success path, used after person search and after a pushed
   * response; with no Avvikelse collection it fetches that first. Any exception, such as from a
   * null response, is only logged.
   */
  private void reInitializeUI () {
    try {
      mAllUnsignedSigneringsListItem = mDataSigneringListaResponse.getSigneringlista();
      if (mAvvikelseCollResponse == null) {
        getAllAvvikelseColl();
      } else {
        if (!CheckUtils.isNull(mDataSigneringListaResponse)) {
          List<SigneringsListItem> listItems = filterSignListByDate(mRegisteredDate);
          mPlaneradeAdapter.refresh(mRegisteredDate, listItems, mAvvikelseCollResponse.getAvvikelseList());
          toggleVidBehovTab();
          updateVbAdapter();
          mTxtViewAllUnsigned.setVisibility(mIsPlaneradeTabSelected && !(CheckUtils.isNull(SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem))) ? View.VISIBLE : View.GONE);
        }
      }
    } catch (Exception ex) {
      Log.d(TAG, "reInitializeUI: " , ex);
    }
  }


  /**
   * Every resume switches the window to adjust-pan, then reloads if nothing is held or an admin
   * sign was reported, otherwise only re-syncs the tabs. A pending request makes it skip both.
   */
  @Override
  public void onResume() {
    LogInApp.info("screenName", TAG);
    super.onResume();
    mSoftInputMode = requireActivity().getWindow().getAttributes().softInputMode;
    requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    if (mIsApiGoingOn) return;
    if (CheckUtils.isNull(mDataSigneringListaResponse) || mIsAdminSignHappend) {
      // The selected tab is passed as isPlaneradOrVidbehov, so a reload while Planerade is
      // selected never shows a confirmation; the admin flag is cleared once the reload is started.
      updateSignStatusViewApi(mIsPlaneradeTabSelected, mIsAdminSignHappend, null);
      mIsAdminSignHappend = false;
    } else {
      toggleVidBehovTab();
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    requireActivity().getWindow().setSoftInputMode(mSoftInputMode);
  }

  /**
   * Unregisters the receivers registered in onCreateView; with the cached view they live as long
   * as the fragment.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    Utils.getLocalBroadcastMananger().unregisterReceiver(mViewAllUnsignedDataReceiver);
    Utils.getLocalBroadcastMananger().unregisterReceiver(mAdminSignReceiver);
    Utils.getLocalBroadcastMananger().unregisterReceiver(mVidbehovSignReceiver);

  }
}
