/*
 * Shows a horizontal strip of calendar days, one row per CustomData, with the weekday name and day
 * number. A marker appears when a date is not signed. Today's date is coloured with the primary
 * colour, and an underline marks the clicked item. Rows are recycled through a Holder stored as
 * the view tag, so every recycled row is first reset to default colours and text before the
 * current item is applied. updateUI moves the clicked flag to a single position and redraws the
 * list.
 */
package com.taldavel.treserva.uiux.calender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.model.CustomData;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class HorizontalCalenderArrayAdapter extends ArrayAdapter<CustomData> {
    private LayoutInflater mInflater;
    /**
     * The same list passed to the superclass, read directly by getItem, getCount and updateUI so
     * they all see one shared backing list.
     */
    List<CustomData> mValues;

    public HorizontalCalenderArrayAdapter(final Context context, final List<CustomData> values) {
        super(context, R.layout.layout_date_picker_view_item, values);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mValues = values;
    }

    @Override
    public CustomData getItem(final int position) {
        return mValues.get(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Holder mHolder;
        // A new row is inflated without attaching it to the parent; the adapter view attaches it.
        // The holder is then stored as the tag so later recycles can reuse the bound views.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_date_picker_view_item, parent, false);
            mHolder = new Holder(convertView);
            convertView.setTag(mHolder);
        } else {
            // A recycled row still carries the previous item's text, colours and marker, so it is
            // reset to defaults first. Otherwise a row that showed today or the clicked item would
            // keep those colours.
            mHolder = (Holder) convertView.getTag();
            mHolder.day.setText("");
            mHolder.weekDay.setText("");
            mHolder.weekDay.setTextColor(ViewUtils.getColor(getContext(), R.color.grey_eight));
            mHolder.bottomView.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.grey_eight));
            mHolder.day.setTextColor(ViewUtils.getColor(getContext(), R.color.black));
            ViewUtils.makeViewGone(mHolder.imgNotsigned);
        }
        Date date = getItem(position).getDate();
        String weekDay = DateTimeUtils.getWeek(date, false);
        String dayNumber = DateTimeUtils.getDay(date);
        CustomData customData = getItem(position);
        mHolder.weekDay.setText(weekDay);
        mHolder.day.setText(dayNumber);
        if (customData.isSignedDate()) {
            ViewUtils.makeViewGone(mHolder.imgNotsigned);
        } else {
            ViewUtils.makeViewVisible(mHolder.imgNotsigned);
        }
        Date currentDate = DateTimeUtils.getCurrentDateTime();
        // Both dates have their time part zeroed before comparing, so any time on the same
        // calendar day as now counts as today.
        if (DateTimeUtils.getZeroTimeDate(date).equals(DateTimeUtils.getZeroTimeDate(currentDate))) {
            int color = ViewUtils.getColor(getContext(), R.color.colorPrimary);
            mHolder.weekDay.setTextColor(color);
            mHolder.day.setTextColor(color);
        }
        // Both branches set the underline colour, so the result does not depend on the reset
        // above.
        if (customData.isClicked()) {
            mHolder.bottomView.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.colorPrimary));
        } else {
            mHolder.bottomView.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.grey_eight));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mValues.size();
    }

    static class Holder {
        @BindView(R.id.week_day)
        TextView weekDay;
        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.date_time_layout)
        LinearLayout dateTimeLayout;
        @BindView(R.id.img_notsigned)
        ImageView imgNotsigned;
        @BindView(R.id.bottom_view)
        View bottomView;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Marks only the item at position as clicked and clears all others, then redraws. A position
     * outside the list leaves no item clicked.
     */
    public void updateUI(int position) {
        for (int i = 0; i < mValues.size(); i++) {
            mValues.get(i).setClicked(i == position);
        }
        notifyDataSetChanged();
    }

}
