/*
 * Spinner adapter over a list of strings that renders each entry as a multi-line TextView. addData
 * and removeData edit the caller's list itself. A copy of its starting contents lets resetData
 * restore it. Each change notifies the spinner.
 */
package com.taldavel.treserva.uiux;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.utils.Utils;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private BaseActivity activity;
    private ArrayList<String> asr;
    private ArrayList<String> dataBackUp;

    public CustomSpinnerAdapter(BaseActivity mainActivity, ArrayList<String> asr) {
        this.asr = asr;
        activity = mainActivity;

        // Snapshot taken once at construction; later adds and removes do not change it.
        dataBackUp = new ArrayList<>(asr);
    }

    public void addData(String item) {
        this.asr.add(item);
        notifyDataSetChanged();
    }

    public void removeData(String item) {
        // Removes only the first equal string; an absent string leaves the list unchanged but
        // still triggers a notify.
        this.asr.remove(item);
        notifyDataSetChanged();
    }

    public void resetData() {
        this.asr.clear();
        this.asr.addAll(dataBackUp);
        notifyDataSetChanged();
    }

    public int getCount() {
        return asr.size();
    }

    public Object getItem(int i) {
        return asr.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are removed.
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new view is built for every row and convertView is not reused; rows get 16dp padding
        // on all sides and 16sp black text.
        TextView txt = new TextView(activity);
        int padding = (int) Utils.convertDpToPixel(16, activity);
        txt.setPadding(padding, padding, padding, padding);
        txt.setTextSize(16);
        txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        txt.setSingleLine(false);
        txt.setText(asr.get(position));
        txt.setTextColor(Color.parseColor("#000000"));
        return txt;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        TextView txt = (TextView) activity.getLayoutInflater().inflate(android.R.layout.simple_spinner_item, null);
        // Only right padding is set, 32dp (16dp doubled); the other sides are zeroed.
        txt.setPadding(0, 0, (int) Utils.convertDpToPixel(16, activity) * 2, 0);
        txt.setSingleLine(false);
        txt.setText(asr.get(i));

        return txt;
    }

}
