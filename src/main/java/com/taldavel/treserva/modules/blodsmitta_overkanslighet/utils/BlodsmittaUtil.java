/*
 * Sets up the Blodsmitta and Overkanslighet icons for a person and asks the server whether data
 * exists for each. Icons the logged-in user may see first show the refresh drawable. The icon
 * request then swaps in a coloured or grey icon, or hides one whose flag is null. On success only
 * the Overkanslighet icon gets a click handler, which retries, opens
 * BlodSmittaOverkanslighetFragment or shows a no-data message. On error both icons revert to
 * refresh and retry on click.
 */
package com.taldavel.treserva.modules.blodsmitta_overkanslighet.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.request.ApiGetOverkanslighetDataIcon;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.response.GetOverkanslighetIconModel;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.fragment.BlodSmittaOverkanslighetFragment;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.HashMap;

public class BlodsmittaUtil {

    /**
     * Reassigned on every call and read later by the callbacks, so a newer call with another
     * fragment changes the context that an earlier pending callback uses.
     */
    Context contex;


    public void diplayBloodSmittaOverkanslighet(FragmentNavigation mFragmentNavigation, Fragment mFragment, String personId, ImageView diplayBlood, ImageView displayOverkanslighet) {
        contex = mFragment.getContext();
        // The stored login data decides which icons may appear at all. The visibility set here
        // also acts as the only permission check later, because the callbacks update only icons
        // that are still visible.
        LoginResponse userdata = AppPreferences.fetchData("userdata");
        // This one drawable is the placeholder for both icons until the response arrives.
        Drawable drawable = ContextCompat.getDrawable(contex, R.drawable.ic_refresh_white);
        if (userdata.isCanShowBlodsmittaInformation()) {
            diplayBlood.setImageDrawable(drawable);
            ViewUtils.makeViewVisible(diplayBlood);
        } else {
            ViewUtils.makeViewGone(diplayBlood);
        }
        if (userdata.isCanShowOverkanslighetInformation()) {
            displayOverkanslighet.setImageDrawable(drawable);
            ViewUtils.makeViewVisible(displayOverkanslighet);
        } else {
            ViewUtils.makeViewGone(displayOverkanslighet);
        }
        ApiListener apiListener = new ApiListener<GetOverkanslighetIconModel>(mFragment.getActivity()) {

            @Override
            public void onApiSuccessResponse(GetOverkanslighetIconModel response) {
                super.onApiSuccessResponse(response);
                // A null response or a fragment that has left the screen changes nothing, so the
                // icons keep the refresh drawable.
                if (CheckUtils.isNull(response) || !mFragment.isAdded()) {
                    return;
                }
                // A null flag hides the icon, true picks the coloured icon and false the grey one.
                if (diplayBlood.getVisibility() == View.VISIBLE) {
                    if (CheckUtils.isNull(response.getIsBlodSmittaAvailable())) {
                        ViewUtils.makeViewGone(diplayBlood);
                    } else if (response.getIsBlodSmittaAvailable().equals(true)) {
                        diplayBlood.setImageDrawable(ContextCompat.getDrawable(contex, R.drawable.ic_blodsmitta));
                    } else if (response.getIsBlodSmittaAvailable().equals(false)) {
                        diplayBlood.setImageDrawable(ContextCompat.getDrawable(contex, R.drawable.ic_blodsmitta_grey));
                    }
                }
                if (displayOverkanslighet.getVisibility() == View.VISIBLE) {
                    if (CheckUtils.isNull(response.getIsOverkanslighetAvailable())) {
                        ViewUtils.makeViewGone(displayOverkanslighet);
                    } else if (response.getIsOverkanslighetAvailable().equals(true)) {
                        displayOverkanslighet.setImageDrawable(ContextCompat.getDrawable(contex, R.drawable.ic_overkanslighet));
                    } else if (response.getIsOverkanslighetAvailable().equals(false)) {
                        displayOverkanslighet.setImageDrawable(ContextCompat.getDrawable(contex, R.drawable.ic_overkanslighet_grey));
                    }
                }

                // on click listener action
                View.OnClickListener clickListener = view -> {
                    // An icon still in the refresh state is detected by comparing its constant
                    // state with a freshly loaded ic_refresh_white, and a hidden icon counts as
                    // not refreshing. For example, if an earlier error set both icons to refresh,
                    // a tap reruns the whole method instead of opening the list.
                    boolean showonRefreshbloodIcon = diplayBlood.getVisibility() == View.VISIBLE ? diplayBlood.getDrawable().getConstantState().equals(ContextCompat.getDrawable(contex, R.drawable.ic_refresh_white).getConstantState()) : false;
                    boolean showonRefreshOverKanslighet = displayOverkanslighet.getVisibility() == View.VISIBLE ? displayOverkanslighet.getDrawable().getConstantState().equals(ContextCompat.getDrawable(contex, R.drawable.ic_refresh_white).getConstantState()) : false;
                    if (showonRefreshbloodIcon || showonRefreshOverKanslighet) {
                        diplayBloodSmittaOverkanslighet(mFragmentNavigation, mFragment, personId, diplayBlood, displayOverkanslighet);
                    } else if (response.getIsOverkanslighetAvailable()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("personId", personId);
                        BlodSmittaOverkanslighetFragment fragment = BlodSmittaOverkanslighetFragment.newInstance(0);
                        fragment.setArguments(bundle);
                        mFragmentNavigation.pushFragment(fragment);
                    } else {
                        ViewUtils.displayMessage(contex, contex.getString(R.string.no_blodsmitta_data_available));
                    }

                };
                // Only the Overkanslighet icon receives this handler. The Blodsmitta icon keeps
                // whatever listener it already had, such as the retry listener from an earlier
                // error.
                displayOverkanslighet.setOnClickListener(clickListener);
            }

            @Override
            public void onApiErrorResponse(VolleyError errorMessage) {
                super.onApiErrorResponse(errorMessage);
                // The error is logged before the isAdded check, so it is recorded even when the
                // fragment is gone.
                Log.d(mFragment.getTag(), errorMessage.toString());
                if (!mFragment.isAdded()) {
                    return;
                }
                ViewUtils.displayMessage(contex, contex.getString(R.string.no_data_available_retry));
                // Both icons get the refresh drawable, including one hidden because the user may
                // not see it. That icon stays hidden, because its visibility is not changed here.
                diplayBlood.setImageDrawable(ContextCompat.getDrawable(contex, R.drawable.ic_refresh_white));
                displayOverkanslighet.setImageDrawable(ContextCompat.getDrawable(contex, R.drawable.ic_refresh_white));
                //add click listener
                View.OnClickListener clickListener = view -> diplayBloodSmittaOverkanslighet(mFragmentNavigation, mFragment, personId, diplayBlood, displayOverkanslighet);
                diplayBlood.setOnClickListener(clickListener);
                displayOverkanslighet.setOnClickListener(clickListener);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("personId", personId);
        new ApiGetOverkanslighetDataIcon(apiListener, params).execute();
    }
}
