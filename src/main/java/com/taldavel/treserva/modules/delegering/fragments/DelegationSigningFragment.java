/*
 * Shows one delegation as a three-row list and lets the user sign it on the server. onCreateView
 * reads the DelegationListModel from the arguments and builds header, body and footer ViewTypes
 * rows for DelegationSigningViewAdapter. It hands itself to the adapter as the
 * DelegationSignCallback. delegationCallback asks for confirmation, and performDelegationSigning
 * then posts the delegation number through ApiSignDelegering while a shared progress dialog is
 * shown. On success it fires the refresh listener set through setCallBack and offers to compose a
 * message before going back. A rejected response or an error shows the signing failure message,
 * which also goes back.
 */
package com.taldavel.treserva.modules.delegering.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.delegering.adapters.DelegationSigningViewAdapter;
import com.taldavel.treserva.modules.delegering.api.ApiSignDelegering;
import com.taldavel.treserva.modules.delegering.api.modal.SignedResponse;
import com.taldavel.treserva.modules.delegering.interfaces.DelegationSignCallback;
import com.taldavel.treserva.modules.delegering.models.ViewTypes;
import com.taldavel.treserva.modules.delegering.response.DelegationListModel;
import com.taldavel.treserva.modules.delegering.utils.DelegeringUtils;
import com.taldavel.treserva.modules.meddelande.MessageComposeActivity;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.NetworkUtils;
import com.taldavel.treserva.uiux.Fx;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class DelegationSigningFragment extends BaseFragment implements DelegationSignCallback {

    /**
     * Full class name, used as the log tag and as the screen name logged in onResume.
     */
    private static final String                   TAG                 = DelegationSigningFragment.class.getName();
    /**
     * The three row type keys. Each is stored in a ViewTypes, and the list always holds one row of
     * each, in header, body, footer order.
     */
    public static final  String                   HEADER_VIEW_TYPE    = "head";
    public static final  String                   BODY_VIEW_TYPE      = "body";
    public static final  String                   FOOTER_VIEW_TYPE    = "footer";
    /**
     * Static, so every instance of this fragment shares one dialog, built from the activity that
     * last asked to show it.
     */
    private static       ProgressDialog           mProgressDialog;
    /**
     * Both views are assigned by ButterKnife.bind in onCreateView, so they are null before that
     * call.
     */
    @BindView(R.id.internal_signing_toolbar)
    MaterialToolbar                               mToolbarView;
    @BindView(R.id.recycler_signing)
    RecyclerView                                  recyclerView;
    /**
     * Cached root view. Once inflated, later onCreateView calls return it unchanged, so the
     * arguments are not read again and the adapter is not rebuilt.
     */
    View                                          mFragView;
    /**
     * Read from the arguments. It feeds every row, the request body and the follow-up message
     * text.
     */
    DelegationListModel                           mDelegationListModel;
    /**
     * Set through setCallBack. A successful signing calls onRefresh on it, so it must be set
     * before such a response arrives.
     */
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mSignedCallback;

    /**
     * The fragment comes back without arguments. The caller must add a bundle holding the model
     * under "person_data" before the view is created.
     */
    public static DelegationSigningFragment newInstance() {
        return new DelegationSigningFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogInApp.info("screenName", TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view built on the first call, with its bindings and adapter.
        if (mFragView != null){
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_delegering_signing_recycler, container, false);
        ButterKnife.bind(this, mFragView);
        Bundle bundle = getArguments();
        // Throws NullPointerException when the fragment was given no arguments bundle.
        Objects.requireNonNull(bundle);
        // A bundle without the "person_data" key leaves the model null here.
        mDelegationListModel = (DelegationListModel) bundle.getSerializable("person_data");
        // Runs after binding, because both setup steps use the bound toolbar and recycler view.
        initUI();
        return mFragView;
    }

    private void initUI() {
        setupToolbar();
        setupRecylerView();
    }

    /**
     * Fills the recycler view with a header, body and footer row for the delegation.
     */
    private void setupRecylerView() {

        ViewTypes recylerHead = new ViewTypes(HEADER_VIEW_TYPE, mDelegationListModel);
        ViewTypes recylerBody = new ViewTypes(BODY_VIEW_TYPE, mDelegationListModel);
        ViewTypes recylerfooter = new ViewTypes(FOOTER_VIEW_TYPE, mDelegationListModel);

        // List order decides row order: header first, footer last.
        ArrayList<ViewTypes> listViewModel = new ArrayList<>();
        listViewModel.add(recylerHead);
        listViewModel.add(recylerBody);
        listViewModel.add(recylerfooter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The fragment is passed as the DelegationSignCallback, which leads into
        // delegationCallback.
        DelegationSigningViewAdapter recylerViewAdapter = new DelegationSigningViewAdapter(this, listViewModel, getContext());
        recyclerView.setAdapter(recylerViewAdapter);

        Fx.recylcerViewAnimeTopDown(recyclerView);
    }

    private void setupToolbar() {
        // The toolbar's navigation icon leaves the screen the same way as the back button.
        mToolbarView.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Asks the user to confirm the signing. Without network or in demo mode the
     * signing failure message is shown instead.
     */
    @Override
    public void delegationCallback() {
        // Both conditions must hold. A device that is offline, or any demo session, gets the
        // failure message and never reaches the server.
        if (NetworkUtils.isNetworkAvailable() && !TreservaApplication.isDemoMode()) {

            // "Yes" starts the request; "No" only closes the dialog and stays on the screen.
            ViewUtils.displayMessageWithYesNo(getActivity(),
                                              getString(R.string.msg_delegation_signing_condifmration),
                                              (dialog, i) -> performDelegationSigning(),
                                              (dialog, i) -> dialog.dismiss());
        } else {
            displayNoNetworkMessage();
        }

    }

    private void displayNoNetworkMessage() {

        // Also used for rejected and failed API responses. Its button hides the keyboard and
        // leaves the screen, and requireNonNull throws if the fragment is no longer attached.
        ViewUtils.displayMessage(Objects.requireNonNull(getContext()),
                                 getString(R.string.err_msg_signing_failed),
                                 (dialog, i) -> {
                                     if (getContext() != null) {
                                         // Inside a fragment, the context is the hosting activity,
                                         // so the cast holds while the fragment is attached.
                                         Utils.hideVirtualKeyboard((Activity) getContext());
                                     }
                                     onBackPressed();

                                 });
    }

    /**
     * Metod som initilaserra tmot nätet om delgering ska utföras stämer.
     */
    private void performDelegationSigning() {

        // Both handlers return early when the activity is gone, since the response can arrive
        // after the fragment was detached.
        ApiListener<SignedResponse> signeDelegationRequestCallback = new ApiListener<SignedResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(SignedResponse signedResponse) {
                super.onApiSuccessResponse(signedResponse);
                if (CheckUtils.isNull(getActivity())) {
                    return;
                }
                try {
                    // A response that arrives but reports no acceptance is sent to
                    // onApiErrorResponse with an empty VolleyError, so it follows the same failure
                    // path.
                    if (signedResponse.getIsAcceptSuccess()) {

                        // The progress dialog is closed before the listener refresh and the next
                        // dialog.
                        displayProgressDialouge(false);
                        mSignedCallback.onRefresh();
                        Log.d(TAG, signedResponse.toString());

                        ViewUtils.displayMessageWithYesNo(getActivity(),
                                                          getString(R.string.message_confirmation_meddelande),
                                                          (dialog, i) -> {
                                                              // The text is built only when the user chooses to
                                                              // write a message.
                                                              String delgetTo = DelegeringUtils.getName(mDelegationListModel.getDelegatedTo());
                                                              String delegUser = DelegeringUtils.getName(mDelegationListModel.getDelegatedFrom());
                                                              String signedBy = signedResponse.getAcceptedByRole();
                                                              // For role R, delegate name N and delegator name F,
                                                              // the subject reads "Delegering är signerad av R N"
                                                              // and the content reads "En delegering är signerad
                                                              // av N R. Delegeringen är registrerad av F". The
                                                              // role and the name swap places between the two.
                                                              String subject = "Delegering är signerad av "+signedBy+" "+delgetTo;
                                                              String msgContent = "En delegering är signerad av "+delgetTo+" "+signedBy+". " + "Delegeringen är registrerad av "+delegUser;

                                                              Intent redirecMsgCompose = new Intent(getActivity(), MessageComposeActivity.class);
                                                              // Subject and content travel as Intent extras under
                                                              // these keys, together with the prefill_data value.
                                                              redirecMsgCompose.putExtra("prefill_data", "delegation_meddelande_key");
                                                              redirecMsgCompose.putExtra("message_subject",subject);
                                                              redirecMsgCompose.putExtra("message_content",msgContent);
                                                              startActivity(redirecMsgCompose);
                                                              // Both answers end by leaving this screen, after the
                                                              // compose screen is started or after the dialog is
                                                              // dismissed.
                                                              onBackPressed();
                                                  },
                                                              (dialog, i) -> {
                                                                  dialog.dismiss();
                                                                  onBackPressed();
                                             });
                    } else {
                        onApiErrorResponse(new VolleyError());
                    }

                } catch (Exception e) {
                    Log.d(TAG, "onApiSuccessResponse: ", e);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);
                if (CheckUtils.isNull(getActivity())) {
                  return;
                }
                try {
                    // The dialog is closed first, then the failure message is shown, which leaves
                    // the screen when confirmed.
                    displayProgressDialouge(false);
                    displayNoNetworkMessage();
                } catch (Exception e) {
                    Log.d(TAG, "onApiErrorResponse: ", e);
                }
            }

        };

        // Shown before the request starts, so it covers the whole round trip until a handler hides
        // it.
        displayProgressDialouge(true);

        HashMap<String, String> body = new HashMap<>();
        // The delegation number is the only field sent.
        body.put("delegnr", mDelegationListModel.getDelegationNr());

        ApiSignDelegering apiSignDelegering = new ApiSignDelegering(signeDelegationRequestCallback, body);
        // The result arrives through the listener above.
        apiSignDelegering.execute();
    }

    public void setCallBack(androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        this.mSignedCallback = onRefreshListener;
    }

    /**
     * A new dialog is built when none is cached, or when showing is asked for and the cached one
     * is not showing, so a hidden dialog is never re-shown. Hiding dismisses the dialog and drops
     * it only while it is showing. For example, display false with nothing cached builds a dialog,
     * leaves it unshown and keeps it cached.
     */
    void displayProgressDialouge(boolean display){
        try{
            if (mProgressDialog == null || (display && !mProgressDialog.isShowing())){
                mProgressDialog = ViewUtils.getProgressDialog(getActivity(), null,"Signering...", false);

            }

            if (display){
                if (!mProgressDialog.isShowing()){
                    mProgressDialog.show();
                }
            }
            else if (mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }

        }catch (WindowManager.BadTokenException e){
            Log.d(TAG, "general issue with progress dialouge, replace this component in future since it is deprecated");

        }
    }
}
