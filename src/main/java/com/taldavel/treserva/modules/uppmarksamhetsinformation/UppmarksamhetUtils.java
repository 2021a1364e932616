package com.taldavel.treserva.modules.uppmarksamhetsinformation;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.request.StringRequest;
import com.caverock.androidsvg.SVGParseException;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.demo.Demo;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.fragment.UppmarksamhetsInformationFragment;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.response.UppmarksamhetIconResponse;
import com.taldavel.treserva.network.VolleyRequestManager;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Objects;

/**
 * Keeps the last parsed icon response; while it is null, a tap on the icon fetches again instead
 * of opening the information screen.
 */
public class UppmarksamhetUtils {

    private Context context;
    FragmentNavigation mFragmentNavigation;
    private UppmarksamhetIconResponse mUppmarksamhetIconResponse;
    private ImageView mSecondaryActionBtn;

    /**
     * This method is used to check user has access to see uppmarksamhet information or not
     * @param navigation    mFragmentNavigation
     * @param baseFragment  instance of BaseFragment
     * @param personID      selected student personId
     * @param enhetID       selected student enhetId
     * @param loginResponse mLoginResponse
     * @param icon_enhet    uppmarksamhetInformation svg icon view
     */
    public void uppmarksamhetInformationViewCheck(FragmentNavigation navigation, BaseFragment baseFragment, final String personID, final String enhetID, LoginResponse
            loginResponse, ImageView icon_enhet){

        // The view starts hidden and is shown again only when the login allows this information.
        icon_enhet.setPadding(12,12,12,12);
        ViewUtils.makeViewGone(icon_enhet);
        context = baseFragment.getContext();
        mSecondaryActionBtn = icon_enhet;
        mFragmentNavigation = navigation;

        // Check loginResponse.canShowUppmarksamhetInformation is true or false
        Objects.requireNonNull(loginResponse);
        // The refresh icon is a placeholder until the SVG arrives, and it stays if the fetch
        // fails, so a tap retries.
        if(loginResponse.getCanShowUppmarksamhetInformation()){
            icon_enhet.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_refresh_white));
            ViewUtils.makeViewVisible(icon_enhet);

            icon_enhet.setOnClickListener(view -> {
                // A null response means no fetch has succeeded yet, so this tap acts as a retry.
                if(CheckUtils.isNull(mUppmarksamhetIconResponse)) {
                    fetchSVGIcon(enhetID, personID);
                }else{

                    Bundle data = new Bundle();
                    data.putString("enhetid", enhetID);
                    data.putString("personid", personID);

                    // setArguments replaces the bundle made by newInstance, so the fragment only
                    // sees enhetid and personid.
                    UppmarksamhetsInformationFragment uppmarksamhetsInformationFragment = UppmarksamhetsInformationFragment.newInstance(0);
                    uppmarksamhetsInformationFragment.setArguments(data);

                    // push UppmarksamhetsInformationFragment
                    mFragmentNavigation.pushFragment(uppmarksamhetsInformationFragment);
                }
            });

            // Call getUppmarksamhetIcon api
            fetchSVGIcon(enhetID,personID);


        }else{
            // change icon visibility gone
            ViewUtils.makeViewGone(icon_enhet);
        }
    }

    /**
     * This method is used to fetch uppmarksamhet svg icon with selected student
     * @param enhetID   selected student enhetID
     * @param personID  selected student personID
     */
    private void fetchSVGIcon(String enhetID, String personID){

        // Call getUppmarksamhetIcon api
        final ProgressDialog progressDialog = ViewUtils.getProgressDialog(context,
                "", context.getString(R.string.loading_uppmarksamhetinformation), true);

        /* Anti-forgery token sent with the api call.*/
        final String __RequestVerificationToken = TreservaApplication.getAntiForgeryToken();

        // URL
        String requestUrlGetUppmarksamhetIcon = AppPreferences.getTreservaUrl() + "Genomforande/MobileSigneringsLista/GetUppmarksamhetIcon?enhetid="+enhetID+"&__RequestVerificationToken="+__RequestVerificationToken+"&personid="+personID;

        // Both callbacks dismiss the dialog; on error the refresh icon is shown so the user can
        // retry by tapping.
        StringRequest stringRequestGetUppmarksamhetIcon = new StringRequest(Request.Method.GET, requestUrlGetUppmarksamhetIcon,
                response -> {
                    progressDialog.dismiss();
                    displayDemoUppmarksamhetIcon(response);
                },
                error -> {
                    progressDialog.dismiss();
                    // show refresh icon
                    mSecondaryActionBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_refresh_white));
                    ViewUtils.makeViewVisible(mSecondaryActionBtn);
                });

        // Demo mode parses bundled JSON at once; no request is queued and the dialog is never
        // shown, so nothing needs dismissing.
        if (TreservaApplication.isDemoMode()) {
            displayDemoUppmarksamhetIcon(Demo.loadJsonFromAsset("offlinejson/Uppmarksamhet_IconResponse.json"));
        } else {
            VolleyRequestManager.getInstance().addToRequestQueue(stringRequestGetUppmarksamhetIcon);
            // Volley delivers callbacks later on the main thread, so the dialog is shown before
            // either callback can dismiss it.
            progressDialog.show();
        }
    }

    /**
     * This method is used to display uppmarksamhet svg icon
     * @param response  getUppmarksamhet icon response
     */
    private void displayDemoUppmarksamhetIcon(String response) {
        // Instantiate Gson to deserialize the data.
        Gson gson = new Gson();
        // Deserialize response.
        try {
            mUppmarksamhetIconResponse = gson.fromJson(response, UppmarksamhetIconResponse.class);
        } catch (JsonParseException e) {
            mUppmarksamhetIconResponse = null;
        }
        if (mUppmarksamhetIconResponse == null) {
            // show refresh icon
            mSecondaryActionBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_refresh_white));
            ViewUtils.makeViewVisible(mSecondaryActionBtn);
            return;
        }

        // A null or empty icon hides the view, and so does an icon that fails to parse as SVG, so
        // the refresh placeholder stays only when the response itself cannot be read.
        try {
            // check for null or ""
            if(CheckUtils.isNull(mUppmarksamhetIconResponse.getIcon())){
                // change icon visibility GONE
                ViewUtils.makeViewGone(mSecondaryActionBtn);
            }else {
                // display uppmarksamhetinformation svg icon
                ViewUtils.svgImage(mSecondaryActionBtn, mUppmarksamhetIconResponse.getIcon());

                // show uppmarksamhetinformation icon
                ViewUtils.makeViewVisible(mSecondaryActionBtn);
            }
        } catch (SVGParseException e) {
            // change icon visibility GONE
            ViewUtils.makeViewGone(mSecondaryActionBtn);
            e.printStackTrace();
        }
    }
}
