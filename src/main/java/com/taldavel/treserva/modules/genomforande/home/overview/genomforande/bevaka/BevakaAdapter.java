/*
 * Shows each follow-up entry of a BevakaResponse as a card row in a list. The constructor takes
 * the entries from the response. getView inflates a row or reuses a recycled one, finds its views
 * through the ViewHolder kept as the view's tag, and fills four text groups, hiding any group
 * whose data CheckUtils.isNull reports as missing. Three groups come from the row's UpdatedList
 * entry. The monitored group comes from the single ListDetail passed in, so it shows the same unit
 * name on every row.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande.bevaka;

import android.app.Activity;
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
import com.taldavel.treserva.modules.genomforande.api.response.personfollowup.BevakaResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personfollowup.UpdatedList;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.ListDetail;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class BevakaAdapter extends BaseAdapter {

    /**
     * Entries backing the list; assigned once in the constructor and read by getCount, getItem and
     * getView.
     */
    private List<UpdatedList> mData;

    private final LayoutInflater mInflater;
    private final ListDetail mListDetail;
    private final BevakaResponse bevakaResponse;

    public BevakaAdapter(Activity activity, BevakaResponse bevakaResponse, ListDetail mListDetail) {
        this.bevakaResponse = bevakaResponse;
        this.mListDetail = mListDetail;
        // If bevakaResponse is null, the call throws NullPointerException and the list falls back
        // to empty, so getCount returns 0 and no rows are drawn.
        try {
            mData = bevakaResponse.getUpdatedList();
        } catch (NullPointerException exp) {
            mData = new ArrayList<UpdatedList>();
        }
        mInflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Ids are simply row positions, so they identify a row only within the current list.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView;
        ViewHolder holder;
        // A recycled view was inflated here with its ViewHolder set as tag, so the cast holds and
        // the views are not looked up again.
        if (convertView != null) {
            currentView = convertView;
            holder = (ViewHolder) currentView.getTag();
        } else {
            currentView = mInflater.inflate(R.layout.list_row_fragment_bevaka, null);
            holder = new ViewHolder(currentView);
            currentView.setTag(holder);
        }

        UpdatedList updatedList = mData.get(position);
        String dataText;

        // Worked cases: type "A" and date "B" give "A - B"; only a date gives "B"; only a type
        // gives "A - " with the separator left at the end.
        String typeString = CheckUtils.isNull(updatedList.getFollowUpTypeName()) ? "" : (updatedList.getFollowUpTypeName() + " - ");
        String dateStr = CheckUtils.isNull(updatedList.getFollowUpDate()) ? "" : updatedList.getFollowUpDate();

        dataText = typeString + dateStr;

        // Recycled rows may have been hidden, so each shown field is made visible again
        if (!CheckUtils.isNull(dataText)) {
            ViewUtils.makeViewVisible(holder.txtFollowupNameDate);
            holder.txtFollowupNameDate.setText(dataText);
        } else {
            ViewUtils.makeViewGone(holder.txtFollowupNameDate);
        }

        dataText = CheckUtils.isNull(updatedList.getNote()) ? "" : updatedList.getNote();

        if (!CheckUtils.isNull(dataText)) {
            ViewUtils.makeViewVisible(holder.txtNote);
            holder.txtNote.setText(dataText);
        } else {
            ViewUtils.makeViewGone(holder.txtNote);
        }

        // Unlike the other fields there is no fallback to "" here, so a null value reaches
        // CheckUtils.isNull directly and hides both the label and the value.
        dataText = updatedList.getCloseWatchList();
        if (!CheckUtils.isNull(dataText)) {
            ViewUtils.makeViewVisible(holder.txtCloseWatchListKey);
            ViewUtils.makeViewVisible(holder.txtCloseWatchListValue);
            holder.txtCloseWatchListKey.setText("Klar: ");
            holder.txtCloseWatchListValue.setText(dataText.trim());
        } else {
            ViewUtils.makeViewGone(holder.txtCloseWatchListKey);
            ViewUtils.makeViewGone(holder.txtCloseWatchListValue);
        }

        // The created text is the registration date, a slash, then the actor: "R" and "N" give
        // "R/N", a missing date gives "N" and a missing actor gives "R/".
        String dataValue1 = CheckUtils.isNull(updatedList.getActorName()) ? "" : updatedList.getActorName();
        String dataValue2 = CheckUtils.isNull(updatedList.getRegDate()) ? "" : (updatedList.getRegDate() + "/");

        if (!CheckUtils.isNull((dataValue2 + dataValue1))) {
            ViewUtils.makeViewVisible(holder.txtCratedKey);
            ViewUtils.makeViewVisible(holder.txtCratedValue);
            holder.txtCratedKey.setText("Skapad: ");
            holder.txtCratedValue.setText(dataValue2.trim() + dataValue1.trim());
        } else {
            ViewUtils.makeViewGone(holder.txtCratedKey);
            ViewUtils.makeViewGone(holder.txtCratedValue);
        }

        // Taken from mListDetail rather than the row, so mListDetail must not be null or every row
        // fails here.
        dataValue1 = CheckUtils.isNull(mListDetail.getUnitName()) ? "" : mListDetail.getUnitName();
        if (!CheckUtils.isNull(dataValue1)) {
            ViewUtils.makeViewVisible(holder.txtMonitoredKey);
            ViewUtils.makeViewVisible(holder.txtMonitoredValue);
            holder.txtMonitoredKey.setText("Bevakas av: ");
            holder.txtMonitoredValue.setText(dataValue1);
        } else {
            ViewUtils.makeViewGone(holder.txtMonitoredKey);
            ViewUtils.makeViewGone(holder.txtMonitoredValue);
        }

        return currentView;
    }

    class ViewHolder {
        @BindView(R.id.txt_followup_name_date)
        TextView txtFollowupNameDate;
        @BindView(R.id.txt_note)
        TextView txtNote;
        @BindView(R.id.txt_close_watch_list_key)
        TextView txtCloseWatchListKey;
        @BindView(R.id.txt_close_watch_list_value)
        TextView txtCloseWatchListValue;
        @BindView(R.id.txt_monitored_key)
        TextView txtMonitoredKey;
        @BindView(R.id.txt_monitored_value)
        TextView txtMonitoredValue;
        @BindView(R.id.txt_crated_key)
        TextView txtCratedKey;
        @BindView(R.id.txt_crated_value)
        TextView txtCratedValue;
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.card_view)
        CardView cardView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
