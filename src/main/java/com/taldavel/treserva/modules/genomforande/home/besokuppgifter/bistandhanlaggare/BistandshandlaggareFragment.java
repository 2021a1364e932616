/*
 * Shows the value stored in BrukareInfo's besokuppgifter under getBistandshandlaggare as read-only
 * text in a header screen whose back icon closes it. onCreateView inflates the layout once and
 * keeps it, and the ButterKnife binding class fills the view fields. The stored value is read as a
 * single String or as a List of Strings, depending on which feature flag is enabled. If neither
 * flag is on, only a message is shown. The back icon's click goes through the binding class to
 * goBack.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.bistandhanlaggare;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.List;
import java.util.Objects;

public class BistandshandlaggareFragment extends BaseFragment {

    /**
     * Holds the inflated layout across onCreateView calls, so binding and text setup run only when
     * the layout is first created.
     */
    private View viewFrag;
    private static final String TAG = "BistandshandlaggareFrag";

    @BindView(R.id.txt_header) TextView txt_header;
    @BindView(R.id.img_header_actionbtn) ImageView img_header_actionbtn;
    @BindView(R.id.txt_presentation_value) TextView txt_presentation_value;
    @BindView(R.id.goback_icon) ImageView img_goBack;

    public static BistandshandlaggareFragment newInstance(int instance) {
        Bundle args = new Bundle();
        // The instance number is stored under this key in the arguments, and nothing in this class
        // reads it back.
        args.putInt("com.ncapdevi.sample.argsInstance", instance);

        BistandshandlaggareFragment frag = new BistandshandlaggareFragment();
        frag.setArguments(args);
        return frag;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        if(viewFrag==null) {
            viewFrag = inflater.inflate(R.layout.fragment_bistandshandlaggare, container, false);
        }
        else {
            // Returning early skips binding and the text setup below, so the text shown is
            // computed only on first creation.
            return viewFrag;
        }
        // Binding must come after inflation and before any use of the @BindView fields below.
        ButterKnife.bind(this,viewFrag);

        txt_header.setText(getString(R.string.care_taker));

        StringBuilder stringBuilder = new StringBuilder();

        // The value is typed Object because its shape depends on the feature flags: a String in
        // one mode, a List of Strings in the other.
        Object bistandshandlaggareobj = BrukareInfo.getInstance().getBesokUppgifter().getBistandshandlaggare();

        if(!CheckUtils.isNull(bistandshandlaggareobj))
        {
            // The String flag is tested first, so if both flags are enabled the list branch is
            // never reached.
            if(Features.isFeatureEnabled(Features.Names.BISTANDSHANDLAGGARE_AS_STRING))
            {
                try {
                    // The exact class check means a value of any other type leaves the builder
                    // empty and the text blank.
                    if(bistandshandlaggareobj.getClass() == String.class)
                    {
                        stringBuilder.append((String)bistandshandlaggareobj);
                    }

                }catch (ClassCastException e)
                {
                    Log.d(TAG, "onCreateView: ",e);
                    ViewUtils.displayMessage(getContext(), getString(R.string.feature_not_available_message));
                }
            }
            else if(Features.isFeatureEnabled(Features.Names.BISTANDSHANDLAGGARE_AS_LIST))
            {
                try {
                    // Only the List cast is checked here. Each element's cast to String happens
                    // when it is appended, so a list such as ["A", 5] shows "A" before the
                    // exception lands in the catch below.
                    List<String> bistandshandlaggareList = (List<String>) bistandshandlaggareobj;
                    if(!CheckUtils.isNull(bistandshandlaggareList))
                    {
                        boolean appended = false;
                        for(int i=0;i<bistandshandlaggareList.size();i++)
                        {
                            // Null entries are skipped. Entries are joined by newlines with none
                            // after the last shown entry, e.g. ["A","B"] gives "A\nB".
                            if(!CheckUtils.isNull(bistandshandlaggareList.get(i))) {
                                if(appended)
                                {
                                    stringBuilder.append("\n");
                                }
                                stringBuilder.append(bistandshandlaggareList.get(i));
                                appended = true;
                            }
                        }
                    }
                }catch (ClassCastException e)
                {
                    Log.d(TAG, "onCreateView: ",e);
                }
            }
            else
            {
                // With neither flag enabled, the text stays empty and only this message is shown.
                ViewUtils.displayMessage(getContext(), getString(R.string.feature_not_available_message));
            }
        }

        txt_presentation_value.setText(CheckUtils.isNull(stringBuilder.toString())?"":stringBuilder.toString());


        // Hides the header action button, so the screen offers only the back icon.
        ViewUtils.makeViewGone(img_header_actionbtn);
        return viewFrag;
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View v) {

        // requireNonNull throws a NullPointerException if the fragment is no longer attached to an
        // activity when the click arrives.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }
}
