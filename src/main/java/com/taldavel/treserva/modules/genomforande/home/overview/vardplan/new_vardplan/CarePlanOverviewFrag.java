/*
 * Shows the care plan overview for the person currently held in BrukareInfo: a header with the
 * name (masked for protected persons) and person number, above a pull-to-refresh list backed by
 * CarePlanOverviewAdapter. onCreateView builds the HSLVardPlan request model from that person. It
 * then either shows the plan response already stored in BrukareInfo or, when opened from a
 * document search, fetches a plan for the given date range. fetchHslVardPlan sends the model as
 * JSON, stores the reply back into BrukareInfo and rebuilds the adapter. A tapped plan row returns
 * through navigatePage, which may ask GetCheckMatVardenPermissions for a canCreate flag before it
 * pushes a details fragment.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.model.vardplan.HSLVardPlan;
import com.taldavel.treserva.model.vardplan.IbicHslVardPlanResponse;
import com.taldavel.treserva.model.vardplan.KvoGenomforande;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.api.GetCheckMatVardenPermissions;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.save_matvarde.PermissionResponseModel;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.api_vardplan.ApiHslVardPlan;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.interfaces.OnClickNavigation;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.NetworkUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.gson.Gson;

import java.util.HashMap;

public class CarePlanOverviewFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnClickNavigation {

    private static final String TAG = CarePlanOverviewFrag.class.getSimpleName();
    private HSLVardPlan modelObject;
    /**
     * Kept for the fragment's lifetime, so each fetch overwrites the single "hslVardplanJson"
     * entry rather than adding a new one.
     */
    HashMap<String, String> mParams = new HashMap<>();

    /*Header Items*/
    @BindView(R.id.img_header_actionbtn)
    ImageView mImgHeaderActionbtn;

    /* Toolbar items */
    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;

    /*Fragment items*/
    @BindView(R.id.vardplan_icf_list)
    ListView mVardplanIcfList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.person_name_tag)
    TextView mPersonNameView;

    @BindView(R.id.person_no_tag)
    TextView mPersonNoView;

    @BindView(R.id.txt_header)
    TextView mTxtHeader;

    /**
     * Caches the inflated view. When the fragment's view is requested again, the same tree is
     * returned with its bindings and list intact.
     */
    private View mFragView;

    public static CarePlanOverviewFrag newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        CarePlanOverviewFrag fragment = new CarePlanOverviewFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogInApp.info("screenName", TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips binding, header setup and the data load, so returning to
        // this screen keeps the list and the modelObject from the first creation.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_vardplan_icf_screen, container, false);
        ButterKnife.bind(this, mFragView);
        mTxtHeader.setText("V\u00e5rdplan");
        ViewUtils.makeViewGone(mImgHeaderActionbtn);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // configureParams must run before the search branch below, because that branch writes the
        // search flag and dates into the modelObject it creates.
        configurePersonNameNumber();
        configureParams();

        if(Features.isFeatureEnabled(Features.Names.SOK_DOCUMENT)){
            // This relies on arguments being set, as newInstance always does. The marker string
            // shows that the screen was opened from the document search results.
            if ("DocSearchResultChildAdapter".equals(getArguments().getString("DocSearchResultChildAdapter"))) {
                String fromDateString = getArguments().getString("fromdate");
                String tomDateString = getArguments().getString("tomdate");
                modelObject.setSearchDoc(true);
                modelObject.setFromDate(fromDateString);
                modelObject.setTomDate(tomDateString);
                // Search mode fetches from the server instead of showing the stored response,
                // because the search dates change what the request asks for.
                onRefresh();
            }else {
                // Only the response already stored in BrukareInfo is shown and nothing is fetched.
                // If nothing is stored, the list stays without an adapter until the user pulls to
                // refresh.
                reloadData();
            }
        }else{
            reloadData();
        }
        return mFragView;
    }

    private void configureParams() {
        PersonList brukare = BrukareInfo.getInstance().getBrukare();
        modelObject = new HSLVardPlan();
        modelObject.setPersonID(brukare.getId());
        modelObject.setProcessHuvudID(brukare.getProcesshudid());
        modelObject.setEnhetID(brukare.getEnhet());
        modelObject.setVerksamhetID(brukare.getVerksamhet());
        modelObject.setPersonNumber(brukare.getPersonNumber());
        modelObject.setPersonName(brukare.getPersonName());
        modelObject.setVerksamhetName(brukare.getVerksamhetName());

    }

    private void reloadData() {
        // Without a stored response no adapter is set, because the adapter's constructor reads
        // that response directly and would throw on null.
        if (!CheckUtils.isNull(BrukareInfo.getInstance().getmIbicHslVardPlanResponse())) {
            CarePlanOverviewAdapter adapter = new CarePlanOverviewAdapter(getActivity(), this);
            mVardplanIcfList.setAdapter(adapter);
        }
    }

    private void configurePersonNameNumber(){
        PersonList brukare = BrukareInfo.getInstance().getBrukare();
        String personName = brukare.getPersonName();
        // The name goes through SkyddadUtils so that a protected person's name can be masked in
        // the view. The person number is set as is.
        SkyddadUtils.maskIfSkyddadPersonName(brukare.isSkyddadPerson(), personName, mPersonNameView);
        mPersonNoView.setText(brukare.getPersonNumber());
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View view) {
        goBack();
    }

    @Override
    public void onRefresh() {
        this.fetchHslVardPlan();
    }

    private void fetchHslVardPlan() {

        ApiListener listener = new ApiListener<IbicHslVardPlanResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(IbicHslVardPlanResponse response) {
                // The reply can arrive after the user has left the screen. Touching views or
                // calling getString on a detached fragment would fail, so such a reply is dropped.
                if (CarePlanOverviewFrag.this.getActivity() == null) return;
                if (!isAdded()) return;
                mSwipeRefreshLayout.setRefreshing(false);
                // The response must be stored before reloadData, because the new adapter reads it
                // from BrukareInfo rather than from this callback.
                BrukareInfo.getInstance().setmIbicHslVardPlanResponse(response);
                reloadData();
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (CarePlanOverviewFrag.this.getActivity() == null) return;
                if (!isAdded()) return;
                mSwipeRefreshLayout.setRefreshing(false);

                // The retry dialog appears only while the fragment is visible. Otherwise the error
                // ends with the spinner stopped and the previous list kept. Retry starts a new
                // fetch, and OK leaves the screen.
                if (isVisible()) {
                    ViewUtils.displayMessageWithOkCancel(CarePlanOverviewFrag.this.getContext(), getString(R.string.ibic_api_error_log_person_care),
                            getString(R.string.retry), getString(R.string.okay), (di, i) -> {
                                if (!isAdded()) return;
                                di.dismiss();
                                CarePlanOverviewFrag.this.onRefresh();
                            }, (di, i) -> {
                                if (!isAdded()) return;
                                di.dismiss();
                                CarePlanOverviewFrag.this.goBack();
                            });
                }
            }
        };

        // The whole HSLVardPlan model is serialized, including the search flag and dates when
        // onCreateView set them.
        mParams.put("hslVardplanJson", new Gson().toJson(modelObject));
        new ApiHslVardPlan(mParams, listener).execute();
        mSwipeRefreshLayout.setEnabled(true);
        // In demo mode the spinner is not started. Posting the call runs it on a later pass of the
        // UI thread, after the current view work finishes.
        if(!TreservaApplication.isDemoMode())
            mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void navigatePage(int position,int finalJ, KvoGenomforande kvoGenomforande) {
        // A screen opened from document search skips the permission check and goes straight to the
        // read-only details with canCreate false.
        if (Features.isFeatureEnabled(Features.Names.SOK_DOCUMENT)) {
            if ("DocSearchResultChildAdapter".equals(getArguments().getString("DocSearchResultChildAdapter"))) {
                performJump( position, finalJ, false, kvoGenomforande);
                return;
            }
        }
        checkMatvardePermissionBeforeNavigation( position,finalJ, kvoGenomforande);
    }

    private void checkMatvardePermissionBeforeNavigation(int position,int finalJ, KvoGenomforande kvoGenomforande) {
        // With MATVARDE_APP off, no request is made and canCreate is passed on as false.
        if(Features.isFeatureEnabled(Features.Names.MATVARDE_APP)) {
            checkMatvardePermission( position,finalJ, kvoGenomforande);
        }else{
            performJump( position,finalJ,false, kvoGenomforande);
        }
    }

    private void checkMatvardePermission(int position,int finalJ, KvoGenomforande kvoGenomforande) {
        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getContext(),null, getString(R.string.loading_data),false);
        // The message sits in a one-element array so the error lambda can append to it. Each call
        // of this method creates a fresh array, so a retry starts again from the plain message.
        String[] errorMessage = {getString(R.string.err_matvarde_rety)};
        PersonList brukare = BrukareInfo.getInstance().getBrukare();
        String verksamhetsId = brukare.getVerksamhet();
        String enhetId = brukare.getEnhet();
        String kvoId = kvoGenomforande.getKvoID();
        ApiListener<PermissionResponseModel> apiListener = new ApiListener<PermissionResponseModel>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PermissionResponseModel response) {
                if(!isAdded()) return;
                progressDialog.dismiss();
                // The server's canCreate flag is handed to performJump 180 ms after the progress
                // dialog is dismissed. The callback checks only isAdded before it dismisses the
                // dialog.
                new Handler().postDelayed(()->performJump( position,finalJ,response.getCanCreate(), kvoGenomforande),180);
            }
            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if(!isAdded()) return;
                progressDialog.dismiss();
                // No network response (e.g. timeout) means no status code
                int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
                new Handler().postDelayed(()->{
                    // Only status 500 gets its code appended: the message becomes the retry text
                    // followed by " (500)". Other codes, and 0 for a missing response, show the
                    // plain text.
                    if(statusCode == 500){
                        errorMessage[0] = errorMessage[0] + " (500)";
                    }
                    checkPermissionRetryDialog(errorMessage[0], position,finalJ,  kvoGenomforande);
                },180);
            }
        };
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();
        // Demo mode sends the request even without a network. Offline outside demo mode, the retry
        // dialog opens at once and no request is sent.
        if (isNetworkAvailable || TreservaApplication.isDemoMode()) {
            progressDialog.show();
            new GetCheckMatVardenPermissions(verksamhetsId,enhetId, kvoId, apiListener).checkPermission();
        } else {
            checkPermissionRetryDialog(errorMessage[0], position,finalJ, kvoGenomforande);
        }
    }

    /**
     * OK continues to the details screen with canCreate false. The retry button runs the whole
     * check again, with a new progress dialog and a new request.
     */
    private void checkPermissionRetryDialog(String errorMessage, int position,int finalJ, KvoGenomforande kvoGenomforande) {
        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
        alertDialog.setMessage(errorMessage);
        alertDialog.setPositiveButton(getContext().getString(R.string.okay), (dialog, which) -> {
            dialog.cancel();
            performJump( position,finalJ, false, kvoGenomforande);
        });
        alertDialog.setNegativeButton(R.string.retry_version_number, (dialog, which) -> {
            dialog.cancel();
            checkMatvardePermission( position,finalJ, kvoGenomforande);
        });
        FlagSecureHelper.markDialogAsSecure(alertDialog.show());
    }

    /**
     * The bundle always carries the tapped row index and sub-row index. The search case opens
     * CarePlanDetailsReadFrag with the search dates and ignores canCreateMatvarde. Every other
     * case goes through navigateReadWriteModeUI.
     */
    private void performJump(int position,int finalJ,boolean canCreateMatvarde,KvoGenomforande kvoGenomforande){
        Bundle arg = new Bundle();
        arg.putInt("icf_position", position);
        arg.putInt("kvo_position", finalJ);

        if (Features.isFeatureEnabled(Features.Names.SOK_DOCUMENT)) {
            if ("DocSearchResultChildAdapter".equals(getArguments().getString("DocSearchResultChildAdapter"))) {
                BaseFragment fragment = CarePlanDetailsReadFrag.newInstance(0);
                arg.putString("fromdate", getArguments().getString("fromdate"));
                arg.putString("tomdate", getArguments().getString("tomdate"));
                fragment.setArguments(arg);
                mFragmentNavigation.pushFragment(fragment);
            } else {
                navigateReadWriteModeUI(arg,kvoGenomforande,canCreateMatvarde);
            }
        }else{
            navigateReadWriteModeUI(arg,kvoGenomforande,canCreateMatvarde);
        }
    }

    /**
     * The chosen KvoGenomforande's dates are passed raw, not formatted as in the list. kvoId and
     * the canCreate flag are added only with MATVARDE_APP on, and the flag's key is that feature
     * name's toString.
     */
    private void navigateReadWriteModeUI(Bundle arg,KvoGenomforande kvoGenomforande,boolean canCreateMatvarde){
        String kvoFromDateString = kvoGenomforande.getGFFromDatum();
        String kvoToDateString = kvoGenomforande.getGFTomDatum();
        arg.putString("plan_from_date",kvoFromDateString);
        arg.putString("plan_tom_date",kvoToDateString);
        BaseFragment fragment = CarePlanDetailsFrag.newInstance(0);
        if(Features.isFeatureEnabled(Features.Names.MATVARDE_APP)) {
            arg.putString("kvoId", kvoGenomforande.getKvoID());
            arg.putBoolean(Features.Names.MATVARDE_APP.toString(),canCreateMatvarde);
        }
        fragment.setArguments(arg);
        mFragmentNavigation.pushFragment(fragment);
    }

}
