/*
 * Shows a dialog with quick details about one person, fetched over the network when the dialog
 * first starts. The caller supplies the person and a navigation mode through setInfo before the
 * dialog is shown. onCreateView then inflates and binds the layout, and onStart calls
 * fetchPersonInfo. The listener in fetchPersonInfo hides the loader and passes the response to
 * insertDataIntoViews, which fills and reveals only the rows that have content. The mode passed to
 * setInfo decides whether the address is underlined and whether tapping it opens a map search.
 */
package com.taldavel.treserva.modules.genomforande.person_quick_info;

import static com.taldavel.treserva.uiux.ViewUtils.makeViewGone;
import static com.taldavel.treserva.uiux.ViewUtils.makeViewVisible;
import static com.taldavel.treserva.uiux.ViewUtils.underLineTextView;
import static com.taldavel.treserva.utils.CheckUtils.isNull;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.modules.genomforande.api.ApiFetchPersonInfo;
import com.taldavel.treserva.modules.genomforande.api.response.personinfo.PersonInfoResponse;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.Utils;

import java.util.HashMap;
import java.util.Objects;

import org.jsoup.Jsoup;

public class PersonInfoDialogFragment extends DialogFragment {

    /**
     * Set only by setInfo. onCreateView and fetchPersonInfo dereference it without a check, so it
     * must be set before the dialog is shown.
     */
    private PersonList mPersonInfo;
    View mFragView;
    /**
     * When true, the address is underlined and acts as a link to a map search; otherwise it is
     * plain black text and taps do nothing.
     */
    private boolean mQuickInfoNav;
    /**
     * Set only on a successful response, so a failed fetch is retried on the next onStart and a
     * successful one is not repeated.
     */
    boolean mApiResponseFetched = false;

    @BindView(R.id.txt_related_telephone_label)
    TextView txtRelatedTelephoneLabel;
    @BindView(R.id.txt_related_telephone_value)
    TextView txtRelatedTelephoneValue;
    @BindView(R.id.layout_related_telephone)
    LinearLayout layoutRelatedTelephone;
    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.txt_nodata)
    TextView txtNodata;
    @BindView(R.id.txt_address_label)
    TextView txtAddressLabel;
    @BindView(R.id.txt_address_value)
    TextView txtAddressValue;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.txt_related_label)
    TextView txtRelatedLabel;
    @BindView(R.id.txt_related_value)
    TextView txtRelatedValue;
    @BindView(R.id.layout_related)
    LinearLayout layoutRelated;
    @BindView(R.id.txt_telephone_label)
    TextView txtTelephoneLabel;
    @BindView(R.id.txt_telephone_value)
    TextView txtTelephoneValue;
    @BindView(R.id.layout_telephone)
    LinearLayout layoutTelephone;
    @BindView(R.id.txt_imp_to_know_label)
    TextView txtImpToKnowLabel;
    @BindView(R.id.txt_imp_to_know_value)
    TextView txtImpToKnowValue;
    @BindView(R.id.layout_imp_to_know)
    LinearLayout layoutImpToKnow;
    @BindView(R.id.txt_digicode_label)
    TextView txtDigicodeLabel;
    @BindView(R.id.txt_digicode_value)
    TextView txtDigicodeValue;
    @BindView(R.id.layout_digicode)
    LinearLayout layoutDigicode;
    @BindView(R.id.loader)
    LinearLayout mLoaderLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view so a second call neither inflates nor rebinds the layout.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.dialog_fragment_person_info, container);

        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        // Done here, before the dialog's content is set, because Window.requestFeature must be
        // called before any content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        FlagSecureHelper.markDialogAsSecure(getDialog());

        // Binding must follow inflation, because every annotated field below stays null until it
        // runs.
        ButterKnife.bind(this, mFragView);

        gobackIcon.setImageResource(R.drawable.profile_icon);
        imgHeaderActionbtn.setImageResource(R.drawable.close_icon);
        SkyddadUtils.maskIfSkyddadPersonName(mPersonInfo.isSkyddadPerson(), mPersonInfo.getPersonName(), txtHeader);
        return mFragView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog becomes visible, so this flag stops a completed fetch
        // from being repeated.
        if(!mApiResponseFetched)
        {
            fetchPersonInfo();
        }
    }

    private void fetchPersonInfo() {
        // The request parameters are the person's id plus its verksamhet and enhet, each taken
        // from the PersonList supplied through setInfo.
        HashMap<String, String> inputData = new HashMap<>();
        inputData.put("personid", mPersonInfo.getId());
        inputData.put("verkshamhetid", mPersonInfo.getVerksamhet());
        inputData.put("enhetid", mPersonInfo.getEnhet());

        ApiListener<PersonInfoResponse> mPersonApiListener = new ApiListener<PersonInfoResponse>(getActivity()) {

            @Override
            public void onApiSuccessResponse(PersonInfoResponse response) {
                super.onApiSuccessResponse(response);
                // The response can arrive after the fragment is detached; touching the bound views
                // or calling requireContext then would fail.
                if(!isAdded()) return;
                mApiResponseFetched = true;
                makeViewGone(mLoaderLayout);
                insertDataIntoViews(response);

            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if(!isAdded()) return;
                // On error the loader is swapped for the no-data message and the flag stays false,
                // so a later onStart fetches again.
                makeViewGone(mLoaderLayout);
                makeViewVisible(txtNodata);
            }
        };

        ViewUtils.makeViewVisible(mLoaderLayout);

        ApiFetchPersonInfo apiFetchPersonInfo = new ApiFetchPersonInfo(mPersonApiListener, inputData);
        apiFetchPersonInfo.execute();
    }

    private void insertDataIntoViews(PersonInfoResponse response) {
        // A null response, or one not marked successful or without data, shows the no-data message
        // and reveals no rows.
        if (response == null) {
            makeViewVisible(txtNodata);
            return;
        }

        if (response.getIsSuccess() && response.getObjData() != null) {
            String telephone = "";
            String address = "";
            String related = "";
            // Starts as null rather than "" so that the row stays empty when the feature check
            // below fails.
            String importantToKnow = null;
            String digicode = "";

            if (!isNull(response.getObjData().getTelephoneNumberFormat())) {
                telephone = response.getObjData().getTelephoneNumberFormat();
            }

            if (!isNull(response.getObjData().getAdressFormat())) {
                address = response.getObjData().getAdressFormat();
            }

            if (!isNull(response.getObjData().getRelationFormat())) {
                related = response.getObjData().getRelationFormat();
            }

            // The value is read when the SHOW_VIKTIGT_ATT_VETA feature is off, or when it is on
            // and the stored "userdata" permits it.
            if (!Features.isFeatureEnabled(Features.Names.SHOW_VIKTIGT_ATT_VETA) || AppPreferences.fetchData("userdata").getCanShowViktigtAttVeta()) {
                if (!isNull(response.getObjData().getViktigtAttVetaFormat())) {
                    importantToKnow = response.getObjData().getViktigtAttVetaFormat();
                }else {
                    importantToKnow = "";
                }
            }

            if (!isNull(response.getObjData().getPortCodeFormat())) {
                digicode = response.getObjData().getPortCodeFormat().toString();
            }

            boolean atLeastOneFound = false;

            if (Utils.isNotAnEmptyString(telephone)) {
                // Jsoup reduces the HTML to its visible body text before it is shown.
                String contentTelephoneNumber = Jsoup.parse(telephone).body().text();
                this.txtTelephoneValue.setText(ViewUtils.fromHtml(contentTelephoneNumber));
                this.txtTelephoneValue.setTextColor(ViewUtils.getColor(requireContext(), R.color.black));
                atLeastOneFound = true;
                makeViewVisible(layoutTelephone);
            }

            // The address is tested with isNull both before and after tag stripping, so markup
            // with no visible text leaves its row alone.
            if (!isNull(address)) {
                String contentAddress = Jsoup.parse(address).body().text();
                if (!isNull(contentAddress)) {
                    if (mQuickInfoNav) {
                        underLineTextView(txtAddressValue, contentAddress);
                    } else {
                        txtAddressValue.setText(ViewUtils.fromHtml(contentAddress));
                        txtAddressValue.setTextColor(ViewUtils.getColor(requireContext(), R.color.black));
                    }
                    atLeastOneFound = true;
                    makeViewVisible(layoutAddress);
                }
            }

            if (Utils.isNotAnEmptyString(related)) {
                // Unlike the other fields, this value is not stripped with Jsoup and goes straight
                // to fromHtml.
                txtRelatedValue.setText(ViewUtils.fromHtml(related));
                atLeastOneFound = true;
                makeViewVisible(layoutRelated);
                txtRelatedValue.setTextColor(ViewUtils.getColor(requireContext(), R.color.black));
            }

            if (Utils.isNotAnEmptyString(importantToKnow)) {
                String contentImportant = Jsoup.parse(importantToKnow).body().text();
                txtImpToKnowValue.setText(contentImportant);
                txtImpToKnowValue.setTextColor(ViewUtils.getColor(requireContext(), R.color.black));
                atLeastOneFound = true;
                makeViewVisible(layoutImpToKnow);
            }

            if (Utils.isNotAnEmptyString(digicode)) {
                String contentDigicode = Jsoup.parse(digicode).body().text();
                // Stripped text must have more than two characters after trimming: "12" leaves the
                // row alone, "123" is shown.
                if(contentDigicode.trim().length() > 2){
                    atLeastOneFound = true;
                    txtDigicodeValue.setText(contentDigicode);
                    txtDigicodeValue.setTextColor(ViewUtils.getColor(requireContext(), R.color.black));
                    makeViewVisible(layoutDigicode);
                }
            }
            // The no-data message is shown only when no row was filled; for example, a response
            // with just a telephone number hides it.
            if (!atLeastOneFound) {
                makeViewVisible(txtNodata);
            } else {
                makeViewGone(txtNodata);
            }

        } else {
            makeViewVisible(txtNodata);
        }
    }

    /**
     * Must be called before the dialog is shown; the flag also controls the address styling and
     * the click behaviour in onClick.
     */
    public void setInfo(PersonList person, boolean quickInfoNav) {
        mPersonInfo = person;
        mQuickInfoNav = quickInfoNav;
    }

    @OnClick(R.id.img_header_actionbtn)
    public void dismissDialog() {
        dismiss();
    }

    @OnClick({R.id.txt_address_value})
    public void onClick() {
        // Only in quick-info mode; the address text is URI-encoded into a map query and opened
        // with an ACTION_VIEW intent.
        if (mQuickInfoNav) {
            // Open the address in a map viewer
            String uri = "http://maps.google.com/maps?q=" + Uri.encode(txtAddressValue.getText().toString());
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        }
    }
}
