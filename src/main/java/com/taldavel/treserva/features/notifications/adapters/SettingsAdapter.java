/*
 * Lists units as checkbox rows and writes each checkbox change straight into the matching
 * EnhetList item. After a single row change or a markAll, the whole list is handed to the
 * registered callback, if one is set. update swaps in a new list only when it isn't null.
 */
package com.taldavel.treserva.features.notifications.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.notifications.interfaces.ConfigurationAdapterCallback;
import com.taldavel.treserva.modules.signeringslista.api.response.enhetconfiguration.EnhetList;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.List;

public class SettingsAdapter extends BaseAdapter {
    private List<EnhetList> data;
    private final LayoutInflater inflater;
    private ConfigurationAdapterCallback adapterCallbackListener = null;

    public SettingsAdapter(Context context, List<EnhetList> items) {
        data = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_arbetsuppgifter_checkbox, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The row position is stored on the checkbox, so the listener finds the right item even
        // after this view is reused for another row.
        holder.checkBox.setTag(position);
        holder.text.setText(data.get(position).getName());
        // The old listener is removed first, because otherwise setChecked would fire it and write
        // this row's state into the item the view showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(data.get(position).getIsSelected());

        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            int getPosition = (Integer) button.getTag();
            data.get(getPosition).setIsSelected(button.isChecked());
            // The callback is optional, so changes are still saved in the items when no listener
            // has been added.
            if (!CheckUtils.isNull(adapterCallbackListener)) {
                adapterCallbackListener.onMethodCallback(data);
            }
        });
        return convertView;
    }

    /**
     * Returns the adapter's own list, which holds the current selection flags.
     */
    public List<EnhetList> getAllData() {
        return data;
    }

    public void update(List<EnhetList> mEnhetList) {
        // A null list is ignored and the old data stays on screen.
        if (!CheckUtils.isNull(mEnhetList)) {
            data = mEnhetList;
            notifyDataSetChanged();
        }
    }

    public void addListener(ConfigurationAdapterCallback callBack) {
        this.adapterCallbackListener = callBack;
    }

    /**
     * Like a row click, this calls the listener, once for the whole list.
     */
    public void markAll(boolean isChecked) {
        // Every item is changed before a single redraw and a single callback, rather than once per
        // item.
        for (EnhetList item : data) {
            item.setIsSelected(isChecked);
        }
        notifyDataSetChanged();
        if (!CheckUtils.isNull(adapterCallbackListener)) {
            adapterCallbackListener.onMethodCallback(data);
        }
    }

    class ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.checkBox)
        CheckBox checkBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
