/*
 * Builds, once, a screen that lists the guardians stored in the BrukareInfo singleton.
 * onCreateView inflates the layout, masks the header name for a protected person, wires the back
 * icon and hides the action button. It then fills a ListView through an ArrayAdapter whose getView
 * fills one card per guardian by calling setRow. The inflated view is cached in mFragView and
 * returned on later calls, so the list keeps the data read at first creation.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.guardians;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Vardnadshavare;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

/**
 * Lists the person's guardians from the loaded person details: name, personnummer and relation,
 * one card each. Guardians are read only here, so there is no add button.
 */
public class VardnadshavareFragment extends BaseFragment {

    /**
     * The cached root view. Once it is set, onCreateView returns it without inflating or binding
     * anything again.
     */
    private View mFragView;

    /**
     * Puts instance into the arguments Bundle under a fixed key. setArguments keeps the Bundle
     * when the system recreates the fragment.
     */
    public static VardnadshavareFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        VardnadshavareFragment fragment = new VardnadshavareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second onCreateView returns the cached view, so the header, back handler and adapter
        // set on the first run stay as they were.
        if (mFragView != null) {
            return mFragView;
        }
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        mFragView = inflater.inflate(R.layout.fragment_brukare_relative_details, container, false);

        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        TextView headerText = mFragView.findViewById(R.id.txt_header);
        // Passes the protected-person flag and the name so that SkyddadUtils decides what text the
        // header shows.
        SkyddadUtils.maskIfSkyddadPersonName(brukareInfo.getBrukare().isSkyddadPerson(), brukareInfo.getBrukare().getPersonName(), headerText);
        mFragView.findViewById(R.id.goback_icon).setOnClickListener(v -> goBack());
        ViewUtils.makeViewGone(mFragView.findViewById(R.id.img_header_actionbtn));

        ListView guardiansList = mFragView.findViewById(R.id.relatives_list);
        // The card layout from the reference-person screen is reused, and getView is overridden so
        // the adapter never uses its default text-only row binding.
        guardiansList.setAdapter(new ArrayAdapter<Vardnadshavare>(getContext(), R.layout.fragment_refrensepersoner_card_item,
                brukareInfo.getPersonUppgifter().getVardnadshavare()) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Reuses convertView when the ListView recycles a row, so every part of the row
                // must be set again below, including the rows that get hidden.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.fragment_refrensepersoner_card_item, parent, false);
                Vardnadshavare guardian = getItem(position);
                // The shared card's ids do not match what they show here: layout_address holds the
                // personnummer and layout_av_kontakt holds the relation.
                setRow(view.findViewById(R.id.layout_name), R.string.namn, guardian.getNamn());
                setRow(view.findViewById(R.id.layout_address), R.string.w_personnummer, guardian.getPersonr());
                setRow(view.findViewById(R.id.layout_av_kontakt), R.string.w_relation, guardian.getRelation());
                // The note and e-mail rows of the shared card are hidden on every bind, so a
                // recycled card never shows them.
                ViewUtils.makeViewGone(view.findViewById(R.id.layout_notering));
                ViewUtils.makeViewGone(view.findViewById(R.id.layout_email));
                return view;
            }
        });
        return mFragView;
    }

    /**
     * A label and its value; the row is hidden when there is no value.
     */
    private void setRow(View row, int labelId, String value) {
        // Visibility is set both ways so a recycled row works for the next guardian. For example,
        // a guardian without a relation hides that row, and the next guardian with one shows it
        // again. The label comes from the string resource in upper case, and a missing value is
        // written as empty text so the old text is cleared.
        row.setVisibility(CheckUtils.isNull(value) ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.txt_postnr_label)).setText(getString(labelId).toUpperCase());
        ((TextView) row.findViewById(R.id.txt_postnr_value)).setText(CheckUtils.isNull(value) ? "" : value);
    }
}
