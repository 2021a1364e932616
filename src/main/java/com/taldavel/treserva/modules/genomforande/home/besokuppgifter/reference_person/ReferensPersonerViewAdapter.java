/*
 * Feeds the contact people (Contacter) of a visit into a list adapter, one card per contact.
 * getView reuses or inflates a row with its ViewHolder, then updateLayout fills the name, a
 * combined address, the contact type, the note and a dynamic set of telephone rows. Each fixed
 * section goes through updateUI, which hides it when its value is null. Tapping a card pushes an
 * edit fragment for that contact, but only if the user holds "update" permission for the person
 * log key. The contact list is shared state, and refresh replaces it and makes the list redraw.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.reference_person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Besokuppgifter;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Contacter;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.TelephoneList;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.List;

public class ReferensPersonerViewAdapter extends BaseAdapter {

    /**
     * Stays null when the constructor gets no Besokuppgifter or no contacts, and getCount then
     * reports 0 rows.
     */
    private List<Contacter> mContacterList;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final FragmentNavigation mFragmentNavigation;


    public ReferensPersonerViewAdapter(Context context, Besokuppgifter besokuppgifter, FragmentNavigation fragmentNavigation) {
        if (!CheckUtils.isNull(besokuppgifter) && !CheckUtils.isNull(besokuppgifter.getContacter())) {
            mContacterList = besokuppgifter.getContacter();
        }
        mContext = context;
        mFragmentNavigation = fragmentNavigation;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void refresh(List<Contacter> contacterList) {
        mContacterList = contacterList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CheckUtils.isNull(mContacterList) ? 0 : mContacterList.size();
    }

    @Override
    public Object getItem(int i) {
        return mContacterList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order and change when refresh
        // reorders contacts.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;

        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
            // A recycled row is first blanked, since onCreateView true writes empty texts. The
            // call below then fills it again, so the item is laid out twice.
            updateLayout(viewHolder, mContacterList.get(i), true);
        } else {
            // Inflated with a null parent, so the row is not attached here and the ListView adds
            // it itself.
            view = mInflater.inflate(R.layout.fragment_refrensepersoner_card_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        updateLayout(viewHolder, mContacterList.get(i), false);

        return view;
    }

    private void addDynamicViewForTelephoneEmail(LinearLayout layout, List<TelephoneList> telephoneLists) {

        // A null list hides the whole section. An empty list keeps it visible but with no rows
        // once removeAllViews has run.
        if (CheckUtils.isNull(telephoneLists)) {
            layout.setVisibility(View.GONE);
            return;
        } else {
            if (layout.getVisibility() == View.GONE || layout.getVisibility() == View.INVISIBLE) {
                layout.setVisibility(View.VISIBLE);
            }
        }

        // Clears the rows from this layout's previous binding, so a recycled card does not keep
        // stacking telephone rows.
        layout.removeAllViews();

        for(TelephoneList obj: telephoneLists) {
            boolean isTypeNull = CheckUtils.isNull(obj.getType());
            boolean isTelNull = CheckUtils.isNull(obj.getTelephoneNumber());
            String type = isTypeNull ? "" : obj.getType();
            String number = isTelNull ? "" : obj.getTelephoneNumber();
            // Entries with neither a type nor a number are skipped. When only one of them is
            // present, the missing part shows as empty text.
            if (isTypeNull && isTelNull) {
                continue;
            }

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout emailLayout = (LinearLayout) inflater.inflate(R.layout.layout_header_footer_brukare_referensperson, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The top margin of size search_elevation separates each telephone label from the row
            // above it.
            params.setMargins(0, mContext.getResources().getDimensionPixelSize(R.dimen.search_elevation), 0, 0);
            TextView textViewlabel = emailLayout.findViewById(R.id.txt_postnr_label);
            textViewlabel.setLayoutParams(params);
            TextView textViewValue = emailLayout.findViewById(R.id.txt_postnr_value);

            textViewlabel.setText(type.toUpperCase());
            textViewValue.setText(number);

            layout.addView(emailLayout);
        }
    }

    private void updateLayout(ViewHolder viewHolder, final Contacter item, boolean onCreateView) {
        String namn = item.getName();
        updateUI(viewHolder.layoutName, mContext.getString(R.string.namn), namn, onCreateView);

        // Example: adress "Storgatan 1", postNumber "12345" and postAdress "Stad" give "Storgatan
        // 1\n12345 Stad". Without a street the result is "12345 Stad". With only a post number it
        // is "12345 " with a trailing space.
        String postAddress = "";

        if (!CheckUtils.isNull(item.getPostNumber())) {
            postAddress += item.getPostNumber() + " ";
        }

        if (!CheckUtils.isNull(item.getPostAdress())) {
            postAddress += item.getPostAdress();
        }

        String address = "";

        if (!CheckUtils.isNull(item.getAdress())) {
            if (!postAddress.isEmpty()) {
                address = item.getAdress() + "\n";
            } else {
                address = item.getAdress();
            }
        }

        address += postAddress;

        // An empty address is passed as null so that updateUI hides the address section.
        updateUI(viewHolder.layoutAddress, mContext.getString(R.string.address), address.isEmpty() ? null : address, onCreateView);

        String typeOfContact = item.getTypeofContact();
        updateUI(viewHolder.layoutAvKontakt, mContext.getString(R.string.type_kontakt), typeOfContact, onCreateView);

        String notering = item.getRelationNotering();
        updateUI(viewHolder.layoutNotering, mContext.getString(R.string.notering), notering, onCreateView);

        List<TelephoneList> telephoneLists = item.getTelephoneList();

        addDynamicViewForTelephoneEmail(viewHolder.layoutEmail, telephoneLists);

        // Opens the contact for editing when the user may update it
        viewHolder.cardView.setOnClickListener((view) -> {
            // Permission is checked at tap time, so the current permissions apply without
            // rebinding the row.
            if (BrukareInfo.getInstance().hasPermission("update", TreservaApplication.getContext().getString(R.string.person_log_key))) {
                // The listener is replaced on every bind, so the lambda always captures the
                // contact now shown in this card.
                mFragmentNavigation.pushFragment( BrukareReferensPersonerAddFragment.newInstance(0, item));

            }
        });
    }


    /**
     * Shows the layout only for a non-null value. With onCreateView true it writes empty label and
     * value texts. labelText must be non-null, because toUpperCase is called on it before the null
     * check.
     */
    void updateUI(LinearLayout layout, String labelText, String value, boolean onCreateView) {
        int visibilityMode = CheckUtils.isNull(value) ? View.GONE : View.VISIBLE;
        layout.setVisibility(visibilityMode);
        TextView textViewlabel = layout.findViewById(R.id.txt_postnr_label);
        TextView textViewValue = layout.findViewById(R.id.txt_postnr_value);
        String label = onCreateView ? "" : (CheckUtils.isNull(labelText.toUpperCase()) ? "" : labelText.toUpperCase());
        textViewlabel.setText(label);
        String valueToBeSet = onCreateView ? "" : (CheckUtils.isNull(value) ? "" : value);
        textViewValue.setText(valueToBeSet);
    }

    /**
     * Caches the card's views, so the id lookups by ButterKnife.bind run once per inflated row and
     * not on every getView.
     */
    static class ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.layout_name)
        LinearLayout layoutName;

        @BindView(R.id.layout_address)
        LinearLayout layoutAddress;

        @BindView(R.id.layout_av_kontakt)
        LinearLayout layoutAvKontakt;

        @BindView(R.id.layout_notering)
        LinearLayout layoutNotering;

        @BindView(R.id.layout_email)
        LinearLayout layoutEmail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
