/*
 * Shows enheter as checkbox rows and keeps the rule between the "all enheter" entry (id "0") and
 * single enheter. Rows are recycled through a holder stored in the row view's tag. When a checkbox
 * changes, the new state is written into its list item, selectAllaEnheter applies the rule and
 * redraws, and then the registered AdapterCallback runs so the owner can re-check its own state.
 * The list is held by reference, so getAllData returns the live selection state that the owning
 * fragment reads.
 */
package com.taldavel.treserva.modules.signeringslista.search.adapters;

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
import com.taldavel.treserva.modules.dashboard.AdapterCallback;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.EnhetList;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.List;

public class SigneringsListaEnhetListAdapter extends BaseAdapter {
    /**
     * Must equal the id the fragment gives the "all enheter" entry it puts first in the list.
     */
    private static final String ALL_ENHETER_ID = "0";
    private final Context activity;
    private List<EnhetList> data;
    private LayoutInflater inflater = null;
    private AdapterCallback adapterCallbackListener = null;


    public SigneringsListaEnhetListAdapter(Context context, List<EnhetList> items) {
        activity = context;
        data = items;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The row position is used as the id, so ids are not stable across update().
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_arbetsuppgifter_checkbox, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind because rows are recycled. It reads the position
        // from the checkbox tag instead of capturing it. It is detached while the row's state is
        // set, so binding does not run it.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(data.get(position).isSelected());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int getPosition = (Integer) buttonView.getTag();
            data.get(getPosition).setSelected(buttonView.isChecked());
            // Example with rows [all, A, B] and all selected: checking A selects A and clears
            // index 0. Checking "all" selects only index 0.
            selectAllaEnheter(data.get(getPosition).getId(), isChecked);
            if (!CheckUtils.isNull(adapterCallbackListener)) {
                adapterCallbackListener.onMethodCallback();
            }

        });
        // The tag is refreshed on every bind, after the listener is attached. A recycled row
        // therefore reports its current position, not the one it was first inflated for.
        holder.checkBox.setTag(position);
        holder.text.setText(data.get(position).getName());
        return convertView;
    }

    /**
     * call for get refresh value of the list
     */
    public List<EnhetList> getAllData() {
        return data;
    }

    /**
     * call for update data
     */
    public void update(List<EnhetList> mEnhetList) {
        // A null list is ignored and the old data stays. Otherwise the caller's list object itself
        // becomes the adapter's data.
        if (!CheckUtils.isNull(mEnhetList)) {
            this.data = mEnhetList;
            notifyDataSetChanged();
        }
    }

    /**
     * call for add listener  form adapter call backs
     */
    public void addListener(AdapterCallback callBack) {
        adapterCallbackListener = callBack;

    }


    /**
     * Selects only the enhet with the given id and clears the "all enheter" entry.
     */

    public void selectEnhet(String enhetId) {
        // Ids are compared with case-sensitive equals. An id that matches nothing leaves every
        // entry unselected.
        for (EnhetList enhetList : data) {
            if (enhetList.getId().equals(enhetId)) {
                enhetList.setSelected(true);
            } else {
                enhetList.setSelected(false);
            }

        }
        if (!CheckUtils.isNull(data)) {
            // Index 0 is taken to be the "all enheter" entry, which the fragment always puts
            // first.
            data.get(0).setSelected(false);
            notifyDataSetChanged();
        }
    }


    private void selectAllaEnheter(String id, boolean isChecked) {
        if (CheckUtils.isNull(data)) {
            return;
        }
        // This branch covers checking "all" and unchecking any row. The else branch covers
        // checking a single enhet.
        if (id.equalsIgnoreCase(ALL_ENHETER_ID) || !isChecked) {
            for (EnhetList enhetList : data) {
                // When a row is unchecked, the loop changes nothing, because the listener has
                // already cleared that item. Only the redraw below takes effect.
                if (isChecked) {
                    if (enhetList.getId().equalsIgnoreCase(ALL_ENHETER_ID)) {
                        enhetList.setSelected(true);
                    } else {
                        enhetList.setSelected(false);
                    }
                }
            }
        } else {
            for (EnhetList enhetList : data) {
                if (enhetList.getId().equalsIgnoreCase(id)) {
                    enhetList.setSelected(true);
                    // Checking any single enhet clears the "all" entry at index 0, so both cannot
                    // stay selected together.
                    data.get(0).setSelected(false);
                    break;
                }
            }

        }
        // Redraws every row so the checkboxes show the states changed above.
        notifyDataSetChanged();
    }

    class ViewHolder {

        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.checkBox)
        CheckBox checkBox;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
