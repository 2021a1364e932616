package com.taldavel.treserva.features.offline.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's items waiting to be sent: one row per item with what it is (its sync type's
 * label) and when it was saved.
 */
public class UnsyncedUserDataAdapter extends BaseAdapter {

    private final List<TreservaUnsyncedObject> mUnsyncedObjects;

    public UnsyncedUserDataAdapter(List<TreservaUnsyncedObject> unsyncedObjects) {
        // A copy: removing rows must not change the list the caller keeps.
        mUnsyncedObjects = new ArrayList<>(unsyncedObjects);
    }

    @Override
    public int getCount() {
        return mUnsyncedObjects.size();
    }

    @Override
    public TreservaUnsyncedObject getItem(int position) {
        return mUnsyncedObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Takes the row out of the list shown; the stored item is removed by the caller.
     */
    public void removeItem(int position) {
        mUnsyncedObjects.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TreservaUnsyncedObject unsyncedObject = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(unsyncedObject.getSyncType().toString());
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                DateTimeUtils.getStringFromDateTime(unsyncedObject.getDatetimeCreated()));
        return view;
    }
}
