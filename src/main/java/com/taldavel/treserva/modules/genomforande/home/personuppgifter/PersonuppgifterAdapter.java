/*
 * Feeds the person-details list with four fixed rows (address, telephone/email, relatives and
 * guardians) and styles each row by whether the Personuppgifter cached on BrukareInfo has data for
 * it. Rows display localized titles from mData, while getItem hands the fragment a constant key
 * for the same position so its click handler can switch on it. getView reads the BrukareInfo
 * singleton on every bind, so calling notifyDataSetChanged after the cache changes is what
 * refreshes the row styling and icons.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Personuppgifter;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the adapter class of {@link PersonuppgifterFragment} listview.
 */
public class PersonuppgifterAdapter extends BaseAdapter {
    /**
     * Keys returned by getItem; they must equal the constants of the same names that the fragment
     * switches on when a row is clicked.
     */
    public static final String ADDRESS = "ADDRESS";
    public static final String TELEPHONE = "TELEPHONE";
    public static final String RELATIVES = "RELATIVES";
    public static final String GUARDIANS = "GUARDIANS";
    private final List<String> mData;
    private final LayoutInflater mInflater;
    private final Context mContext;

    public PersonuppgifterAdapter(Activity activity) {
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = activity;
        // This order fixes the position mapping that getItem and getView's switch both assume: 0
        // address, 1 telephone, 2 relatives, 3 guardians.
        mData = new ArrayList<>();
        mData.add(activity.getString(R.string.address));
        mData.add(activity.getString(R.string.telephone_email));
        mData.add(activity.getString(R.string.relatives));
        mData.add(activity.getString(R.string.guardian));
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        // Any position other than 0 to 2 falls to GUARDIANS, which covers position 3.
        switch (position) {
            case 0:
                return ADDRESS;
            case 1:
                return TELEPHONE;
            case 2:
                return RELATIVES;
            default:
                return GUARDIANS;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        // Recycled rows reuse the holder stored as the view's tag, so findViewById lookups happen
        // only when a row is first inflated.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
            holder.txtSubject.setText("");
        } else {
            view = mInflater.inflate(R.layout.list_row_fragment_information, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        holder.txtSubject.setText(mData.get(position));

        // A row stays disabled, with regular font, when no Personuppgifter is cached or its
        // section has no data.
        boolean enabled = false;

        Personuppgifter personuppgifterInfo = BrukareInfo.getInstance().getPersonUppgifter();

        if (personuppgifterInfo != null) {
            switch (position) {
                case 0:
                    // Address counts as present only when the address object and its getAdress,
                    // getPostadress and getPostnumber values are all non-null by CheckUtils.
                    enabled = !CheckUtils.isNull(personuppgifterInfo.getPersonaddress()) &&
                            !CheckUtils.isNull(personuppgifterInfo.getPersonaddress().getAdress()) &&
                            !CheckUtils.isNull(personuppgifterInfo.getPersonaddress().getPostadress()) &&
                            !CheckUtils.isNull(personuppgifterInfo.getPersonaddress().getPostnumber());
                    break;
                case 1:
                    enabled = !personuppgifterInfo.getPersonTelephone().isEmpty();
                    break;
                case 2:
                    enabled = !personuppgifterInfo.getNarstande().isEmpty();
                    break;
                case 3:
                    enabled = !personuppgifterInfo.getVardnadshavare().isEmpty();
                    break;
            }
        }

        ViewUtils.setCalligraphyFont(mContext, holder.txtSubject, enabled ?
                ViewUtils.FontStyle.MEDIUM_FONT : ViewUtils.FontStyle.REGULAR_FONT);

        // Three icon states: black arrow when the row has data, plain right arrow when details are
        // loaded but this section is empty, and the refresh icon when nothing has been loaded yet.
        holder.imgGoto.setImageResource(enabled ? R.drawable.black_arrow_right :
                (personuppgifterInfo != null ? R.drawable.right_arrow :
                        R.drawable.refresh_blue));

        return view;
    }

    /**
     * Stored on each row view with setTag so getView can reuse the bound views.
     */
    static class ViewHolder {
        @BindView(R.id.txt_subject)
        TextView txtSubject;
        @BindView(R.id.img_goto)
        ImageView imgGoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
