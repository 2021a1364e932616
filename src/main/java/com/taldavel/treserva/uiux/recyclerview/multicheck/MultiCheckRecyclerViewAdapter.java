/*
 * Lists names with checkboxes, treating the last item as a select-all entry. The constructor
 * parses the same JSON twice, so list holds the entries the user edits and oldList keeps the
 * untouched original. getData returns list for OK and oldList for any other button tag.
 */
package com.taldavel.treserva.uiux.recyclerview.multicheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * RecyclerView Adapter showing a list of checkable items
 */

public class MultiCheckRecyclerViewAdapter extends RecyclerView.Adapter<MultiCheckRecyclerViewAdapter.MultiCheckHolder> {

    Context context;
    /**
     * list receives every checkbox change; oldList is a separate copy that is never modified here.
     */
    ArrayList<MultiCheckModel> list, oldList;

    public MultiCheckRecyclerViewAdapter(Context context, String data) {
        this.context = context;
        this.list = new ArrayList<>(Arrays.asList(new GsonBuilder().create().fromJson(data, MultiCheckModel[].class)));
        oldList = new ArrayList<>(Arrays.asList(new GsonBuilder().create().fromJson(data, MultiCheckModel[].class)));
    }

    @NonNull
    @Override
    public MultiCheckHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_arbetsuppgifter_checkbox, parent, false);
        return new MultiCheckHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MultiCheckHolder holder, final int position) {
        final MultiCheckModel list1 = list.get(position);
        holder.tv_name.setText(list1.getName());
        // getStatus is unboxed, so every entry needs a non-null status.
        holder.checkBox.setChecked(list1.getStatus());
        holder.checkBox.setOnClickListener(view -> {
            list1.setStatus(holder.checkBox.isChecked());
            list.get(position).setStatus(holder.checkBox.isChecked());
            // all checked and unchecked part
            int size = list.size() - 1;
            // Clicking the last item copies its new state to every item. For example, checking it
            // checks all of them.
            if (position == size) {// if last position value
                for (int i = 0; i < list.size(); i++)
                    list.get(i).setStatus(list1.getStatus());
            } else {
                boolean enable = true;
                // Scans every item but the last; enable stays true only while each of them is
                // checked. With items A, B, C and All, checking A, B and C sets All to true, and
                // then unchecking B sets it to false.
                for (int i = 0; i < size; i++) {
                    if (enable && list.get(i).getStatus()) {
                        enable = true;
                    } else enable = false;
                }
                list.get(size).setStatus(enable);
            }
            // A whole-list refresh is needed because one click can change other rows as well.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * OK yields the edited list; any other tag yields the original list.
     */
    public ArrayList<MultiCheckModel> getData(String title) {
        return title.equals(MultiCheckConstant.OK) ? list : oldList;
    }

    public static class MultiCheckHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        CheckBox checkBox;

        public MultiCheckHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.text);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

}
