/*
 * Turns the relatives list kept in BrukareInfo into list cards. getCount, getItem and getView each
 * fetch the list through getRelatives, so the adapter holds no copy of it. getView fills or reuses
 * a card and writes every row through setRow. It rebuilds the phone rows with addTelephoneRows and
 * attaches a click that opens the edit screen for that card's relative.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.relatives;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Narstande;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.TelephoneList;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.List;

/**
 * One card per relative of the current BrukareInfo: name, address, type of contact, note and
 * phone numbers and e-mail addresses. The list is read from BrukareInfo on every redraw, so
 * notifyDataSetChanged shows what was saved meanwhile. Tapping a card opens the relative for
 * editing when the user may update the person.
 */
public class BrukareRelativeDetailsAdapter extends BaseAdapter {

    /**
     * Used to inflate cards and rows and to look up label strings and the permission key.
     */
    private final FragmentActivity mActivity;
    private final FragmentNavigation mFragmentNavigation;

    public BrukareRelativeDetailsAdapter(FragmentActivity activity, FragmentNavigation fragmentNavigation) {
        mActivity = activity;
        mFragmentNavigation = fragmentNavigation;
    }

    /**
     * Goes through the singleton each time, so a list that was replaced or edited since the last
     * call is picked up without any notify from the owner of the data.
     */
    private List<Narstande> getRelatives() {
        return BrukareInfo.getInstance().getPersonUppgifter().getNarstande();
    }

    @Override
    public int getCount() {
        // A list that CheckUtils.isNull reports gives a count of 0, so the list shows no cards
        // instead of failing on size().
        return CheckUtils.isNull(getRelatives()) ? 0 : getRelatives().size();
    }

    @Override
    public Narstande getItem(int position) {
        // No null check here: this relies on getCount having returned 0 for a missing list, so the
        // framework never asks for a position in it.
        return getRelatives().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a relative when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled card still shows the previous relative; every row below is set or hidden
        // again, so none of its old values remain.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_refrensepersoner_card_item, parent, false);
        }
        final Narstande relative = getItem(position);

        // The post line is the post number, a space and the post address, under the street.
        String postAddress = (CheckUtils.isNull(relative.getPostNumber()) ? "" : relative.getPostNumber() + " ")
                + (CheckUtils.isNull(relative.getPostAdress()) ? "" : relative.getPostAdress());
        // Street, then post line, trimmed. For example, "Street 1", "12345" and "Town" give
        // "Street 1\n12345 Town". With no post parts the result is "Street 1\n", which trims to
        // "Street 1". With only "12345" it is "12345 ", which trims to "12345".
        String address = CheckUtils.isNull(relative.getAdress()) ? postAddress.trim()
                : (relative.getAdress() + "\n" + postAddress).trim();
        // The type of contact is an Object; its toString() is shown, and null stays null so that
        // setRow hides the row.
        Object typeOfContact = relative.getTypeofContact();

        setRow(view.findViewById(R.id.layout_name), R.string.namn, relative.getName());
        setRow(view.findViewById(R.id.layout_address), R.string.address, address);
        setRow(view.findViewById(R.id.layout_av_kontakt), R.string.type_kontakt,
                typeOfContact == null ? null : typeOfContact.toString());
        setRow(view.findViewById(R.id.layout_notering), R.string.notering, relative.getRelationNotering());
        // The phone numbers and e-mail addresses go into the layout_email container of the card.
        addTelephoneRows(view.findViewById(R.id.layout_email), relative.getTelephoneList());

        // The listener is set again on every bind, so a recycled card opens the relative now at
        // this position and not the one it showed before.
        view.findViewById(R.id.card_view).setOnClickListener(v -> {
            // Permission is checked at tap time; without "update" the tap does nothing.
            if (BrukareInfo.getInstance().hasPermission("update", mActivity.getString(R.string.person_log_key))) {
                mFragmentNavigation.pushFragment(BrukareRelativesAddFragment.newInstance(0, relative));
            }
        });
        return view;
    }

    /**
     * A label and its value; the row is hidden when there is no value.
     */
    private void setRow(LinearLayout row, int labelId, String value) {
        // Hiding the row and clearing its text both matter on a recycled card: a row hidden for
        // one relative must show again for the next, and an old value must not remain. Labels are
        // shown upper-cased.
        row.setVisibility(CheckUtils.isNull(value) ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.txt_postnr_label)).setText(mActivity.getString(labelId).toUpperCase());
        ((TextView) row.findViewById(R.id.txt_postnr_value)).setText(CheckUtils.isNull(value) ? "" : value);
    }

    /**
     * One row per number or address, labelled with its type.
     */
    private void addTelephoneRows(LinearLayout layout, List<TelephoneList> telephones) {
        // The container of a recycled card still holds the previous relative's rows; without this
        // the rows would pile up on every bind.
        layout.removeAllViews();
        // Without numbers, the whole block is hidden and nothing is inflated.
        layout.setVisibility(CheckUtils.isNull(telephones) ? View.GONE : View.VISIBLE);
        if (CheckUtils.isNull(telephones)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (TelephoneList telephone : telephones) {
            // The row is inflated with the container as parent for its layout params but is not
            // attached yet; addView does that.
            View row = inflater.inflate(R.layout.layout_header_footer_brukare_referensperson, layout, false);
            ((TextView) row.findViewById(R.id.txt_postnr_label)).setText(
                    CheckUtils.isNull(telephone.getType()) ? "" : telephone.getType().toUpperCase());
            ((TextView) row.findViewById(R.id.txt_postnr_value)).setText(
                    CheckUtils.isNull(telephone.getTelephoneNumber()) ? "" : telephone.getTelephoneNumber());
            // Rows keep the list order, and a missing type or number shows as empty text.
            layout.addView(row);
        }
    }
}
