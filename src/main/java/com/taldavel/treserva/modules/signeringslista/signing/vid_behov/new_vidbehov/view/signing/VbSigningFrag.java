package com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.signing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.features.viewpdf.ViewPdfListener;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.signeringslista.api.ApiGetDataSigneringsLista;
import com.taldavel.treserva.modules.signeringslista.api.ApiGetDataSigneringsListaPerson;
import com.taldavel.treserva.modules.signeringslista.api.ApiSaveSigneringsList;
import com.taldavel.treserva.modules.signeringslista.api.request.SaveSigneringsListOfflineRequest;
import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.AvvikelseList;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.GetDataSigneringListaResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.modules.signeringslista.api.response.savesignings.SaveSigneringsListResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.VidBehovAdapter;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.VidBehovSignListener;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.NetworkUtils;
import com.taldavel.treserva.uiux.Fx;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen that lists the as-needed signing rows for one person on one registered date and lets the
 * user sign or unsign them. Taps come back through the VidBehovAdapter listener, each action is
 * saved to the server and the list is then reloaded. setData must run before the view is created,
 * because initView reads the person, the date and the deviation list from it.
 */
public class VbSigningFrag extends BaseFragment implements VidBehovSignListener {

  @BindView(R.id.txt_header)
  TextView txtHeader;

  @BindView(R.id.action_buttons_layout)
  LinearLayout actionButtonsLayout;

  @BindView(R.id.goback_icon)
  ImageView gobackIcon;

  @BindView(R.id.txt_selected_date)
  TextView mSelectedDateText;

  @BindView(R.id.person_number_)
  TextView mSelectedPersonText;

  @BindView(R.id.vblist)
  ListView vblist;

  @BindView(R.id.img_header_actionbtn)
  ImageView imgHeaderActionbtn;

  @BindView(R.id.loader)
  LinearLayout loader;

  private static final String TAG = "VbSigningFrag";
  /**
   * Request key shared by the save map and the person-search fetch map, so both send the same
   * spelling.
   */
  private static final String ORG_ENHET_ID = "OrgEnhetId";
  /**
   * Records which running calls have shown the loader, keyed by method name. The shared loader
   * view is hidden only once every key has been removed, so overlapping calls keep it visible
   * until the last one finishes.
   */
  private HashMap<String, LinearLayout> dialogHashMap = new HashMap<>();

  private String mRegisteredDate;
  private List<AvvikelseList> mAvvikelseList;
  private LstPerson mLstPerson;
  private View mFragView;
  /**
   * Set to true just before each request and back to false in its callbacks. While it is true,
   * onResume starts no reload and onBackPressed refuses to leave.
   */
  private boolean mIsApiGoingOn;
  /**
   * Bounds of the date window in milliseconds. They filter the rows in refreshView and become the
   * searchFromDate and searchToDate parameters of both fetches.
   */
  private Long mFromTimeInMilliSeconds, mTomTimeInMilliSeconds;
  /**
   * Set by the refresh button so that refreshPerformed suppresses its message for the reload that
   * follows, then clears itself.
   */
  private boolean refreshClicked = false;

  private GetDataSigneringListaResponse mDataSigneringListaResponse;
  /**
   * Set by mAdminSignReceiver whenever the item-signed action arrives. updateSignStatusView
   * broadcasts that same action, so this screen's own saves can also set it. While it is true,
   * onResume refetches instead of reusing the cached response.
   */
  private boolean mIsAdminSignHappend;
  private boolean mIsCameForPersonSearch;
  /**
   * Rows left after the date-window and row-key filters in refreshView. It is still null when
   * initView builds the adapter unless a refresh ran first.
   */
  private List<SigneringsListItem> mVidBehovList;
  VidBehovAdapter mVidBehovAdapter;
  /**
   * Signing row id from setData. refreshView keeps only the rows that match it through
   * SigningFilter.getDataByRowId.
   */
  private String key;
  private ViewPdfListener mViewPdfListener;

  /**
   * Window soft-input mode captured in onResume and restored in onPause, so the ADJUST_PAN
   * override applies only while this screen is resumed.
   */
  private int mSoftInputMode;

  /**
   * The Bundle stays empty, so nothing is restored from arguments. All state comes from setData.
   */
  public static VbSigningFrag newInstance() {
    VbSigningFrag fragment = new VbSigningFrag();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Stores the caller's inputs and sets blockInitialized. The next onResume then renders the
   * supplied response once, without a network fetch.
   */
  public void setData(String registeredDate, List<AvvikelseList> avvikelseList, LstPerson lstPerson,
      Long fromTimeInMilliSeconds, Long tomTimeInMilliSeconds, boolean isCameForPersonSearch,
      ViewPdfListener mViewPdfListener, String signingRowId,
      GetDataSigneringListaResponse getDataSigneringListaResponse) {
    this.mRegisteredDate = registeredDate;
    this.mAvvikelseList = avvikelseList;
    this.mLstPerson = lstPerson;
    this.mFromTimeInMilliSeconds = fromTimeInMilliSeconds;
    this.mTomTimeInMilliSeconds = tomTimeInMilliSeconds;
    this.mIsCameForPersonSearch = isCameForPersonSearch;
    this.mViewPdfListener = mViewPdfListener;
    this.key = signingRowId;
    this.mDataSigneringListaResponse = getDataSigneringListaResponse;
    this.blockInitialized = true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reusing the inflated view means the view is not re-inflated and ButterKnife binding,
    // initView and receiver registration are not repeated when the fragment view is recreated.
    if (mFragView != null) {
      return mFragView;
    }
    mFragView = inflater.inflate(R.layout.fragment_vb_signing, container, false);
    ButterKnife.bind(this, mFragView);
    initView();

    // Registered only on first inflation and unregistered in onDestroy, so the receiver lives as
    // long as the fragment rather than its view.
    Utils.getLocalBroadcastMananger().registerReceiver(mAdminSignReceiver,
        new IntentFilter("com.taldavel.treserva.broadcast.itemsigned"));

    return mFragView;
  }

  @Override
  public void onResume() {
    LogInApp.info("screenName", TAG);
    super.onResume();
    // The current mode is saved before it is replaced with ADJUST_PAN, so onPause can put it back.
    mSoftInputMode = requireActivity().getWindow().getAttributes().softInputMode;
    getActivity()
        .getWindow()
        .setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // A request is still in flight. Starting another would run two reloads whose callbacks both
    // clear the busy flag.
    if (mIsApiGoingOn) {
      return;
    }

    // If a response is cached and no sign broadcast was seen, the list is rendered only on the
    // first resume after setData and is otherwise left as is. In every other case the list is
    // refetched with a null sign state, so refreshPerformed shows no message.
    if (!CheckUtils.isNull(mDataSigneringListaResponse) && !mIsAdminSignHappend) {
      if (blockInitialized) {
        refreshView();
        blockInitialized = false;
      }
    } else {
      updateSignStatusViewApi(mIsAdminSignHappend, null);
      mIsAdminSignHappend =
          false; // Reset it immediately as soon as value is retrieved,  otherwise,
      // It may trigger again
    }
  }

  @Override public void onPause() {
    super.onPause();
    requireActivity().getWindow().setSoftInputMode(mSoftInputMode);
  }

  /**
   * Fills the header, the date and person line, and the adapter. A missing person becomes empty
   * strings here, but the header tap handler reads mLstPerson directly for the executing unit and
   * the protection flag.
   */
  private void initView() {
    imgHeaderActionbtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.refresh));
    String name = CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getPersonname();
    String arbetstagarId = CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getPersonnumber();

    boolean isSkyddadPerson = !CheckUtils.isNull(mLstPerson) && mLstPerson.isSkyddadPerson();

    // Protected persons get their name masked in the header instead of shown.
    SkyddadUtils.maskIfSkyddadPersonName(isSkyddadPerson, name,txtHeader);

    txtHeader.setOnClickListener(v -> {
      String utforare = mLstPerson.getUtforareEnhetName();
      boolean isSkyddadPerson1 = mLstPerson.isSkyddadPerson();
      ViewUtils.displayPersonInfoDialoge(requireContext(), isSkyddadPerson1, name, arbetstagarId, utforare);
    });

    ViewUtils.displayPersonNumberName(getContext(), mSelectedDateText,
        mSelectedPersonText, arbetstagarId, mRegisteredDate);

    // A null deviation list is replaced with an empty one before it reaches the adapter.
    // Registering this fragment as listener routes sign taps to onVidBehovSignCallback.
    mVidBehovAdapter = new VidBehovAdapter(getContext(), mFragmentNavigation,
        mVidBehovList, mRegisteredDate,
        CheckUtils.isNull(mAvvikelseList) ? new ArrayList<>() : mAvvikelseList,
        mLstPerson);
    vblist.setAdapter(mVidBehovAdapter);
    mVidBehovAdapter.addListener(this);
    mVidBehovAdapter.addPdfListener(mViewPdfListener);
  }

  @Override
  public void onVidBehovSignCallback(SigneringsListItem signeringsListItem,
      boolean isSigningOrUnsinging) {
    saveVidBehovSignItem(signeringsListItem, isSigningOrUnsinging);
  }

  /**
   * Builds the same sign action twice: as an offline request kept for queuing if the save fails,
   * and as the parameter map sent now. Both copies carry the same uniqueDateTime, so a queued
   * retry keeps the time the user acted.
   */
  private void saveVidBehovSignItem(final SigneringsListItem signeringsListItem,
      boolean isSigningOrUnsinging) {
    try {

      signeringsListItem.getActionID();
      SaveSigneringsListOfflineRequest offlineData = new SaveSigneringsListOfflineRequest();

      showLoader("saveVidBehovSignItem");

      // A successful save broadcasts and reloads through updateSignStatusView. An error passes the
      // captured offlineData to handleOfflineData, which may queue it.
      ApiListener apiListener = new ApiListener<SaveSigneringsListResponse>(getActivity()) {
        @Override
        public void onApiSuccessResponse(SaveSigneringsListResponse response) {
          super.onApiSuccessResponse(response);

          fragVisibilityCheck();

          try {
            mIsApiGoingOn = false;
            // The reload is started before the save's loader key is removed. Its own key is
            // therefore already in dialogHashMap, and the loader stays visible between the two
            // calls.
            updateSignStatusView(signeringsListItem, isSigningOrUnsinging, response);
            dismissLoader("saveVidBehovSignItem");
          } catch (Exception e) {
            Log.d(TAG, "onApiSuccessResponse: ", e);
          }
        }

        @Override
        public void onApiErrorResponse(VolleyError error) {
          super.onApiErrorResponse(error);

          fragVisibilityCheck();

          try {
            mIsApiGoingOn = false;
            dismissLoader("saveVidBehovSignItem");
            handleOfflineData(error, offlineData);
          } catch (Exception e) {
            Log.d(TAG, "onApiSuccessResponse: ", e);
          }
        }
      };

      // Timestamp in year-month-day-hour-minute-second form, shared by the offline copy and the
      // request.
      String uniqueDateTime = DateTimeUtils.getStringYYYYMMDDHHMMSS();

      offlineData.setActionId(signeringsListItem.getActionID());
      offlineData.setSigningsListRowId(signeringsListItem.getSigningRowID());
      offlineData.setRemarks(signeringsListItem.getRemarks());
      offlineData.setPersonNumber(CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getPersonnumber());
      offlineData.setPersonName(CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getPersonname());
      // The sign state travels as the string "true" or "false". True means signing and false means
      // unsigning.
      offlineData.setSigneradData(Boolean.toString(isSigningOrUnsinging));
      offlineData.setOrgEnhetId(CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getEnhetID());
      offlineData.setIsnarcotics(Boolean.toString(signeringsListItem.getIsNarcotics()));
      offlineData.setAvvikelseId(signeringsListItem.getAvvikelseID());
      // Quantity fields are left blank for as-needed rows, matching the blank values in the
      // request map.
      offlineData.setSaldo("");
      offlineData.setBehallning("");
      offlineData.setDifference("");
      offlineData.setUttag("");
      offlineData.setTillford("");
      offlineData.setActionTime(uniqueDateTime);


      HashMap<String, String> params = new HashMap<>();
      params.put("ActionId", signeringsListItem.getActionID());
      params.put("SigningsListRowId", signeringsListItem.getSigningRowID());
      // Remarks are sent only when signing, and an unsign sends an empty string. The offline copy
      // above keeps the remarks in both cases.
      params.put("remarks", isSigningOrUnsinging ? signeringsListItem.getRemarks() : "");
      params.put("personNumber", CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getPersonnumber());
      params.put("signeradData", Boolean.toString(isSigningOrUnsinging));
      params.put(ORG_ENHET_ID, CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getEnhetID());
      params.put("isnarcotics", Boolean.toString(signeringsListItem.getIsNarcotics()));
      params.put("avvikelseId", signeringsListItem.getAvvikelseID());
      params.put("saldo", "");
      params.put("behallning", "");
      params.put("difference", "");
      params.put("uttag", "");
      params.put("tillford", "");
      params.put("actionTime", uniqueDateTime);
      params.put("isVidbehov", "true");

      // Only the offline copy is tagged with the feature type. The live request marks itself with
      // isVidbehov instead.
      offlineData.setType(Features.Names.VIDBEHOV_NEW_UI.toString());
      mIsApiGoingOn = true;
      new ApiSaveSigneringsList(apiListener, params).execute();
    } catch (Exception e) {
      Log.d(TAG, "saveVidBehovSignItem: ", e);
    }
  }

  /**
   * Hides the keyboard only while the fragment is attached. Callers carry on with the rest of
   * their callback either way.
   */
  private void fragVisibilityCheck() {
    if (!isAdded()) {
      return;
    }
    Utils.hideVirtualKeyboard(getActivity());
  }

  /**
   * Broadcasts the signed row's action id, then reloads through the search or person path. The
   * sign state is passed on so refreshPerformed can pick the matching message.
   */
  private void updateSignStatusView(SigneringsListItem sitem, boolean isSignOrUnsign,
      SaveSigneringsListResponse response) {
    Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.itemsigned", sitem.getActionID());
    updateSignStatusViewApi(mIsAdminSignHappend, isSignOrUnsign);
  }

  /**
   * isSignOrUnsign is nullable: null marks a reload that was not triggered by the user's own sign
   * action. mIsCameForPersonSearch chooses which endpoint and parameter set is used.
   */
  private void updateSignStatusViewApi(boolean isAdminSignHappend, Boolean isSignOrUnsign) {

    if (mIsCameForPersonSearch) {
      getDataSigneringListaPersonSearch(isAdminSignHappend, isSignOrUnsign);
      return;
    }
    getDataSigneringLista(isAdminSignHappend, isSignOrUnsign);
  }

  /**
   * Person-search reload through ApiGetDataSigneringsLista, sending person, unit, signing row id
   * and the date window. A 24-hour flag is added when that feature is enabled.
   */
  private void getDataSigneringListaPersonSearch(boolean isAdminSignHappend,
      Boolean isSignOrUnsign) {
    try {

      showLoader("getDataSigneringListaPersonSearch");

      ApiListener responseListener =
          new ApiListener<GetDataSigneringListaResponse>(getActivity()) {
            @Override public void onApiSuccessResponse(GetDataSigneringListaResponse response) {
              super.onApiSuccessResponse(response);

              fragVisibilityCheck();
              // The new response is cached and broadcast as JSON under the vbitemsigned action
              // before the list is rebuilt from it.
              mDataSigneringListaResponse = response;
              Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.vbitemsigned",
                  new Gson().toJson(mDataSigneringListaResponse));
              if (!CheckUtils.isNull(mDataSigneringListaResponse)) {
                refreshView();
              }

              mIsApiGoingOn = false;
              // Runs after the busy flag is cleared, so a message dialog never appears while back
              // navigation is still blocked.
              refreshPerformed(isAdminSignHappend, isSignOrUnsign);

              dismissLoader("getDataSigneringListaPersonSearch");
            }

            @Override public void onApiErrorResponse(VolleyError error) {
              super.onApiErrorResponse(error);

              fragVisibilityCheck();

              mIsApiGoingOn = false;
              dismissLoader("getDataSigneringListaPersonSearch");
              // A failed reload shows a connection message, and dismissing it leaves the screen.
              navigateBack(getContext(), getString(R.string.check_your_connection));
            }
          };

      HashMap<String, String> params = new HashMap<>();
      params.put("PersonId", mLstPerson.getPersonID());
      params.put(ORG_ENHET_ID, mLstPerson.getEnhetID());
      params.put("personSearch", Boolean.toString(mIsCameForPersonSearch));
      params.put("SigneringlistRowId", mLstPerson.getSigningID());
      params.put("isnativeapp", "true");
      mIsApiGoingOn = true;
      String fromDate = DateTimeUtils.getDateFromMillis(mFromTimeInMilliSeconds);
      String toDate = DateTimeUtils.getDateFromMillis(mTomTimeInMilliSeconds);
      params.put("searchFromDate", fromDate);
      params.put("searchToDate", toDate);

      if (Features.isFeatureEnabled(Features.Names.VIDBEHOV_24HOURS_FILTER)) {
        params.put("dataForLast24Hours", "true");
      }

      new ApiGetDataSigneringsLista(responseListener, params).execute();
    } catch (Exception e) {
      Log.d(TAG, "getDataSigneringListaPersonSearch: ", e);
    }
  }

  /**
   * Pipeline: response, then rows for the registered date inside the window, then rows matching
   * key, then the subset chosen for display, then the adapter. A null response sends a null list
   * into the row filter.
   */
  private void refreshView() {
    mVidBehovList = CheckUtils.isNull(mDataSigneringListaResponse) ? null
        : SigneringslistaUtils.getVidBehovList(
            mDataSigneringListaResponse.getSigneringlista(), mFromTimeInMilliSeconds,
            mTomTimeInMilliSeconds, mRegisteredDate);
    mVidBehovList = SigningFilter.getDataByRowId(mVidBehovList, key);
    mVidBehovAdapter.refresh(
        SigneringslistaUtils.getVidBehovListForShowing(mVidBehovList, mRegisteredDate),
        mRegisteredDate, mAvvikelseList);
  }

  /**
   * Non-search reload through ApiGetDataSigneringsListaPerson, with lowercase personid and enhetid
   * keys and the same date window.
   */
  private void getDataSigneringLista(boolean isAdminSignHappend, Boolean isSignOrUnsign) {
    try {

      showLoader("getDataSigneringLista");

      ApiListener responseListener =
          new ApiListener<GetDataSigneringListaResponse>(getActivity()) {
            @Override public void onApiSuccessResponse(GetDataSigneringListaResponse response) {
              fragVisibilityCheck();
              try {
                mDataSigneringListaResponse = response;
                Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.vbitemsigned",
                    new Gson().toJson(mDataSigneringListaResponse));
                if (!CheckUtils.isNull(mDataSigneringListaResponse)) {
                  refreshView();
                  // The key may be removed twice on this path. The second removal finds nothing,
                  // so the loader state is unaffected.
                  dismissLoader("getDataSigneringLista");
                }

                mIsApiGoingOn = false;
                refreshPerformed(isAdminSignHappend, isSignOrUnsign);

                dismissLoader("getDataSigneringLista");
              } catch (Exception e) {
                CrashlyticsUtils.reportError(e);
              }
            }

            @Override public void onApiErrorResponse(VolleyError error) {
              super.onApiErrorResponse(error);

              fragVisibilityCheck();
              try {
                mIsApiGoingOn = false;
                dismissLoader("getDataSigneringLista");
                navigateBack(getContext(), getString(R.string.check_your_connection));
              } catch (Exception e) {
                CrashlyticsUtils.reportError(e);
              }
            }
          };

      HashMap<String, String> params = new HashMap<>();
      params.put("personid", mLstPerson.getPersonID());
      params.put("enhetid", mLstPerson.getEnhetID());
      params.put("isnativeapp", "true");
      String fromDate = DateTimeUtils.getDateFromMillis(mFromTimeInMilliSeconds);
      String toDate = DateTimeUtils.getDateFromMillis(mTomTimeInMilliSeconds);
      params.put("searchFromDate", fromDate);
      params.put("searchToDate", toDate);

      mIsApiGoingOn = true;
      new ApiGetDataSigneringsListaPerson(responseListener, params).execute();
    } catch (Exception e) {
      Log.d(TAG, "getDataSigneringLista: ", e);
    }
  }

  /**
   * Chooses the message after a reload. Reloads flagged by a sign broadcast show nothing, and the
   * first reload after a refresh tap shows nothing. Otherwise, while attached and visible, true
   * shows the confirmation, false shows the unsigned-and-deleted text and null shows nothing.
   * Example: the user signs with no broadcast seen beforehand, so true arrives and the
   * confirmation appears.
   */
  private void refreshPerformed(boolean isAdminSignHappend, Boolean isSignOrUnsign) {

    if (isAdminSignHappend) {
      return;
    }

    if (refreshClicked) {
      refreshClicked = false;
      return;
    }

    if (isAdded() && isVisible()) {
      if (isSignOrUnsign == null) {
        return;
      }
      if (true == isSignOrUnsign) {
        ViewUtils.displayMessage(getContext(), getString(R.string.vid_behov_confirmation));
      } else if (!isSignOrUnsign) {
        ViewUtils.displayMessage(getContext(), getString(R.string.vid_behov_unsigned_and_deleted));
      }
    }
    Log.d(TAG, "refreshPerformed: " + isSignOrUnsign);
  }

  /**
   * The view is shown through post, so it changes on the UI thread after the current work.
   */
  private void showLoader(String method) {
    Log.d(TAG, "showLoader: " + method);
    dialogHashMap.put(method, loader);
    loader.post(() -> Fx.revalView(loader));
  }

  /**
   * The loader hides only when no other method still holds a key.
   */
  private void dismissLoader(String method) {
    Log.d(TAG, "dismissLoader: " + method);
    dialogHashMap.remove(method);
    if (dialogHashMap.isEmpty()) {
      loader.post(() -> ViewUtils.makeViewGone(loader));
    }
  }

  /**
   * The status code defaults to 0 when the error carries no network response, because the
   * exception from that access is swallowed. After the message is dismissed, 404, 500, 400 or 403
   * leave the screen without queuing. Any other code, including 0 for a timeout or no connection,
   * queues the action for later sync.
   */
  private void handleOfflineData(VolleyError error, SaveSigneringsListOfflineRequest offlineData) {
    String message = NetworkUtils.getGenericErrorMessage(error);
    int statusCode = 0;
    try {
      statusCode = error.networkResponse.statusCode;
    } catch (Exception e) {
    }

    int finalStatusCode = statusCode;
    ViewUtils.displayMessage(requireContext(), message, (dialogInterface, i) -> {
      if (finalStatusCode == HttpURLConnection.HTTP_NOT_FOUND
          || finalStatusCode == HttpURLConnection.HTTP_INTERNAL_ERROR
          || finalStatusCode == HttpURLConnection.HTTP_BAD_REQUEST
          || finalStatusCode == HttpURLConnection.HTTP_FORBIDDEN) {
        goBack();
      } else {
        handleUnsyncedData(offlineData);
      }
    });
  }

  /**
   * Wraps the request with its own sync status as a Signeringslista sync object and hands it to
   * OfflineDataManager. It then shows a not-saved dialog whose two buttons both leave the screen.
   */
  private void handleUnsyncedData(final SaveSigneringsListOfflineRequest offlineData) {
    TreservaUnsyncedObject syncObject =
        new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());
    syncObject.setSyncType(Constants.Offline.SyncType.Signeringslista);
    OfflineDataManager.addUnsyncedObject(syncObject);

    View.OnClickListener onCloseTap = view -> goBack();
    ViewUtils.displayMessageWithUnsyncButton(getActivity(),
        getString(R.string.signing_not_saved_header), getString(R.string.signing_not_saved), onCloseTap, onCloseTap);
  }

  /**
   * The back icon goes through onBackPressed, which is blocked while a request runs. Refresh drops
   * the cached response and sets refreshClicked, then calls onResume directly so its else branch
   * refetches. mSoftInputMode is saved around that call because onResume would overwrite it with
   * the ADJUST_PAN mode already in effect.
   */
  @OnClick({ R.id.goback_icon, R.id.img_header_actionbtn})
  public void navigateBack(View view) {

    switch (view.getId()) {
      case R.id.goback_icon:
        Utils.hideVirtualKeyboard(getActivity());
        onBackPressed();
        break;
      case R.id.img_header_actionbtn:
        mDataSigneringListaResponse=null;
        refreshClicked = true;
        int softInputMode = mSoftInputMode;
        onResume();
        mSoftInputMode = softInputMode;
        break;
    }
  }

  /**
   * Error-path exit: hides the keyboard, shows the message and goes back only once the dialog is
   * dismissed.
   */
  public void navigateBack(Context context, String message) {
    Utils.hideVirtualKeyboard(getActivity());
    ViewUtils.displayMessage(context, message, (dialogInterface, i) -> {
      goBack();
    });
  }

  private final BroadcastReceiver mAdminSignReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      mIsAdminSignHappend = true;
    }
  };

  /**
   * Leaving while a request is running is refused with a toast. Otherwise the callbacks would
   * touch a screen the user has already left.
   */
  @Override
  public void onBackPressed() {
    if (mIsApiGoingOn) {
      showToast(getString(R.string.please_wait_while_we_are_processing_your_request));
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreateView. It is placed in onDestroy because the cached
    // view is reused across view recreations.
    Utils.getLocalBroadcastMananger().unregisterReceiver(mAdminSignReceiver);
  }

  /**
   * True from setData until the first onResume renders the supplied response. Later resumes
   * therefore do not rebuild the list from that same cached response.
   */
  private boolean blockInitialized = false;
}
