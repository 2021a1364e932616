/*
 * Shows a list of Nyckelord items as rows of a label and a checkbox. Ticking a row sets that
 * item's marked flag in the list, switches its text between black and grey, and calls the
 * AdapterCallback given through addListener.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.AdapterCallback;
import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.Nyckelord;
import com.taldavel.treserva.uiux.ViewUtils;

import java.util.List;

public class NyckelordAdapter extends RecyclerView.Adapter<NyckelordAdapter.NyckelordViewHolder> {
    /**
     * Kept by reference from the constructor, so marks set through the rows change the same list
     * the caller passed in.
     */
    private final List<Nyckelord> data;
    private AdapterCallback mAdapterCallbackListener = null;
    private final Context activity;

    public NyckelordAdapter(Context activity, List<Nyckelord> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public Nyckelord getItem(int position) {
        return data.get(position);
    }

    @Override
    public NyckelordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_nyckelord_adapter, parent, false);
        return new NyckelordViewHolder(view);
    }


    @Override
    public void onBindViewHolder(NyckelordAdapter.NyckelordViewHolder holder, int position) {
        Nyckelord nyckelord = data.get(position);
        int blackColor = ViewUtils.getColor(activity, R.color.black);
        int greyColor = ViewUtils.getColor(activity, R.color.grey_seven);
        // Marked items get black text and unmarked ones grey_seven; the listener below applies the
        // same rule on each change.
        holder.text.setTextColor(nyckelord.getMarked() ? blackColor : greyColor);
        holder.text.setText(nyckelord.getName());
        // The listener is replaced before the setChecked below, so on a recycled row restoring the
        // box state cannot write into the item bound earlier. That setChecked still runs this new
        // listener whenever it flips the box, which also fires the callback.
        holder.checkBox.setOnCheckedChangeListener((compoundButton, marked) -> {
            nyckelord.setMarked(marked);
            holder.text.setTextColor(marked ? blackColor : greyColor);
            mAdapterCallbackListener.onMethodCallback();
        });
        holder.checkBox.setChecked(nyckelord.getMarked());
    }

    public void addListener(AdapterCallback callBack) {
        mAdapterCallbackListener = callBack;
    }

    static class NyckelordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;

        @BindView(R.id.checkbox_selected_recipient)
        CheckBox checkBox;

        public NyckelordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
