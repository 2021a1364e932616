/*
 * Shows one person's signing list over a date range, split into a planned tab and an as-needed
 * tab, and lets the user sign or unsign items. onCreateView reads the person and date range from
 * the arguments, builds the calendar strip, and creates both adapters with empty data. onResume
 * then fetches the list from one of two endpoints, picked by the person-search flag, and fetches
 * the deviation collection once. Each response refreshes the adapters for the selected date and
 * rebuilds the tabs. Sign callbacks from the adapters post a save; success triggers a refetch,
 * failure may queue an offline record. mIsApiGoingOn and the loader map are shared by all these
 * requests.
 */
package com.taldavel.treserva.modules.signeringslista.signing;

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
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.VidBehovAdapter;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.VidBehovSignListener;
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

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the listener for both adapters. Their sign swipes arrive in onPlaneradeSignCallback
 * and onVidBehovSignCallback, and their PDF links arrive in viewpdfClicked.
 */
public class SignUnsignFrag extends BaseFragment
		implements PlaneradeSignListener, VidBehovSignListener, ViewPdfListener {

	private static final String TAG = "SignUnsignFrag";

	/**
	 * Value stored in mIsPlaneradeTabSelected when the planned tab is showing; VIDBEHOV_TAG
	 * (false) marks the as-needed tab.
	 */
	public static final boolean PLANERAD_TAG = true;
	/**
	 * Key for the unit id, shared by the person-search fetch and both save requests.
	 */
	private static final String ORG_ENHET_ID = "OrgEnhetId";

	public static final boolean VIDBEHOV_TAG = false;
	public static final boolean SIGNING = true;
	public static final boolean UNSIGNING = false;

	/**
	 * Loader overlay. showLoader reveals it, and it is hidden only once dialogHashMap has no
	 * pending method names left.
	 */
	@BindView(R.id.loader)
	LinearLayout mLoaderLayout;

	/**
	 * Horizontal calendar strip. ButterKnife routes its item clicks to onItemClick, which turns
	 * the clicked entry into mRegisteredDate.
	 */
	@BindView(R.id.calender_listview)
	HorizontalListView mDatePickerListView;

	/** Adapters **/
	private PlaneradeAdapter mPlaneradeAdapter;

	/**
	 * Adapter for as-needed items. It is refreshed with the subset of mVidBehovObject that belongs
	 * to the selected date.
	 */
	private VidBehovAdapter mVidBehovAdapter;
	/** Adapters **/

	@BindView(R.id.secondary_actionbtn)
	ImageView mSecondaryActionBtn;

	/**
	 * Third header button. BlodsmittaUtil may fill it; it is hidden when no information flag is
	 * enabled.
	 */
	@BindView(R.id.ternary_actionbtn)
	ImageView mTernaryHeaderActionbtn;

	/**
	 * Opens deviation registration. It is visible only when AvvikelseUtils reports the feature as
	 * enabled.
	 */
	@BindView(R.id.btn_avvikelse)
	RelativeLayout mBtnAvvikelse;

	/**
	 * Shows the refresh icon. A click clears the cached response and reruns onResume so the list
	 * is fetched again.
	 */
	@BindView(R.id.img_header_actionbtn)
	ImageView mPrimaryActionButton;

	/**
	 * Person name, masked for protected persons. A click opens the person info dialog.
	 */
	@BindView(R.id.txt_header)
	TextView mHeaderText;

	/**
	 * Selected date text, written together with the person number by
	 * ViewUtils.displayPersonNumberName.
	 */
	@BindView(R.id.txt_selected_date)
	TextView mSelectedDateText;

	/**
	 * Person number text, filled in the same call as the selected date.
	 */
	@BindView(R.id.person_number_)
	TextView mSelectedPersonText;

	/** List **/
	@BindView(R.id.planerade_list)
	ListView mPlaneradeList;

	/**
	 * As-needed list. It stays hidden until its tab is selected or toggleVidBehovTab makes it the
	 * only visible list.
	 */
	@BindView(R.id.vidBehov_list)
	ListView mVidBehovList;

	/**
	 * No-data text. It is shown when no tab has data, and on the planned tab when the filtered
	 * list is empty.
	 */
	@BindView(R.id.txt_no_data)
	TextView mTxtNoDataFound;

	/**
	 * Thin line under the tabs. It is visible whenever at least one tab exists.
	 */
	@BindView(R.id.tabViewSeperator)
	View mTabViewSeperator;

	/** List **/

	/** Objects **/
	private LstPerson mLstPerson;

	/**
	 * Login data read from preferences under "userdata". It decides which header information
	 * buttons appear; when it is null, those buttons keep their layout state.
	 */
	private LoginResponse mLoginResponse;
	/**
	 * Latest list response. Null makes onResume fetch again. The unsigned-item receiver replaces
	 * its list with a single item.
	 */
	private GetDataSigneringListaResponse mDataSigneringListaResponse;
	/**
	 * Deviation collection, fetched once after the first list response. Until it arrives, date
	 * clicks do not refresh the adapters.
	 */
	private GetAvvikelseCollResponse mAvvikelseCollResponse;
	/**
	 * Full list exactly as the last fetch returned it. It is the source for the view-all-unsigned
	 * link and for the receiver's lookup by action id.
	 */
	private List<SigneringsListItem> mAllUnsignedSigneringsListItem;
	/**
	 * As-needed items for the current range. toggleVidBehovTab rebuilds this list from the
	 * response each time it runs.
	 */
	private List<SigneringsListItem> mVidBehovObject;
	/** Objects **/

	/** Tab **/
	@BindView(R.id.tabs)
	TabLayout mTabs;

	/**
	 * These two flags record which tabs exist. Tabs are added and removed one at a time, so the
	 * index used for a removal depends on them.
	 */
	private boolean mIsVidBehovTabAdded;
	private boolean mIsPlaneradeTabAdded;

	@BindView(R.id.txtViewAllUnsigned)
	TextView mTxtViewAllUnsigned;
	/** Tab **/

	@BindView(R.id.goback_icon)
	ImageView mbtnGoBack;
	/**
	 * Inflated view kept across view recreation. onCreateView returns it unchanged, so bindings,
	 * adapters and receiver registration happen only once.
	 */
	private View mFragView;

	/** Selected Date **/
	private int mSelectedDatePosition;
	/**
	 * Selected day as text from DateTimeUtils.getStringFromDate. Filters, adapter refreshes and
	 * the PDF intent all use it as the date key.
	 */
	private String mRegisteredDate;

	/** Selected Date **/

	private boolean mIsCameForPersonSearch;
	/**
	 * Calendar adapter. generateCalenderUI replaces it, so any earlier highlight is lost until
	 * updateUI runs.
	 */
	private HorizontalCalenderArrayAdapter mHorizontalCalenderArrayAdapter;

	/**
	 * Range bounds in milliseconds. Fetches send them formatted as searchFromDate and
	 * searchToDate, and toggleVidBehovTab passes them to getVidBehovList.
	 */
	private Long mFromTimeInMilliSeconds;
	private Long mTomTimeInMilliSeconds;
	/**
	 * Set by the item-signed broadcast. The next onResume refetches and carries the old notes over
	 * into the new response.
	 */
	private boolean mIsAdminSignHappend;
	/**
	 * Starts on the planned tab. Only toggleViews changes this flag.
	 */
	private boolean mIsPlaneradeTabSelected = PLANERAD_TAG;
	/**
	 * True while a fetch or an as-needed save is pending. onResume returns early while it is set,
	 * so no second fetch starts.
	 */
	private boolean mIsApiGoingOn;
	/**
	 * Person number from the person argument, or an empty string when there is no person.
	 */
	String mPersonNumber;


	/**
	 * Any item-signed broadcast only raises the flag; the intent is not read. The refetch happens
	 * on the next onResume.
	 */
	private final BroadcastReceiver mAdminSignReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mIsAdminSignHappend = true;
		}
	};

	/**
	 * Handles an item picked on the view-all-unsigned screen. It finds that item by action id in
	 * the full list, narrows the calendar to its registered time, and makes it the only list
	 * entry. It then refreshes both adapters and selects the single calendar day.
	 */
	private final BroadcastReceiver mViewAllUnsignedDataReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String actionId = intent.getExtras().getString("extradata");
			SigneringsListItem signeringsListItem = SigneringslistaUtils
					.getSigneringsListItemByActionId(mAllUnsignedSigneringsListItem, actionId);
			// When no item matches the action id, nothing on screen changes.
			if (!CheckUtils.isNull(signeringsListItem)) {
				long registeredTimeInMilliSeconds = DateTimeUtils
						.getDateFromString(signeringsListItem.getRegisteredDate()).getTime();

				mRegisteredDate = signeringsListItem.getRegisteredDate();
				ViewUtils.displayPersonNumberName(getContext(), mSelectedDateText, mSelectedPersonText, mPersonNumber, mRegisteredDate);
				// From and to are set to the same instant, so the calendar, later filters and
				// later fetches all use just this item's time.
				mFromTimeInMilliSeconds = registeredTimeInMilliSeconds;
				mTomTimeInMilliSeconds = registeredTimeInMilliSeconds;
				generateCalenderUI(mFromTimeInMilliSeconds, mTomTimeInMilliSeconds);
				// updateUI(0) runs only when the rebuilt calendar has at least one entry.
				if (mHorizontalCalenderArrayAdapter.getCount() > 0) {
					mHorizontalCalenderArrayAdapter.updateUI(0);
				}
				ArrayList<SigneringsListItem> tempObject = new ArrayList<>();
				tempObject.add(signeringsListItem);
				// Only the response list is replaced. mAllUnsignedSigneringsListItem is not
				// reassigned here, so the view-all link keeps drawing from the earlier full list.
				mDataSigneringListaResponse.setSigneringlista(tempObject);
				// Tabs are rebuilt first, which also recomputes mVidBehovObject for the new
				// single-date range before the as-needed adapter reads it.
				toggleVidBehovTab();
				mPlaneradeAdapter.refresh(mRegisteredDate, mDataSigneringListaResponse.getSigneringlista(),
						CheckUtils.isNull(mAvvikelseCollResponse.getAvvikelseList()) ? null : mAvvikelseCollResponse.getAvvikelseList());

				mVidBehovAdapter.refresh(SigneringslistaUtils.getVidBehovListForShowing(mVidBehovObject, mRegisteredDate), mRegisteredDate, mAvvikelseCollResponse.getAvvikelseList());

				mTxtViewAllUnsigned.setVisibility(
						((mIsPlaneradeTabSelected) && (!CheckUtils.isNull(SigneringslistaUtils
								.getAllUnsignedData(mAllUnsignedSigneringsListItem))))
										? View.VISIBLE
										: View.GONE);
				// Runs the normal date-click path for entry 0. That sets mRegisteredDate from the
				// calendar and posts the same refresh a user click would.
				onItemClick(mDatePickerListView, 0);
				mSelectedDatePosition = 0;
			}

		}
	};

	/**
	 * Stores only the instance number. The keys onCreateView reads (date range, position,
	 * registered date, person and search flag) are not set here, so callers must supply a bundle
	 * that carries them.
	 */
	public static SignUnsignFrag newInstance(int instance) {

		Bundle args = new Bundle();
		//Variable to initialise the object
		args.putInt("com.ncapdevi.sample.argsInstance", instance);
		SignUnsignFrag fragment = new SignUnsignFrag();
		//Inserting provided information into the fragment
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returning the cached view skips inflation, binding and receiver registration. This keeps
		// each receiver registered once until onDestroy.
		if (mFragView != null) {
			return mFragView;
		}
		mFragView = inflater.inflate(R.layout.fragment_sign_unsign_planerade, container, false);

		ButterKnife.bind(this, mFragView);

		// May be null; in that case displayHeaderActionButtons returns before touching the
		// information buttons.
		mLoginResponse = AppPreferences.fetchData("userdata");

		mPrimaryActionButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.refresh));

		/* Params */
		if (getArguments() != null) {
			// Bundle.getLong returns 0 for a missing key, so an absent range becomes the epoch
			// instant.
			mFromTimeInMilliSeconds = getArguments().getLong("from_date_time");
			mTomTimeInMilliSeconds = getArguments().getLong("tom_date_time");
			// Index into the calendar built from the range. onItemClick reads the adapter item at
			// this index.
			mSelectedDatePosition = getArguments().getInt("selected_date_position", 0);

			mRegisteredDate = getArguments().getString("registered_date", "");
			// The BrukareInfo call below calls a method on this object without a null check, so
			// the bundle must carry person_object.
			mLstPerson = (LstPerson) getArguments().getSerializable("person_object");
			// Chooses the fetch endpoint in updateSignStatusViewApi and is sent as the
			// personSearch parameter.
			mIsCameForPersonSearch = getArguments().getBoolean("signering_person_search", false);
		}
		/* Params */

		/* Broadcast receiver */
		Utils.getLocalBroadcastMananger().registerReceiver(mViewAllUnsignedDataReceiver,
				new IntentFilter("com.taldavel.treserva.broadcast.unsignedselected"));

		// Item-signed events only set mIsAdminSignHappend; they are handled on the next resume.
		Utils.getLocalBroadcastMananger().registerReceiver(mAdminSignReceiver,
				new IntentFilter("com.taldavel.treserva.broadcast.itemsigned"));
		/* Broadcast receiver */

		String personName = CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getPersonname();
		mPersonNumber = (!CheckUtils.isNull(mLstPerson)) ? mLstPerson.getPersonnumber() : "";

		boolean isPersonSkyddad = (!CheckUtils.isNull(mLstPerson)) && mLstPerson.isSkyddadPerson();
		// Shows the name masked when the person is flagged as protected, otherwise in plain form.
		SkyddadUtils.maskIfSkyddadPersonName(isPersonSkyddad, personName, mHeaderText);

		// The listener reads mLstPerson when clicked, so it shows the person object held at that
		// moment.
		mHeaderText.setOnClickListener(view -> {
			String personEnheten = mLstPerson.getUtforareEnhetName();
			boolean skyddadPersonYN = mLstPerson.isSkyddadPerson();
			ViewUtils.displayPersonInfoDialoge(getContext(), skyddadPersonYN, personName, mPersonNumber, personEnheten);
		});
		// Records the protected flag in the shared BrukareInfo instance.
		BrukareInfo.getInstance().setmIsSigneringslistaSkyddadPerson(mLstPerson.isSkyddadPerson());
		// Must run before onItemClick, which reads the calendar adapter item and calls updateUI on
		// this adapter.
		generateCalenderUI(mFromTimeInMilliSeconds, mTomTimeInMilliSeconds);

		// Sets mRegisteredDate before the adapters are built. No response exists yet, so the
		// posted refresh returns without doing anything.
		onItemClick(mDatePickerListView, mSelectedDatePosition);

		initializeTab();

		// Built with the filtered list, which is empty while no response exists, and with no
		// deviations. Later refresh calls fill both in.
		mPlaneradeAdapter = new PlaneradeAdapter(mRegisteredDate, getContext(), mFragmentNavigation,
				filterSignListByDate(mRegisteredDate),
				CheckUtils.isNull(mAvvikelseCollResponse) ? null : mAvvikelseCollResponse.getAvvikelseList(),mLstPerson);
		mPlaneradeList.setAdapter(mPlaneradeAdapter);
		mPlaneradeAdapter.addListener(this);
		mPlaneradeAdapter.addPdfListener(this);

		// The as-needed adapter gets an empty list instead of null while deviations are missing.
		mVidBehovAdapter = new VidBehovAdapter(getContext(), mFragmentNavigation, mVidBehovObject, mRegisteredDate,
				CheckUtils.isNull(mAvvikelseCollResponse) ? new ArrayList<>() : mAvvikelseCollResponse.getAvvikelseList(), mLstPerson);
		mVidBehovList.setAdapter(mVidBehovAdapter);
		mVidBehovAdapter.addListener(this);
		mVidBehovAdapter.addPdfListener(this);

		// Starts with the as-needed list and the no-data text hidden until a response decides what
		// to show.
		mVidBehovList.setVisibility(View.GONE);
		ViewUtils.makeViewGone(mTxtNoDataFound);
		boolean loginFeatureEnable = AvvikelseUtils.isAvikelseEnabled();
		mBtnAvvikelse.setVisibility(loginFeatureEnable ? View.VISIBLE : View.GONE);
		displayHeaderActionButtons();

		return mFragView;
	}

	/**
	 * Picks what the second and third header buttons show. Attention information takes precedence
	 * over the blood and hypersensitivity buttons; with neither enabled, both buttons are hidden.
	 * It stops early when detached or without login data.
	 */
	private void displayHeaderActionButtons() {
		if (CheckUtils.isNull(getActivity())) {
			return;
		}

		if (CheckUtils.isNull(mLoginResponse)) {
			return;
		}
		// Padding is 25 pixels on every side of both buttons.
		setActionButtonPaddings(mSecondaryActionBtn, 25);
		setActionButtonPaddings(mTernaryHeaderActionbtn, 25);

		boolean uppmarksamhetVisibility = mLoginResponse.getCanShowUppmarksamhetInformation();
		boolean blodsmittaVisibility = mLoginResponse.isCanShowBlodsmittaInformation();
		boolean overkanslighetBlodsmittaVisibility = mLoginResponse.isCanShowOverkanslighetInformation();

		if (uppmarksamhetVisibility) {
			String enhetId = mLstPerson.getEnhetID();
			String personId = mLstPerson.getPersonID();
			new UppmarksamhetUtils().uppmarksamhetInformationViewCheck(mFragmentNavigation, this, personId,
					enhetId, mLoginResponse, mSecondaryActionBtn);
		} else if ((blodsmittaVisibility) || (overkanslighetBlodsmittaVisibility)) {
			// Runs when either the blood or the hypersensitivity flag is on.
			diplayBloodSmittaOverkanslighet();
		} else {
			ViewUtils.makeViewGone(mSecondaryActionBtn);
			ViewUtils.makeViewGone(mTernaryHeaderActionbtn);
		}
	}

	private void diplayBloodSmittaOverkanslighet() {
		String personId = mLstPerson.getPersonID();
		// BlodsmittaUtil receives both buttons and decides what each one shows for this person id.
		new BlodsmittaUtil().diplayBloodSmittaOverkanslighet(mFragmentNavigation, this, personId, mSecondaryActionBtn, mTernaryHeaderActionbtn);
	}

	private void setActionButtonPaddings(ImageView actionbtn, int padding) {
		// Same value on all four sides, in pixels.
		actionbtn.setPadding(padding, padding, padding, padding);
	}

	private void initializeTab() {
		// Builds the tabs from current data before attaching the listener, so the first tab added
		// here does not trigger toggleViews.
		toggleVidBehovTab();
		mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Tab text is matched against string resources in toggleViews. Null text becomes
				// "", which matches neither branch, so visibility stays as it is.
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
	 * Switches the visible list by the tab's label, then recomputes the no-data text and the
	 * view-all link for that tab.
	 */
	private void toggleViews(String tabName) {

		if (tabName.equalsIgnoreCase(getString(R.string.planerade))) {
			mIsPlaneradeTabSelected = PLANERAD_TAG;
			Fx.addMaterialDesignAnime(mPlaneradeList);
			ViewUtils.makeViewGone(mVidBehovList);
			ViewUtils.makeViewVisible(mPlaneradeList);

			List<SigneringsListItem> list = filterSignListByDate(mRegisteredDate);
			// No-data text appears only on the planned tab when the filtered list for the selected
			// date is empty.
			mTxtNoDataFound.setVisibility(mIsPlaneradeTabSelected && CheckUtils.isNull(list) ? View.VISIBLE : View.GONE);

			mTxtViewAllUnsigned.setVisibility(
					(mIsPlaneradeTabSelected && (!CheckUtils.isNull(SigneringslistaUtils
									.getAllUnsignedData(mAllUnsignedSigneringsListItem))))
											? View.VISIBLE
											: View.GONE);

		} else if (tabName.equalsIgnoreCase(getString(R.string.vid_behov))) {
			// The flag is now false, so both visibility expressions below evaluate to GONE, hiding
			// the no-data text and the view-all link on this tab.
			mIsPlaneradeTabSelected = VIDBEHOV_TAG;
			Fx.addMaterialDesignAnime(mVidBehovList);
			mPlaneradeList.setVisibility(View.GONE);

			mVidBehovList.setVisibility(View.VISIBLE);

			List<SigneringsListItem> list = filterSignListByDate(mRegisteredDate);
			mTxtNoDataFound.setVisibility(mIsPlaneradeTabSelected && CheckUtils.isNull(list) ? View.VISIBLE : View.GONE);

			mTxtViewAllUnsigned.setVisibility(
					(mIsPlaneradeTabSelected && ((!CheckUtils.isNull(mAllUnsignedSigneringsListItem))
							|| (!CheckUtils.isNull(SigneringslistaUtils
									.getAllUnsignedData(mAllUnsignedSigneringsListItem)))))
											? View.VISIBLE
											: View.GONE);

		}
		Utils.hideVirtualKeyboard(getActivity());
	}

	/**
	 * Creates one CustomData per date from DateTimeUtils.getDateRange, each marked true, and
	 * installs a new adapter. Callers must call updateUI afterwards to highlight a day.
	 */
	private void generateCalenderUI(Long fromMilliSeconds, Long toMillaSeconds) {
		ArrayList<CustomData> dateSet = new ArrayList<>();

		List<Date> dates = DateTimeUtils.getDateRange(fromMilliSeconds, toMillaSeconds);
		for (Date date : dates) {
			dateSet.add(new CustomData(date, true));
		}
		mHorizontalCalenderArrayAdapter = new HorizontalCalenderArrayAdapter(getContext(), dateSet);
		mDatePickerListView.setAdapter(mHorizontalCalenderArrayAdapter);
	}

	/**
	 * Shared click handler for back, refresh and the deviation button, dispatched by view id.
	 */
	@OnClick({ R.id.btn_avvikelse, R.id.goback_icon, R.id.img_header_actionbtn })
	public void navigateBack(View v) {
		switch (v.getId()) {
		case R.id.goback_icon:
			Utils.hideVirtualKeyboard(getActivity());
			super.onBackPressed();
			break;
		case R.id.img_header_actionbtn:
			// Clearing the response makes onResume fetch again. refreshClicked tells
			// refreshPerformed not to show the as-needed save message for this fetch.
			mDataSigneringListaResponse = null;
			refreshClicked = true;
			// onResume overwrites mSoftInputMode with the current mode, which is already
			// adjust-pan. Restoring the saved value keeps the mode that onPause puts back.
			int softInputMode = mSoftInputMode;
			onResume();
			mSoftInputMode = softInputMode;
			break;
		case R.id.btn_avvikelse:
			navigateToAvikelse();
			break;
		default:
			break;
		}

	}

    /**
     * Pushes the deviation registration fragment with person id, unit id, name, number and the
     * signing-list entry point. Any NullPointerException raised while building it becomes a
     * loading toast instead.
     */
    private void navigateToAvikelse() {
        try {
			Bundle args = new Bundle();
			args.putString("person_id", mLstPerson.getPersonID());
			args.putString("enhet_id", mLstPerson.getEnhetID());
			args.putString("person_name", (CheckUtils.isNull(mLstPerson)) ? "" : mLstPerson.getPersonname());
			args.putString("person_number", (!CheckUtils.isNull(mLstPerson) ? mLstPerson.getPersonnumber() : ""));
			args.putString("entry_point", "signeringslista");

			AvvikelseRegistrationFragment fragment = AvvikelseRegistrationFragment.newInstance(0);
			fragment.setArguments(args);
			mFragmentNavigation.pushFragment(fragment);
		} catch (NullPointerException e) {
			showToast("Loading Data...");
		}
    }

	@Override
	public void onDestroy() {
		super.onDestroy();

		/* Unregister Brodcast */
		Utils.getLocalBroadcastMananger().unregisterReceiver(mViewAllUnsignedDataReceiver);
		// Pairs with the single registration in onCreateView. Both receivers stop when the
		// fragment is destroyed, not when its view is.
		Utils.getLocalBroadcastMananger().unregisterReceiver(mAdminSignReceiver);
		/* Unregister Brodcast */
	}

	/**
	 * Window soft-input mode saved before onResume switches to adjust-pan; onPause restores it.
	 */
	private int mSoftInputMode;

	/**
	 * Forces adjust-pan while visible. It fetches the list when no response exists or after an
	 * item-signed broadcast; otherwise it only rebuilds the tabs from cached data.
	 */
	@Override
	public void onResume() {

		LogInApp.info("screenName", TAG);

		super.onResume();

		// Read before the change so onPause can restore the window's own mode.
		mSoftInputMode = requireActivity().getWindow().getAttributes().softInputMode;
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// A pending request will refresh the screen itself, so no second fetch starts.
		if (mIsApiGoingOn) {
			return;
		}

		if (CheckUtils.isNull(mDataSigneringListaResponse) || mIsAdminSignHappend) {
			// After an item-signed broadcast, the current list is kept so injectNoteringInObject
			// can copy its notes onto the refetched items.
			mOldObjectWithNote = mIsAdminSignHappend && !CheckUtils.isNull(mDataSigneringListaResponse)
					? mDataSigneringListaResponse.getSigneringlista() : null;
			updateSignStatusViewApi(mIsPlaneradeTabSelected, mIsAdminSignHappend, null);
			// Cleared as soon as the request is issued, not when its response arrives.
			mIsAdminSignHappend = false;
		} else {
			toggleVidBehovTab();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Puts back the mode saved in onResume.
		requireActivity().getWindow().setSoftInputMode(mSoftInputMode);
	}

	/**
	 * Sets the selected date and highlight at once. The adapter refresh is posted to the handler
	 * with zero delay, so it runs after the current message finishes. That refresh is skipped
	 * while either response is still missing.
	 */
	@OnItemClick(R.id.calender_listview)
	public void onItemClick(HorizontalListView l, int position) {

		// The position must be inside the calendar; the adapter item is cast to CustomData to read
		// its date.
		mRegisteredDate = DateTimeUtils.getStringFromDate(((CustomData) l.getAdapter().getItem(position)).getDate());

		ViewUtils.displayPersonNumberName(getContext(), mSelectedDateText, mSelectedPersonText, mPersonNumber, mRegisteredDate);

		mHorizontalCalenderArrayAdapter.updateUI(position);
		Utils.hideVirtualKeyboard(getActivity());

		new Handler().postDelayed(() -> {
			if (CheckUtils.isNull(mDataSigneringListaResponse) || CheckUtils.isNull(mAvvikelseCollResponse)) {
				return;
			}
			List<SigneringsListItem> planeradeList = filterSignListByDate(mRegisteredDate);
			// Planned rows are refreshed with only the items whose registered date matches the
			// selection.
			mPlaneradeAdapter.refresh(mRegisteredDate, planeradeList, mAvvikelseCollResponse.getAvvikelseList());

			mVidBehovAdapter.refresh(SigneringslistaUtils.getVidBehovListForShowing(mVidBehovObject, mRegisteredDate), mRegisteredDate, mAvvikelseCollResponse.getAvvikelseList());

			toggleVidBehovTab();

			mTxtViewAllUnsigned.setVisibility(
					(mIsPlaneradeTabSelected && ((!CheckUtils.isNull(SigneringslistaUtils
							.getAllUnsignedData(mAllUnsignedSigneringsListItem)))))
									? View.VISIBLE
									: View.GONE);

		}, 0);
	}

	/**
	 * Fetches the deviation collection and stores it. If a list response exists, it refreshes both
	 * adapters and the tabs. On error it shows a connection message whose dialog leads back.
	 */
	private void getAllAvvikelseColl() {

		try {
			showLoader("getAllAvvikelseColl");
			ApiListener<GetAvvikelseCollResponse> apiListener = new ApiListener<GetAvvikelseCollResponse>(
					getActivity()) {
				@Override
				public void onApiSuccessResponse(GetAvvikelseCollResponse response) {
					// To stop thread when screen switched
					if (!isAdded()) {
						return;
					}
					try {
						mAvvikelseCollResponse = response;

						if (!CheckUtils.isNull(mDataSigneringListaResponse)) {
							List<SigneringsListItem> planeradeList = filterSignListByDate(mRegisteredDate);
							mPlaneradeAdapter.refresh(mRegisteredDate, planeradeList, mAvvikelseCollResponse.getAvvikelseList());

							toggleVidBehovTab();

							mVidBehovAdapter.refresh(SigneringslistaUtils.getVidBehovListForShowing(mVidBehovObject, mRegisteredDate), mRegisteredDate, mAvvikelseCollResponse.getAvvikelseList());

							mTxtViewAllUnsigned.setVisibility((mIsPlaneradeTabSelected
									&& ((!CheckUtils.isNull(SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem)))))? View.VISIBLE : View.GONE);

						}
						mIsApiGoingOn = false;
						dismissLoader("getAllAvvikelseColl");
					} catch (Exception ex) {
						CrashlyticsUtils.reportError(ex);
					}
				}

				@Override
				public void onApiErrorResponse(VolleyError error) {
					super.onApiErrorResponse(error);
					// To stop thread when screen switched
					if (!isAdded()) {
						return;
					}
					try {

						mIsApiGoingOn = false;
						dismissLoader("getAllAvvikelseColl");
						// The dialog's button calls goBack, so a failed deviation fetch leaves the
						// screen.
						navigateBack(getContext(), getString(R.string.check_your_connection));
					} catch (Exception ex) {
						CrashlyticsUtils.reportError(ex);
					}

				}
			};

			// Set before execute so an onResume during the call does not start another fetch.
			mIsApiGoingOn = true;
			new ApiGetAvvikelseColl(apiListener).execute();
		} catch (Exception e) {
			Log.d(TAG, "getAllAvvikelseColl: ", e);
		}
	}

	/**
	 * Maps each pending method name to the loader, so the overlay stays up while any call is
	 * pending. For example, a first list fetch adds "getDataSigneringLista" and then
	 * "getAllAvvikelseColl", and the loader hides only after both are removed.
	 */
	private HashMap<String, LinearLayout> dialogHashMap = new HashMap<>();

	private void showLoader(String method) {
		Log.d(TAG, "showLoader: " + method);
		// The same name twice is stored once, so one dismiss clears it.
		dialogHashMap.put(method, mLoaderLayout);
		Fx.revalView(mLoaderLayout);
	}

	private void dismissLoader(String method) {
		Log.d(TAG, "dismissLoader: " + method);
		// Removing a name that is absent does nothing, which makes repeated dismisses harmless.
		dialogHashMap.remove(method);
		if (dialogHashMap.isEmpty()) {
			ViewUtils.makeViewGone(mLoaderLayout);
		}
	}

	/**
	 * Fetches the list for the person, unit and date range. It merges carried-over notes and keeps
	 * the full list. The first time, it chains the deviation fetch; later, it refreshes the
	 * adapters directly. Finally refreshPerformed decides on a message.
	 */
	private void getDataSigneringLista(final boolean isPlaneradOrVidbehov, boolean isAdminSignHappend,
			Boolean isSignOrUnsign) {
		try {
			showLoader("getDataSigneringLista");
			ApiListener<GetDataSigneringListaResponse> apiListener = new ApiListener<GetDataSigneringListaResponse>(
					getActivity()) {
				@Override
				public void onApiSuccessResponse(GetDataSigneringListaResponse response) {
					// To stop thread when screen switched
					if (!isAdded()) {
						return;
					}

					try {
						mDataSigneringListaResponse = response;
						mDataSigneringListaResponse
								.setSigneringlista(CheckUtils.isNull(mOldObjectWithNote) ? mDataSigneringListaResponse.getSigneringlista() : injectNoteringInObject(mDataSigneringListaResponse.getSigneringlista()));

						mAllUnsignedSigneringsListItem = mDataSigneringListaResponse.getSigneringlista();
						// Without deviations the adapters are not refreshed here;
						// getAllAvvikelseColl's success handler does it.
						if (mAvvikelseCollResponse == null) {
							getAllAvvikelseColl();
						} else {

							if (!CheckUtils.isNull(mDataSigneringListaResponse)) {
								List<SigneringsListItem> planeradeList = filterSignListByDate(mRegisteredDate);
								mPlaneradeAdapter.refresh(mRegisteredDate, planeradeList,
										mAvvikelseCollResponse.getAvvikelseList());

								toggleVidBehovTab();
								mVidBehovAdapter.refresh(SigneringslistaUtils.getVidBehovListForShowing(mVidBehovObject, mRegisteredDate), mRegisteredDate,
										mAvvikelseCollResponse.getAvvikelseList());

								mTxtViewAllUnsigned.setVisibility((mIsPlaneradeTabSelected
										&& ((!CheckUtils
											.isNull(SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem)))))
												? View.VISIBLE
												: View.GONE);
								dismissLoader("getDataSigneringLista");
							}
						}

						mIsApiGoingOn = false;
						refreshPerformed(isPlaneradOrVidbehov, isAdminSignHappend, isSignOrUnsign);
						// The key may already be gone after the earlier dismiss in this handler,
						// in which case this remove does nothing.
						dismissLoader("getDataSigneringLista");
					} catch (Exception ex) {
						CrashlyticsUtils.reportError(ex);
					}

				}

				@Override
				public void onApiErrorResponse(VolleyError error) {
					// To stop thread when screen switched
					if (!isAdded()) {
						return;
					}
					try {

						mIsApiGoingOn = false;
						dismissLoader("getDataSigneringLista");
						navigateBack(getContext(), getString(R.string.check_your_connection));
					} catch (Exception ex) {
						CrashlyticsUtils.reportError(ex);
					}
				}
			};
			HashMap<String, String> param = new HashMap<>();
			param.put("personid", mLstPerson.getPersonID());
			param.put("enhetid", mLstPerson.getEnhetID());

			// Marks the request as coming from the native app.
			param.put("isnativeapp", "true");

			// Both bounds are formatted from the millisecond fields, which the unsigned-item
			// receiver may have set to the same instant.
			String fromDate = DateTimeUtils.getDateFromMillis(mFromTimeInMilliSeconds);
			String tomDate = DateTimeUtils.getDateFromMillis(mTomTimeInMilliSeconds);

			param.put("searchFromDate", fromDate);
			param.put("searchToDate", tomDate);

			mIsApiGoingOn = true;
			new ApiGetDataSigneringsListaPerson(apiListener, param).execute();
		} catch (Exception e) {
			Log.d(TAG, "getDataSigneringLista: ", e);
		}
	}

	/**
	 * Set by the header refresh and cleared by refreshPerformed.
	 */
	private boolean refreshClicked = false;

	/**
	 * Decides on a message after a fetch. Planned saves (true) and admin refreshes clear
	 * refreshClicked and stay silent. An as-needed save (false, false) after a manual refresh
	 * clears the flag and stays silent. Otherwise, when visible, true shows the confirmation and
	 * false shows the unsigned-and-deleted message.
	 */
	private void refreshPerformed(boolean isPlaneradOrVidbehov, boolean isAdminSignHappend, Boolean isSignOrUnsign) {
		if (isPlaneradOrVidbehov || isAdminSignHappend) {
			refreshClicked = false;
		}
		if (!isPlaneradOrVidbehov && !isAdminSignHappend) {
			if (refreshClicked) {
				refreshClicked = false;
				return;
			} else {
				if (isAdded() && isVisible()) {
					if (isSignOrUnsign) {
						ViewUtils.displayMessage(getContext(), getString(R.string.vid_behov_confirmation));
					} else {
						if (!isSignOrUnsign) {
							ViewUtils.displayMessage(getContext(),
									getString(R.string.vid_behov_unsigned_and_deleted));
						}
					}
				}
			}

			Log.d(TAG, "refreshPerformed: " + isSignOrUnsign);


		}
	}

	/**
	 * Person-search variant of the list fetch. It sends PersonId, OrgEnhetId, personSearch and the
	 * signing row id, plus the 24-hour flag when that feature is on. It handles the response the
	 * same way as getDataSigneringLista.
	 */
	private void getDataSigneringListaPersonSearch(final boolean isPlaneradOrVidbehov, boolean isAdminSignHappend,
			Boolean isSignOrUnsign) {
		try {
			showLoader("getDataSigneringListaPersonSearch");
			ApiListener<GetDataSigneringListaResponse> apiListener = new ApiListener<GetDataSigneringListaResponse>(
					getActivity()) {
				@Override
				public void onApiSuccessResponse(GetDataSigneringListaResponse response) {
					// To stop thread when screen switched
					if (!isAdded()) {
						return;
					}
					mDataSigneringListaResponse = response;
					// Notes from an admin-sign refetch are merged here as in the non-search path.
					mDataSigneringListaResponse
							.setSigneringlista(CheckUtils.isNull(mOldObjectWithNote) ? mDataSigneringListaResponse.getSigneringlista() : injectNoteringInObject(mDataSigneringListaResponse.getSigneringlista()));

					mAllUnsignedSigneringsListItem = mDataSigneringListaResponse.getSigneringlista();
					if (mAvvikelseCollResponse == null) {
						getAllAvvikelseColl();
					} else {

						if (!CheckUtils.isNull(mDataSigneringListaResponse)) {
							List<SigneringsListItem> planeradeList = filterSignListByDate(mRegisteredDate);
							mPlaneradeAdapter.refresh(mRegisteredDate, planeradeList,
									mAvvikelseCollResponse.getAvvikelseList());

							toggleVidBehovTab();

							mVidBehovAdapter.refresh(SigneringslistaUtils.getVidBehovListForShowing(mVidBehovObject, mRegisteredDate), mRegisteredDate,
									mAvvikelseCollResponse.getAvvikelseList());

							mTxtViewAllUnsigned.setVisibility(
									(mIsPlaneradeTabSelected && ((!CheckUtils
											.isNull(SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem)))))
													? View.VISIBLE
													: View.GONE);
						}

					}

					mIsApiGoingOn = false;
					refreshPerformed(isPlaneradOrVidbehov, isAdminSignHappend, isSignOrUnsign);
					dismissLoader("getDataSigneringListaPersonSearch");
				}

				@Override
				public void onApiErrorResponse(VolleyError error) {
					super.onApiErrorResponse(error);
					// To stop thread when screen switched
					if (!isAdded()) {
						return;
					}

					mIsApiGoingOn = false;
					dismissLoader("getDataSigneringListaPersonSearch");
					navigateBack(getContext(), getString(R.string.check_your_connection));
				}
			};
			HashMap<String, String> param = new HashMap<>();
			param.put("PersonId", mLstPerson.getPersonID());
			param.put(ORG_ENHET_ID, mLstPerson.getEnhetID());
			param.put("personSearch", Boolean.toString(mIsCameForPersonSearch));
			param.put("SigneringlistRowId", mLstPerson.getSigningID());
			param.put("isnativeapp", "true");

			mIsApiGoingOn = true;

			String fromDate = DateTimeUtils.getDateFromMillis(mFromTimeInMilliSeconds);
			String tomDate = DateTimeUtils.getDateFromMillis(mTomTimeInMilliSeconds);

			param.put("searchFromDate", fromDate);
			param.put("searchToDate", tomDate);

			// dataForLast24Hours is sent only when the feature is enabled.
			if (Features.isFeatureEnabled(Features.Names.VIDBEHOV_24HOURS_FILTER)) {
				param.put("dataForLast24Hours", "true");
			}
			new ApiGetDataSigneringsLista(apiListener, param).execute();
		} catch (Exception e) {
			Log.d(TAG, "getDataSigneringListaPersonSearch: ", e);
		}
	}

	/**
	 * List kept for copying notes. onResume sets it after an item-signed broadcast, and
	 * updateSignStatusView clears it before this screen's own refetch.
	 */
	private List<SigneringsListItem> mOldObjectWithNote = null;

	/**
	 * For every old item, scans all new items. When action id, person id, signing row id,
	 * registered date and registered time all match (case-insensitive), it copies remarks,
	 * deviation name and deviation id. It changes the passed list in place and returns that list.
	 */
	private List<SigneringsListItem> injectNoteringInObject(List<SigneringsListItem> newSigningObjectList) {
		for (SigneringsListItem mOldObject : mOldObjectWithNote) {
			for (SigneringsListItem newObject : newSigningObjectList) {
				if ((newObject.getActionID().equalsIgnoreCase(mOldObject.getActionID()))
						&& (newObject.getPersonID().equalsIgnoreCase(mOldObject.getPersonID()))
						&& (newObject.getSigningRowID().equalsIgnoreCase(mOldObject.getSigningRowID()))
						&& (newObject.getRegisteredDate().equalsIgnoreCase(mOldObject.getRegisteredDate()))
						&& (newObject.getRegisteredTime().equalsIgnoreCase(mOldObject.getRegisteredTime()))) {
					newObject.setRemarks(mOldObject.getRemarks());
					newObject.setAvvikelseNamn(mOldObject.getAvvikelseNamn());
					newObject.setAvvikelseID(mOldObject.getAvvikelseID());
				}
			}
		}
		return newSigningObjectList;
	}

	/**
	 * Returns an empty list while no response or no list exists. Otherwise SigneringslistaUtils
	 * picks the items for the given date.
	 */
	private List<SigneringsListItem> filterSignListByDate(String registeredDate) {

		if (CheckUtils.isNull(mDataSigneringListaResponse)
				|| CheckUtils.isNull(mDataSigneringListaResponse.getSigneringlista())) {
			return new ArrayList<>();
		}

		return ((!CheckUtils.isNull(mDataSigneringListaResponse)
				&& (!CheckUtils.isNull(mDataSigneringListaResponse.getSigneringlista()))))
						? SigneringslistaUtils.getListOfSigneringsListItem(mDataSigneringListaResponse.getSigneringlista(), registeredDate)
						: null;

	}

	/**
	 * Hides the keyboard and shows the message; the dialog's button calls goBack.
	 */
	public void navigateBack(Context context, String msg) {
		Utils.hideVirtualKeyboard(getActivity());
		ViewUtils.displayMessage(context, msg, (dialog, which) -> goBack());
	}

	@OnClick({ R.id.txtViewAllUnsigned })
	void onClick(View v) {
		Utils.hideVirtualKeyboard(getActivity());
		switch (v.getId()) {

		case R.id.txtViewAllUnsigned:

			// Pushes the view-all screen only once a response exists. A pick there returns through
			// mViewAllUnsignedDataReceiver.
			if (!CheckUtils.isNull(mDataSigneringListaResponse)) {
				mFragmentNavigation.pushFragment(
						ViewAllUnsignedFrag.newInstance(0, SigneringslistaUtils.getAllUnsignedData(mAllUnsignedSigneringsListItem)));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Recomputes as-needed and planned data for the selected date and reconciles the tabs. Both
	 * present gives planned at 0 and as-needed at 1. With one side only, the other tab is removed.
	 * With neither, all tabs are cleared and the no-data text is shown.
	 */
	private void toggleVidBehovTab() {
		Utils.hideVirtualKeyboard(getActivity());
		// With no response this becomes null, and getVidBehovListForShowing receives null.
		mVidBehovObject = ((!CheckUtils.isNull(mDataSigneringListaResponse)))
				? SigneringslistaUtils.getVidBehovList(mDataSigneringListaResponse.getSigneringlista(),
						mFromTimeInMilliSeconds, mTomTimeInMilliSeconds, mRegisteredDate)
				: null;

		List<SigneringsListItem> planeradeList = filterSignListByDate(mRegisteredDate);

		List<SigneringsListItem> vidBehovList = SigneringslistaUtils.getVidBehovListForShowing(mVidBehovObject,
				mRegisteredDate);

		// Used after the cases below to detect whether any tab was added or removed.
		int previousTabCount = mTabs.getTabCount();

		if ((!CheckUtils.isNull(planeradeList)) && (!CheckUtils.isNull(vidBehovList))) {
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

		} else if (!CheckUtils.isNull(planeradeList)) {
			ViewUtils.makeViewVisible(mTabs);
			if ((mTabs.getTabCount() > 0) && (mIsVidBehovTabAdded)) {
				// With two tabs the as-needed one sits at index 1; with one tab it sits at 0.
				mTabs.removeTabAt((mTabs.getTabCount() > 1) ? 1 : 0);
				mIsVidBehovTabAdded = false;
			}

			if (!mIsPlaneradeTabAdded) {
				mTabs.addTab(mTabs.newTab().setText(R.string.planerade), 0);
				mIsPlaneradeTabAdded = true;
			}
			ViewUtils.makeViewVisible(mTabViewSeperator);

		} else if (!CheckUtils.isNull(vidBehovList)) {
			ViewUtils.makeViewVisible(mTabs);

			if ((mTabs.getTabCount() > 0) && (mIsPlaneradeTabAdded)) {
				mTabs.removeTabAt(0);
				mIsPlaneradeTabAdded = false;
			}
			if (!mIsVidBehovTabAdded) {
				// Once planned is removed, as-needed goes to index 0.
				mTabs.addTab(mTabs.newTab().setText(R.string.vid_behov), mIsPlaneradeTabAdded ? 1 : 0);
				mIsVidBehovTabAdded = true;
			}
			ViewUtils.makeViewVisible(mTabViewSeperator);

		} else {
			ViewUtils.makeViewGone(mTabs);
			mTabs.removeAllTabs();
			mIsVidBehovTabAdded = false;
			mIsPlaneradeTabAdded = false;
			ViewUtils.makeViewVisible(mTxtNoDataFound);
			ViewUtils.makeViewGone(mTabViewSeperator);
			mTxtViewAllUnsigned.setVisibility(
					(mIsPlaneradeTabSelected && ((!CheckUtils.isNull(mAllUnsignedSigneringsListItem))
							|| (!CheckUtils.isNull(SigneringslistaUtils
									.getAllUnsignedData(mAllUnsignedSigneringsListItem)))))
											? View.VISIBLE
											: View.GONE);
		}

		// When the tab count changed, the first tab is selected and its list shown. For example,
		// going from one planned tab to both tabs selects the planned tab and hides the as-needed
		// list.
		if ((mTabs.getTabCount() > 0) && (mTabs.getTabCount() != previousTabCount)) {
			TabLayout.Tab tab = mTabs.getTabAt(0);
			if (tab != null) {
				tab.select();
			}
			ViewUtils.makeViewVisible(mIsPlaneradeTabAdded ? mPlaneradeList : mVidBehovList);
			ViewUtils.makeViewGone(mIsPlaneradeTabAdded ? mVidBehovList : mPlaneradeList);

		}

	}

	/**
	 * VidBehov Sign event
	 */
	@Override
	public void onVidBehovSignCallback(final SigneringsListItem signeringsListItem, boolean isSigningOrUnsinging) {
		// The adapter's callback goes straight to the save; a success refetch passes false, so
		// refreshPerformed may show an as-needed message.
		saveVidBehovSignItem(signeringsListItem, isSigningOrUnsinging);
	}

	/**
	 * VidBehov Sign
	 *
	 * @param signeringsListItem
	 */
	private void saveVidBehovSignItem(final SigneringsListItem signeringsListItem, boolean isSigningOrUnsinging) {
		// Builds an offline copy and the request parameters for an as-needed item. Success
		// triggers updateSignStatusView with false. An error goes to handleOfflineData with the
		// offline copy, which the dialog may queue for sync.
		try {
			String actionId = signeringsListItem.getActionID();
			SaveSigneringsListOfflineRequest savedoffilineData = new SaveSigneringsListOfflineRequest();

			showLoader("saveVidBehovSignItem");

			ApiListener<SaveSigneringsListResponse> apiListener = new ApiListener<SaveSigneringsListResponse>(
					getActivity()) {
				@Override
				public void onApiSuccessResponse(SaveSigneringsListResponse response) {
					// To stop thread when screen switched
					if (!isAdded()) {
						return;
					}
					mIsApiGoingOn = false;
					updateSignStatusView(signeringsListItem, isSigningOrUnsinging, false, response);
					dismissLoader("saveVidBehovSignItem");
				}

				@Override
				public void onApiErrorResponse(VolleyError error) {
					super.onApiErrorResponse(error);
					// To stop thread when screen switched
					if (!isAdded()) {
						return;
					}

					mIsApiGoingOn = false;
					dismissLoader("saveVidBehovSignItem");
					handleOfflineData(error, savedoffilineData);

				}
			};
			// One timestamp is used for both the request and the offline copy, so a later sync
			// sends the same action time.
			String currentTimeStamp = DateTimeUtils.getStringYYYYMMDDHHMMSS();

			savedoffilineData.setActionId(signeringsListItem.getActionID());
			savedoffilineData.setSigningsListRowId(signeringsListItem.getSigningRowID());
			savedoffilineData.setRemarks(signeringsListItem.getRemarks());
			savedoffilineData.setPersonNumber((CheckUtils.isNull(mLstPerson)) ? "" : mLstPerson.getPersonnumber());
			savedoffilineData.setPersonName((CheckUtils.isNull(mLstPerson)) ? "" : mLstPerson.getPersonname());
			savedoffilineData.setSigneradData(Boolean.toString(isSigningOrUnsinging));
			savedoffilineData.setOrgEnhetId((CheckUtils.isNull(mLstPerson)) ? "" : mLstPerson.getEnhetID());
			savedoffilineData.setIsnarcotics(Boolean.toString(signeringsListItem.getIsNarcotics()));
			savedoffilineData.setAvvikelseId(signeringsListItem.getAvvikelseID());
			savedoffilineData.setSaldo("");
			savedoffilineData.setBehallning("");
			savedoffilineData.setDifference("");
			savedoffilineData.setUttag("");
			savedoffilineData.setTillford("");
			savedoffilineData.setActionTime(currentTimeStamp);

			HashMap<String, String> param = new HashMap<>();
			param.put("ActionId", signeringsListItem.getActionID());
			param.put("SigningsListRowId", signeringsListItem.getSigningRowID());
			// Remarks are sent only when signing; the offline copy above keeps the item's remarks
			// either way.
			param.put("remarks", isSigningOrUnsinging ? signeringsListItem.getRemarks() : "");
			param.put("personNumber", (CheckUtils.isNull(mLstPerson)) ? "" : mLstPerson.getPersonnumber());
			param.put("signeradData", Boolean.toString(isSigningOrUnsinging));
			param.put(ORG_ENHET_ID, (CheckUtils.isNull(mLstPerson)) ? "" : mLstPerson.getEnhetID());
			param.put("isnarcotics", Boolean.toString(signeringsListItem.getIsNarcotics()));
			param.put("avvikelseId", signeringsListItem.getAvvikelseID());

			// The stock fields are sent empty for these items.
			param.put("saldo", "");
			param.put("behallning", "");
			param.put("difference", "");
			param.put("uttag", "");
			param.put("tillford", "");

			param.put("actionTime", currentTimeStamp);

			// Blocks onResume from fetching until the save returns.
			mIsApiGoingOn = true;
			new ApiSaveSigneringsList(apiListener, param).execute();
		} catch (Exception e) {
			Log.d(TAG, "saveVidBehovSignItem: ", e);
		}
	}

	/**
	 * Wraps the offline request with its sync status and tags it as a signing-list record. It
	 * hands this to OfflineDataManager, then shows the not-saved dialog, where both buttons lead
	 * back.
	 */
	private void handleUnsyncedData(final SaveSigneringsListOfflineRequest savedoffilineData) {
		TreservaUnsyncedObject unsyncedObject = new TreservaUnsyncedObject(savedoffilineData,
				savedoffilineData.getSyncStatus());
		unsyncedObject.setSyncType(Constants.Offline.SyncType.Signeringslista);
		OfflineDataManager.addUnsyncedObject(unsyncedObject);

		View.OnClickListener onClickListener = view -> {
			goBack();
		};

		ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.signing_not_saved_header),
				getString(R.string.signing_not_saved), onClickListener, onClickListener);
	}

	/**
	 * Planerade Sign event
	 */
	@Override
	public void onPlaneradeSignCallback(final SigneringsListItem signeringsListItem, final boolean isSigning,
			final SwipeButtonLeft swipeButtonLeft, final SwipeButtonRight swipeButtonRight) {
		// The swipe buttons of the row are passed through so the save can update the row directly.
		savePlaneradSignItem(signeringsListItem, isSigning, swipeButtonLeft, swipeButtonRight);
	}

	/**
	 * Planerade Sign
	 *
	 * @param signeringsListItem
	 */
	private void savePlaneradSignItem(final SigneringsListItem signeringsListItem, final boolean isSigning,
			final SwipeButtonLeft swipeButtonLeft, final SwipeButtonRight swipeButtonRight) {
		// Saves a planned item. On success it broadcasts the change with the item, person, flag,
		// and performer and time. It then switches the row's swipe buttons and refetches with
		// true, so no message is shown. On error it calls handleOfflineData.
		try {

			SaveSigneringsListOfflineRequest savedoffilineData = new SaveSigneringsListOfflineRequest();

			showLoader("savePlaneradSignItem");
			ApiListener<SaveSigneringsListResponse> apiListener = new ApiListener<SaveSigneringsListResponse>(
					getActivity()) {
				@Override
				public void onApiSuccessResponse(SaveSigneringsListResponse response) {
					// To stop thread when screen switched
					if (!isAdded()) {
						return;
					}
					try {

						Intent broadcastIntent = new Intent("com.taldavel.treserva.broadcast.signing.unsigning");
						broadcastIntent.putExtra("com.taldavel.treserva.broadcast.signedObject", signeringsListItem);
						broadcastIntent.putExtra("person_object", mLstPerson);

						// The flag is sent as the string "true" or "false", not as a boolean
						// extra.
						broadcastIntent.putExtra("com.taldavel.treserva.broadcast.signing.unsigning", Boolean.toString(isSigning));

						broadcastIntent.putExtra("com.taldavel.treserva.broadcast.performed_time", response.getPerformedTime());
						broadcastIntent.putExtra("com.taldavel.treserva.broadcast.performed_by", response.getPerformedBy());

						Utils.getLocalBroadcastMananger().sendBroadcast(broadcastIntent);
						// A signed row shows the left button with performer and time, and the
						// notification task for this action id is removed.
						if (isSigning) {
							swipeButtonRight.setVisibility(View.GONE);
							swipeButtonLeft.setVisibility(View.VISIBLE);

							String formattedDate = DateTimeUtils
									.getStringFromDateTime(DateTimeUtils.getDateTimeFromString(response.getPerformedTime()));
							swipeButtonLeft.setText(getString(R.string.sign_signed_button_text, formattedDate,
									response.getPerformedBy()));

							String id = signeringsListItem.getActionID();

							NotificationHelper.getInstance().removeNotificationTask(id);
						} else {
							swipeButtonLeft.setVisibility(View.GONE);
							swipeButtonRight.setVisibility(View.VISIBLE);

							String formattedDate = DateTimeUtils
									.getStringFromDateTime(DateTimeUtils.getDateTimeFromString(response.getPerformedTime()));
							swipeButtonRight.setText(getString(R.string.sign_unsignedby_button_text, formattedDate,
									response.getPerformedBy()));
							// The unsigned button turns red when the item is late for signing or
							// already has an unsigned-by value; otherwise it is blue.
							if (SigneringslistaUtils.isDelayedForSigning(signeringsListItem)
									|| (!CheckUtils.isNull(signeringsListItem.getUnsignedBy()))) {
								swipeButtonRight.setBackgroundColor(
										ViewUtils.getColor(getContext(), R.color.sign_unsigned_red));
							} else {
								swipeButtonRight.setBackgroundColor(
										ViewUtils.getColor(getContext(), R.color.sign_unsigned_blue));
							}
						}
						// Dismissed before the refetch, which registers its own loader key.
						dismissLoader("savePlaneradSignItem");
						updateSignStatusView(signeringsListItem, isSigning, true, response);
					} catch (Exception ex) {
						try {
							CrashlyticsUtils.reportError(ex);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onApiErrorResponse(VolleyError error) {
					super.onApiErrorResponse(error);
					// To stop thread when screen switched
					if (!isAdded()) {
						return;
					}
					try {
						dismissLoader("savePlaneradSignItem");
						handleOfflineData(error, savedoffilineData);
					} catch (Exception ex) {
						CrashlyticsUtils.reportError(ex);
					}
				}
			};

			String strCurrentIsSigning = Boolean.toString(isSigning);

			savedoffilineData.setActionId(signeringsListItem.getActionID());
			savedoffilineData.setSigningsListRowId(signeringsListItem.getSigningRowID());
			// Null remarks become an empty string in both the offline copy and the request.
			savedoffilineData.setRemarks(CheckUtils.isNull(signeringsListItem.getRemarks()) ? "" : signeringsListItem.getRemarks());
			savedoffilineData.setPersonNumber((CheckUtils.isNull(mLstPerson)) ? "" : mLstPerson.getPersonnumber());
			// Planned saves take person name and unit from the item, while as-needed saves take
			// them from mLstPerson.
			savedoffilineData.setPersonName(signeringsListItem.getPersonname());
			savedoffilineData.setSigneradData(strCurrentIsSigning);
			savedoffilineData.setOrgEnhetId(signeringsListItem.getEnhetID());
			savedoffilineData.setIsnarcotics(Boolean.toString(signeringsListItem.getIsNarcotics()));
			savedoffilineData.setAvvikelseId(signeringsListItem.getAvvikelseID());

			String currentTimeStamp = DateTimeUtils.getStringYYYYMMDDHHMMSS();

			savedoffilineData.setSaldo("");
			savedoffilineData.setBehallning("");
			savedoffilineData.setDifference("");
			savedoffilineData.setUttag("");
			savedoffilineData.setTillford("");
			savedoffilineData.setActionTime(currentTimeStamp);

			HashMap<String, String> param = new HashMap<>();
			param.put("ActionId", signeringsListItem.getActionID());
			param.put("SigningsListRowId", signeringsListItem.getSigningRowID());
			param.put("remarks", CheckUtils.isNull(signeringsListItem.getRemarks()) ? "" : signeringsListItem.getRemarks());
			param.put("personNumber", CheckUtils.isNull(mLstPerson) ? "" : mLstPerson.getPersonnumber());
			param.put("signeradData", strCurrentIsSigning);

			param.put(ORG_ENHET_ID, signeringsListItem.getEnhetID());
			param.put("isnarcotics", Boolean.toString(signeringsListItem.getIsNarcotics()));
			param.put("avvikelseId", signeringsListItem.getAvvikelseID());

			param.put("saldo", "");
			param.put("behallning", "");
			param.put("difference", "");
			param.put("uttag", "");
			param.put("tillford", "");

			param.put("actionTime", currentTimeStamp);

			new ApiSaveSigneringsList(apiListener, param).execute();
		} catch (Exception e) {
			Log.d(TAG, "savePlaneradSignItem: ", e);
		}
	}

	/**
	 * Shows a message built from the error. The status code stays 0 when the error has no network
	 * response. After the dialog, 404, 500, 400 and 403 lead straight back; any other code, 0
	 * included, queues the record for later sync.
	 */
	private void handleOfflineData(VolleyError error, SaveSigneringsListOfflineRequest savedoffilineData) {
		String msg = NetworkUtils.getGenericErrorMessage(error);
		int statusCode = 0;
		try {
			statusCode = error.networkResponse.statusCode;
		} catch (Exception ex) {

		}

		final int finalStatusCode = statusCode;
		ViewUtils.displayMessage(getContext(), msg, (dialog, which) -> {
			if ((finalStatusCode == HttpURLConnection.HTTP_NOT_FOUND) || (finalStatusCode == HttpURLConnection.HTTP_INTERNAL_ERROR || (finalStatusCode == HttpURLConnection.HTTP_BAD_REQUEST))
					|| (finalStatusCode == HttpURLConnection.HTTP_FORBIDDEN)) {
				goBack();
			} else {
				handleUnsyncedData(savedoffilineData);
			}
		});
	}

	private void updateSignStatusView(SigneringsListItem signeringsListItem, boolean isSigning,
			boolean isPlaneradOrVidbehov, SaveSigneringsListResponse response) {
		// Clearing the kept notes makes the refetch use the server's remarks and deviations as
		// they are.
		mOldObjectWithNote = null;
		updateSignStatusViewApi(isPlaneradOrVidbehov, mIsAdminSignHappend, isSigning);
	}

	/**
	 * Person-search screens use the search endpoint; all other screens use the per-person
	 * endpoint.
	 */
	private void updateSignStatusViewApi(boolean isPlaneradOrVidbehov, boolean isAdminSignHappend,
			Boolean isSignOrUnsign) {
		if (mIsCameForPersonSearch) {
			getDataSigneringListaPersonSearch(isPlaneradOrVidbehov, isAdminSignHappend, isSignOrUnsign);
		} else {
			getDataSigneringLista(isPlaneradOrVidbehov, isAdminSignHappend, isSignOrUnsign);
		}
	}

	@Override
	public void viewpdfClicked(String signeringRowId, String regDate) {
		Intent intent = new Intent(getActivity(), ViewPdfActivity.class);
		intent.putExtra("enterNavigation", "signering_navigation");
		intent.putExtra("signingRowId", signeringRowId);
		// The task date comes from mRegisteredDate, the fragment's selected date.
		intent.putExtra("taskDate", mRegisteredDate);
		startActivity(intent);
	}

}
