/*
 * Shows the stored address of the current person read-only, with the header name masked for a
 * protected person, and opens the update screen when the card is tapped and the user has update
 * permission. Each onStart re-reads the address from the shared BrukareInfo singleton, so values
 * saved on the update screen appear on return. When all four address parts are empty, the screen
 * opens the update screen by itself on the first start and closes itself on the next start if the
 * address is still empty.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.address;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Personaddress;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

public class BrukareAddressFragment extends BaseFragment
{
    private final String LOG_TAG = BrukareAddressFragment.class.getName();

    @BindView(R.id.card_view) CardView mCardView;
    @BindView(R.id.img_header_actionbtn) ImageView mHeaderActionbtn;
    @BindView(R.id.txt_header) TextView mHeaderName;

    @BindView(R.id.txt_coaddress_value) TextView mTxtCoAddressValue;
    @BindView(R.id.txt_address_label) TextView mTxtAddressLabel;
    @BindView(R.id.txt_address_value) TextView mTxtAddressValue;
    @BindView(R.id.txt_postnr_label) TextView mTxtPostnrLabel;
    @BindView(R.id.txt_postnr_value) TextView mTxtPostnrValue;
    @BindView(R.id.txt_city_label) TextView mTxtCityLabel;
    @BindView(R.id.txt_city_value) TextView mTxtCityValue;

    @BindView(R.id.goback_icon) ImageView gobackIcon;

    private View                mFragView;
    /**
     * Tells the delayed task in setupScreenData whether the empty-address case already opened the
     * update screen, so the next start with an empty address goes back instead of reopening it.
     */
    private boolean             mAddScreenHasOpened = false;

    /**
     * Packs tabType into the arguments bundle under that fixed key; this class never reads it
     * back.
     */
    public static BrukareAddressFragment newInstance(int tabType)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("com.ncapdevi.sample.argsInstance", tabType);

        BrukareAddressFragment fragment = new BrukareAddressFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returns the already inflated view, so the bindings, the hidden header button and the
        // masked header text from the first call are kept instead of being set up again.
        if (mFragView != null)
        {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_brukare_address, container, false);

        ButterKnife.bind(this, mFragView);

        ViewUtils.makeViewInvisible(mHeaderActionbtn);
        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        // Hands the header TextView to SkyddadUtils together with the protected flag and the name,
        // so that call decides what text is shown.
        SkyddadUtils.maskIfSkyddadPersonName(brukareInfo.getBrukare().isSkyddadPerson(), brukareInfo.getBrukare().getPersonName(), mHeaderName);

        return mFragView;
    }

    @Override public void onStart()
    {
        super.onStart();

        // Runs on every start, including a return from the pushed update screen, so the display
        // follows the latest data in BrukareInfo.
        setupScreenData();
    }

    private void setupScreenData()
    {
        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        Personaddress personaddress = brukareInfo.getPersonUppgifter().getPersonaddress();

        // Null parts become "" and present parts are trimmed, so a value of only spaces counts as
        // empty in the check below.
        String coaddress = (CheckUtils.isNull(personaddress.getCOAdress())) ? "" : personaddress.getCOAdress().trim();
        String address = (CheckUtils.isNull(personaddress.getAdress())) ? "" : personaddress.getAdress().trim();
        String postnumber = (CheckUtils.isNull(personaddress.getPostnumber())) ? "" : personaddress.getPostnumber().trim();
        String postadress = (CheckUtils.isNull(personaddress.getPostadress())) ? "" : personaddress.getPostadress().trim();

        // No address yet: open the update screen, and leave this screen when returning from it
        if (coaddress.length() == 0 && address.length() == 0 && postnumber.length() == 0 && postadress.length() == 0)
        {
            Handler handler = new Handler();

            // Runs 100 ms later on the main thread's handler. Trace: first start with an empty
            // address, the flag is false, so it is set and the update screen is pushed; if the
            // user returns without saving, onStart sees an empty address again, the flag is true,
            // so it is cleared and goBack leaves this screen.
            handler.postDelayed(() -> {
                if (mAddScreenHasOpened)
                {
                    mAddScreenHasOpened = false;
                    goBack(null);
                }
                else
                {
                    mAddScreenHasOpened = true;
                    updateAddress(null);
                }
            }, 100);

            return;
        }

        // The c/o line is hidden when empty, so no blank row is shown; the other values are set
        // even when empty.
        if (coaddress.length() == 0)
        {
            mTxtCoAddressValue.setVisibility(View.GONE);
        }
        else
        {
            mTxtCoAddressValue.setVisibility(View.VISIBLE);
        }

        mTxtCoAddressValue.setText(coaddress);
        mTxtAddressValue.setText(address);
        mTxtPostnrValue.setText(postnumber);
        mTxtCityValue.setText(postadress);
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View view)
    {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.card_view)
    public void updateAddress(View view)
    {
        // Without the "update" permission for the person_log_key string, a tap does nothing and no
        // message is shown.
        if (BrukareInfo.getInstance().hasPermission("update", getString(R.string.person_log_key)))
        {
            mFragmentNavigation.pushFragment(BrukareAddressUpdateFragment.newInstance(0));
        }
    }
}
