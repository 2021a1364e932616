/*
 * Shows each user name as one line of text, reusing row views the list hands back. The array is
 * both the data and the order shown, and the position serves as the item id, so the array must not
 * be null.
 */
package com.taldavel.treserva.features.offline.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The names of the other users on this device who still have items waiting to be sent.
 */
public class UnsyncedOtherDataAdapter extends BaseAdapter {

    private final String[] mUserNames;

    public UnsyncedOtherDataAdapter(String[] userNames) {
        mUserNames = userNames;
    }

    @Override
    public int getCount() {
        return mUserNames.length;
    }

    @Override
    public String getItem(int position) {
        return mUserNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows come from this adapter's own simple_list_item_1 layout, whose root is a
        // TextView. A new row is inflated only when none is offered.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        view.setText(getItem(position));
        return view;
    }
}
