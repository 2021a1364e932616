/*
 * Shows a search result for one day picked on a horizontal calendar, listing units, their persons
 * and the persons' tasks from SigneringslistaUtils, and opens signing, narcotics admin or break
 * screens from them. onCreateView reads the date range and the notification flag from the
 * arguments and the results from BrukareInfo. It then builds the calendar and selects the active
 * date, which rebuilds the list through generateDynamicUI, generatePersonView and
 * generateDesignationViews. mRegisteredDate, mSelectedDatePosition and mSelectedPerson are shared
 * state that the click paths set and navigation reads. Persons flagged by isSkyddadPerson go
 * through methodCallback, which may ask for authentication before a new fragment is pushed.
 */
package com.taldavel.treserva.modules.signeringslista.search_results.person;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.model.CustomData;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.Result;
import com.taldavel.treserva.modules.signeringslista.api.response.searchperson.TemporarySuspension;
import com.taldavel.treserva.modules.signeringslista.signing.SignUnsignFrag;
import com.taldavel.treserva.modules.signeringslista.signing.narcotics.admin_screen.NarcosListFrag;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing.VbCountPlSignFrag;
import com.taldavel.treserva.modules.signeringslista.temporary_suspension.TemporaryBreakDialogFragment;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.modules.skyddad.SkyddadInterface;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.uiux.Fx;
import com.taldavel.treserva.uiux.HorizontalListView;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.uiux.calender.HorizontalCalenderArrayAdapter;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchResultPersonFragment extends BaseFragment implements SkyddadInterface {

  private static final String TAG = "SearchResultPersonFragment";
  @BindView(R.id.img_header_actionbtn)
  ImageView mActionButon;
  @BindView(R.id.txt_selected_date)
  TextView mTxtSelectedDate;
  @BindView(R.id.layout_dynamic_result_arbetsupgiffter)
  LinearLayout mLayoutDynamicResultArbetsupgiffter;
  @BindView(R.id.arbetsupgiffter_listview)
  ListView mArbetsupgiffterListview;
  @BindView(R.id.loader)
  LinearLayout mLoaderLayout;
  @BindView(R.id.calender_listview)
  HorizontalListView mDatePickerListView;
  @BindView(R.id.txt_no_data)
  TextView mNodataTxt;
  @BindView(R.id.txt_header)
  TextView mTxtHeader;
  @BindView(R.id.goback_icon)
  ImageView mgoBackIcon;
  /**
   * Index of today in the calendar range; stays 0 when today is outside it, so the first date is
   * selected.
   */
  int mActiveDatePosition = 0;
  HorizontalCalenderArrayAdapter mHorizontalCalenderArrayAdapter;
  /**
   * Result list taken from BrukareInfo when the view is created and reused on each date change and
   * refresh.
   */
  ArrayList<Result> mPersonResultArrayList;
  Long mFromTimeInMilliSeconds;
  Long mTomTimeInMilliSeconds;
  /**
   * When true, person numbers are shown unmasked and person navigation skips the authentication
   * dialog; the admin path still asks.
   */
  private boolean isNavigatedPersonFromNotificationScreen;
  LstPerson mSelectedPerson;
  /**
   * Selected day as a string; it starts as the tom date, keys every task lookup and is forwarded
   * when navigating.
   */
  private String mRegisteredDate;
  private View mFragView;
  /**
   * Calendar position of the last selected date, passed on as selected_date_position.
   */
  private int mSelectedDatePosition;

  public SearchResultPersonFragment() {
  }

  /**
   * Only the int is stored here; onCreateView also reads from_date_time, tom_date_time and
   * notifcation_navigated_person from the arguments, and Bundle getters return 0 or false when
   * those keys are absent.
   */
  public static SearchResultPersonFragment newInstance(int num) {
    SearchResultPersonFragment f = new SearchResultPersonFragment();
    Bundle args = new Bundle();
    args.putInt("com.ncapdevi.sample.argsInstance", num);
    f.setArguments(args);
    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    // Returns the view built earlier as it is, with its bindings and rows, instead of inflating
    // and binding again.
    if (mFragView != null)
      return mFragView;

    mFragView = inflater.inflate(R.layout.fragment_search_result_person, container, false);
    ButterKnife.bind(this, mFragView);
    mActionButon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.refresh));
    mTxtHeader.setText(getString(R.string.search));

    mPersonResultArrayList = BrukareInfo.getInstance().getPersonResult();
    mFromTimeInMilliSeconds = getArguments().getLong("from_date_time");
    mTomTimeInMilliSeconds = getArguments().getLong("tom_date_time");
    isNavigatedPersonFromNotificationScreen = getArguments().getBoolean("notifcation_navigated_person");
    // Placeholder date until the onItemClick call below replaces it with the active calendar date.
    mRegisteredDate = DateTimeUtils.getStringFromDate(new Date(mTomTimeInMilliSeconds));

    generateCalenderUI(mFromTimeInMilliSeconds, mTomTimeInMilliSeconds);

    mDatePickerListView.scrollTo(mActiveDatePosition);

    // Acts as a tap on the active date so the result list is built when the view is first created.
    onItemClick(mDatePickerListView, mActiveDatePosition);
    return mFragView;
  }

  /*Method to generate horizontal calender to show dates in one week*/
  private void generateCalenderUI(Long mFromTimeInMilliSeconds, Long mTomTimeInMilliSeconds) {
    // Example: for a seven-day range where today is the third entry, mActiveDatePosition becomes
    // 2; every date is added with the flag true.
    ArrayList<CustomData> customDateList = new ArrayList<>();

    ArrayList<Date> arDates = DateTimeUtils.getDateRange(mFromTimeInMilliSeconds, mTomTimeInMilliSeconds);

    for (int i = 0; i < arDates.size(); i++) {
      Date date = arDates.get(i);
      if (DateUtils.isToday(date.getTime())) {
        mActiveDatePosition = i; //get default index with current date whenever screen loaded
      }

      CustomData mCustomData = new CustomData(date, true);
      customDateList.add(mCustomData);
    }

    mHorizontalCalenderArrayAdapter = new HorizontalCalenderArrayAdapter(getContext(), customDateList);
    mDatePickerListView.setAdapter(mHorizontalCalenderArrayAdapter);
  }

  /*On selecting date  from horizontal calender*/
  @OnItemClick(R.id.calender_listview)
  public void onItemClick(HorizontalListView adapterView, int positon) {
    ViewUtils.makeViewVisible(mLoaderLayout);
    // The date of the tapped calendar item becomes the key for all following task lookups and the
    // shown heading.
    mRegisteredDate = DateTimeUtils.getStringFromDate(((CustomData) adapterView.getAdapter().getItem(positon)).getDate());
    mHorizontalCalenderArrayAdapter.updateUI(positon);
    mSelectedDatePosition = positon;

    // A zero-delay post runs generateDynamicUI on a later pass of the main looper, after this
    // click handling returns, not inside it.
    Handler handler = new Handler();
    handler.postDelayed(() -> {
      generateDynamicUI(mPersonResultArrayList);
    }, 0);
  }

  /*Inflating new view to design UI dynamically*/
  private void generateDynamicUI(ArrayList<Result> arrayListResult) {
    // With no loaded results the method returns early, leaving the previous rows and the no-data
    // text untouched.
    if (CheckUtils.isNull(arrayListResult)) return;

    mTxtSelectedDate.setText(mRegisteredDate);
    ViewUtils.setCalligraphyFont(getContext(), mTxtSelectedDate, ViewUtils.FontStyle.MEDIUM_FONT);
    // Removes the previous date's unit cards before rebuilding.
    mLayoutDynamicResultArbetsupgiffter.removeAllViewsInLayout();
    for (Result resultObj : arrayListResult) {

      View v = ViewUtils.getView(getContext(), R.layout.layout_signing_person_duties);

      TextView txtBenaming = v.findViewById(R.id.txt_main_header);
      ViewUtils.setCalligraphyFont(getContext(), txtBenaming, ViewUtils.FontStyle.BOLD_FONT);
      LinearLayout linearLayoutParent = v.findViewById(R.id.layout_person_time_duties);

      String enhetName = resultObj.getEnhetName();
      txtBenaming.setText(enhetName);
      // A unit card is added only when at least one of its persons has a task on the selected
      // date.
      boolean isViewAdded = generatePersonView(linearLayoutParent, enhetName);

      if (isViewAdded)
        mLayoutDynamicResultArbetsupgiffter.addView(v);

    }

    Fx.fadeInView(mLayoutDynamicResultArbetsupgiffter);

    // No cards after the loop means no unit had tasks that day, so the no-data text is shown.
    if (mLayoutDynamicResultArbetsupgiffter.getChildCount() == 0) {
      ViewUtils.makeViewVisible(mNodataTxt);
      ViewUtils.setCalligraphyFont(getContext(), mNodataTxt, ViewUtils.FontStyle.MEDIUM_FONT);
    } else {
      ViewUtils.makeViewGone(mNodataTxt);
    }
  }

  /*Method to check whether there are any arbetsupguffter or not and to add generated person view to parent layout*/
  private boolean generatePersonView(LinearLayout linearLayoutParent, String enhetName) {
    boolean isViewAdded = false;
    // Persons come from a map for the "utfor" list, this unit and the selected date; only its
    // values are used, in the map's iteration order.
    List<LstPerson> pesonObjectArrayList = new ArrayList<>(SigneringslistaUtils.getListOfPersons("utfor", enhetName, mRegisteredDate).values());

    for (LstPerson personObj : pesonObjectArrayList) {
      View v = ViewUtils.getView(getContext(), R.layout.layout_signing_person_benaming);
      TextView txtName = v.findViewById(R.id.txt_name);
      ViewUtils.setCalligraphyFont(getContext(), txtName, ViewUtils.FontStyle.MEDIUM_FONT);

      /*Person number is not masked when navigated from the notification screen*/
      boolean skyddadPerson = isNavigatedPersonFromNotificationScreen ? false : personObj.isSkyddadPerson();

      if (isNavigatedPersonFromNotificationScreen) {
        SkyddadUtils.maskIfSkyddadPersonName(personObj.isSkyddadPerson(), personObj.getPersonname(), txtName);
      }else {
        txtName.setText(SkyddadUtils.maskName(personObj.isSkyddadPerson(), personObj.getPersonname()));
      }
      // Text color follows the person's flag even when masking is turned off.
      txtName.setTextColor(personObj.isSkyddadPerson() ? ViewUtils.getColor(getContext(), R.color.colorPrimary) : ViewUtils.getColor(getContext(), R.color.black));

      TextView txtNumber = v.findViewById(R.id.txt_number);
      ViewUtils.setCalligraphyFont(getContext(), txtNumber, ViewUtils.FontStyle.MEDIUM_FONT);
      txtNumber.setText(SkyddadUtils.maskIfSkyddadPersonID(skyddadPerson, personObj.getPersonnumber()));
      txtNumber.setTextColor(personObj.isSkyddadPerson() ? ViewUtils.getColor(getContext(), R.color.colorPrimary) : ViewUtils.getColor(getContext(), R.color.black));

      LinearLayout linearLayout = v.findViewById(R.id.linear_layout_parent);
      LinearLayout mLayoutViewTrots = generateDesignationViews(personObj);

      linearLayout.addView(mLayoutViewTrots);

      // A person row is kept only if at least one task row was built for it; otherwise the row is
      // dropped.
      if (mLayoutViewTrots.getChildCount() > 0) {
        linearLayoutParent.addView(v);
        isViewAdded = true;
      }

    }

    return isViewAdded;
  }

  /*Method to check for skyddad person and navigate to next screen based on situation*/
  private void navigateToNextScreen(LstPerson personObj) {
    // Kept so methodCallback can navigate with this task after authentication is confirmed.
    mSelectedPerson = personObj;
    if (personObj.isSkyddadPerson()) {
      methodCallback(SEARCH_PERSON_RESULT_CLICKED);
    }
    else {
      performNavigation(mFromTimeInMilliSeconds, mTomTimeInMilliSeconds, mSelectedDatePosition, mRegisteredDate, true, personObj);
    }
  }

  private void performNavigation(Long mFromTimeInMilliSeconds, Long mTomTimeInMilliSeconds, int mSelectedDatePosition, String mRegisteredDate, boolean bSignering_person_search, LstPerson personTemp) {
    Bundle bnd = new Bundle();
    bnd.putLong("from_date_time", mFromTimeInMilliSeconds);
    bnd.putLong("tom_date_time", mTomTimeInMilliSeconds);
    bnd.putInt("selected_date_position", mSelectedDatePosition);
    bnd.putString("registered_date", mRegisteredDate);
    bnd.putBoolean("signering_person_search", bSignering_person_search);
    bnd.putSerializable("person_object", personTemp);

    BaseFragment frag;
    // A feature flag picks which signing screen opens; both get the same bundle.
    if (Features.isFeatureEnabled(Features.Names.VIDBEHOV_NEW_UI))
      frag = VbCountPlSignFrag.newInstance(0);
    else
      frag = SignUnsignFrag.newInstance(0);
    frag.setArguments(bnd);
    mFragmentNavigation.pushFragment(frag);
  }

  /*Method to inflate childviews dynamically t design UI*/
  private LinearLayout generateDesignationViews(LstPerson personObj) {
    LinearLayout mLayoutView = new LinearLayout(getContext());
    mLayoutView.setOrientation(LinearLayout.VERTICAL);

    List<LstPerson> pesonArrayList = SigneringslistaUtils.getListOfTasks("utfor", personObj, mRegisteredDate);

    // Rows with a repeated signing ID are dropped before building, so each task appears once.
    pesonArrayList = filterRepeatedTaskObject(pesonArrayList);

    for (LstPerson tempObj : pesonArrayList) {

      View v = ViewUtils.getView(getContext(), R.layout.layout_signing_benaming_text);
      TextView mTxtItem = v.findViewById(R.id.txt_benaming);
      ImageView mImageView = v.findViewById(R.id.imageView);

      ImageView mImageAdmin = v.findViewById(R.id.img_admin_narcotics);
      /* show/hide admin icon based on feature flag*/
      if (Features.isFeatureEnabled(Features.Names.ADMIN_NEW_BUTTON)) {
        // A NullPointerException from the narcotics check is only logged, and the admin icon keeps
        // the visibility it was inflated with.
        try {
          if (tempObj.getIsNarcotics())
            ViewUtils.makeViewVisible(mImageAdmin);
          else ViewUtils.makeViewGone(mImageAdmin);
        } catch (NullPointerException ne) {
          Log.d(TAG, "generateDesignationViews: ", ne);
        }
        // For a flagged person the admin screen opens only after the authentication dialog in
        // methodCallback; for others it opens directly.
        mImageAdmin.setOnClickListener(v1 -> {
          mSelectedPerson = tempObj; /*get person object for which administration screen triggered*/
          if (tempObj.isSkyddadPerson()) {
            methodCallback(ADMIN_NARCOS_CLICKED);
          } else {
            navigateNewAdminScreen(tempObj);
          }
        });
      }
      else {
        ViewUtils.makeViewGone(mImageAdmin);
      }

      ImageView mImgTemporaryBreak = v.findViewById(R.id.temporary_break);

      mTxtItem.setText(tempObj.getBenamning());

      if (tempObj.getIsTempSuspension()) {
        // Only the first suspension entry is checked; a null entry is replaced by an empty one so
        // the defaults below apply.
        TemporarySuspension temporarySuspensionObj = tempObj.getTemporarySuspension().get(0);
        if (CheckUtils.isNull(temporarySuspensionObj)) temporarySuspensionObj = new TemporarySuspension();

        String fromDateStr = CheckUtils.isNull(temporarySuspensionObj.getFromDate()) ? "" : temporarySuspensionObj.getFromDate();
        // A missing from time defaults to "00:00", while missing dates and the tom time become
        // empty; with every field missing, fromDateFinal is " 00:00" and tomDateFinal is " ".
        String fromDateTimeStr = CheckUtils.isNull(temporarySuspensionObj.getFromTime()) ? "00:00" : temporarySuspensionObj.getFromTime();
        String tomDateStr = CheckUtils.isNull(temporarySuspensionObj.getToDate()) ? "" : temporarySuspensionObj.getToDate();
        String tomDateTimeStr = CheckUtils.isNull(temporarySuspensionObj.getToTime()) ? "" : temporarySuspensionObj.getToTime();

        String fromDateFinal = fromDateStr + " " + fromDateTimeStr;
        String tomDateFinal = tomDateStr + " " + tomDateTimeStr;

        // The break icon replaces the normal icon only when the selected date falls inside the
        // suspension range by isDateRangeBetweenWithTime.
        boolean bIsTempSuspension = SigneringslistaUtils.isDateRangeBetweenWithTime(
                DateTimeUtils.validateDateFormat(fromDateFinal, ""),
                DateTimeUtils.validateDateFormat(tomDateFinal, ""),
                mRegisteredDate);

        // check to set breaks icon
        if (!bIsTempSuspension) { // hide break icon
          ViewUtils.makeViewGone(mImgTemporaryBreak);
          ViewUtils.makeViewVisible(mImageView);
        } else { //Show break icon
          ViewUtils.makeViewVisible(mImgTemporaryBreak);
          ViewUtils.makeViewGone(mImageView);
        }

      } else {
        ViewUtils.makeViewGone(mImgTemporaryBreak);
        ViewUtils.makeViewVisible(mImageView);
      }

      // The tap action follows the icon on screen: a shown break icon opens the break dialog,
      // otherwise the task is navigated to.
      v.setOnClickListener(view -> {
        if (mImgTemporaryBreak.isShown()) {
          displayPersonInfoDialog(tempObj);
        } else {
          navigateToNextScreen(tempObj);
        }
      });

      mLayoutView.addView(v);
    }

    return mLayoutView;
  }

  /*Navigate to new admin screen*/
  private void navigateNewAdminScreen(LstPerson mObj) {

    Bundle mBundle = new Bundle();
    mBundle.putLong("from_date_time", mFromTimeInMilliSeconds);
    // The date is read from the heading text, which generateDynamicUI set from mRegisteredDate.
    mBundle.putString("selected_date_time", mTxtSelectedDate.getText().toString());
    mBundle.putLong("tom_date_time", mTomTimeInMilliSeconds);
    mBundle.putSerializable("person_object", mObj);

    BaseFragment frag = NarcosListFrag.newInstance(0);
    frag.setArguments(mBundle);
    mFragmentNavigation.pushFragment(frag);
  }

  /*Method to filter out list items with a repeated signingId, keeping the first occurrence*/
  private List<LstPerson> filterRepeatedTaskObject(List<LstPerson> pesonArrayList) {

    // Example: signing IDs "a", "A", "b" keep the first and third items, since the comparison
    // ignores case and the first occurrence wins.
    List<String> filterId = new ArrayList<>();
    List<LstPerson> tempFilterArrayList = new ArrayList<>();

    for (LstPerson item : pesonArrayList) {

      boolean isAlreadyPresent = false;

      for (String id : filterId) {

        if (item.getSigningID().equalsIgnoreCase(id))
          isAlreadyPresent = true;

      }

      if (!isAlreadyPresent) {

        tempFilterArrayList.add(item);
        filterId.add(item.getSigningID());
      }
    }

    return tempFilterArrayList;
  }

  @OnClick(R.id.img_header_actionbtn)
  public void onClick(View mView) {
    // Refresh rebuilds from the same result list and current date; nothing new is loaded here.
    Fx.rotateView(getContext(), mView);
    generateDynamicUI(mPersonResultArrayList);
  }

  @OnClick(R.id.goback_icon)
  public void goBack(View v) {
    getActivity().onBackPressed();
  }

  /* method to display temporary break for person */
  private void displayPersonInfoDialog(LstPerson item) {
    // Returns when the fragment is detached, as the dialog needs the activity's fragment manager.
    if (getActivity() == null) {
      Log.d(TAG, "Context not available to proceed");
      return;
    }
    FragmentManager fm = getActivity().getSupportFragmentManager();
    TemporaryBreakDialogFragment temporaryBreakDialog = new TemporaryBreakDialogFragment();
    temporaryBreakDialog.setInfo(item);
    temporaryBreakDialog.show(fm, "");
    // Once set, the dialog cannot be dismissed with back or by touching outside it.
    temporaryBreakDialog.setCancelable(false);
  }

  /*Method to handle SkyddadInterface callback method*/
  @Override
  public void methodCallback(String event) {
    // From the notification screen the person opens directly; otherwise the positive dialog button
    // navigates and the negative one only dismisses.
    if (event.equalsIgnoreCase(SEARCH_PERSON_RESULT_CLICKED)) {
      if (isNavigatedPersonFromNotificationScreen) {
        performNavigation(mFromTimeInMilliSeconds, mTomTimeInMilliSeconds, mSelectedDatePosition, mRegisteredDate, true, mSelectedPerson);
      }else {
        ViewUtils.displaySecretPersonAuthenticationDialouge(getContext(),
                (dialog, which) -> {
                  performNavigation(mFromTimeInMilliSeconds, mTomTimeInMilliSeconds, mSelectedDatePosition, mRegisteredDate, true, mSelectedPerson);
                }, (dialogInterface, i) -> dialogInterface.dismiss()
        );
      }

    }
    else if (event.equalsIgnoreCase(ADMIN_NARCOS_CLICKED)) {
      // The admin path always asks for authentication, whatever the notification flag.
      ViewUtils.displaySecretPersonAuthenticationDialouge(getContext(),
              (dialog, which) -> navigateNewAdminScreen(mSelectedPerson),
              (dialogInterface, i) -> dialogInterface.dismiss());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Logs the screen name on each resume.
    LogInApp.info("screenName", ""+TAG);
  }

  private static final String ADMIN_NARCOS_CLICKED="admin_click_event";
  private static final String SEARCH_PERSON_RESULT_CLICKED="person_search_click_event";

}
