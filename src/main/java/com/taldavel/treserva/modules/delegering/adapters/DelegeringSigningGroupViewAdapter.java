/*
 * Lists the task groups of one delegation, one row per DelegeringTaskList taken from the
 * DelegationListModel. Each row shows the patient names and unit names, and hosts its own nested
 * list driven by a DelegeringSigningChildViewAdapter over that group's task details.
 * DelegationSigningViewAdapter creates a new instance of this adapter on every body bind.
 */
package com.taldavel.treserva.modules.delegering.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.delegering.response.DelegationListModel;
import com.taldavel.treserva.modules.delegering.response.DelegeringTaskList;
import com.taldavel.treserva.utils.StringEditorUtils;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class DelegeringSigningGroupViewAdapter extends RecyclerView.Adapter<DelegeringSigningGroupViewAdapter.ViewHolder> {

    Context context;
    List<DelegeringTaskList> delegeringTaskLists;
    DelegationListModel delegationListModel;

    public DelegeringSigningGroupViewAdapter(Context context, DelegationListModel delegationListModel) {
        this.delegationListModel = delegationListModel;
        // The task list is read once here; getDelegeringTaskList() must not return null, since
        // getItemCount calls size() on it.
        this.delegeringTaskLists = delegationListModel.getDelegeringTaskList();
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater view = LayoutInflater.from(parent.getContext());
        View inflatedView = view.inflate(R.layout.list_row_delegate_signing_body_group, parent, false);
        return new ViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // String.replace swaps every "U-tag" in the patient names for "Undantagen", e.g. "A,
        // U-tag" becomes "A, Undantagen".
        String title=delegeringTaskLists.get(position).getPatientNames().replace("U-tag","Undantagen");
        // Unit names go through StringEditorUtils.addSpaceAfterComma before they are shown.
        String enhetnames=StringEditorUtils.addSpaceAfterComma(delegeringTaskLists.get(position).getEnhetNames());
        holder.utforarenhet.setText(enhetnames);
        holder.vardtagare.setText(title);
        // A new LayoutManager and child adapter are made on each bind, because a reused holder may
        // show a different group and a LayoutManager can serve only one RecyclerView.
        LinearLayoutManager lm = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(lm);
        DelegeringSigningChildViewAdapter adapter = null;
        adapter = new DelegeringSigningChildViewAdapter(context,delegeringTaskLists.get(position).getTaskDetail());
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return delegeringTaskLists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView utforarenhet,vardtagare;
        /**
         * Nested list of the group's task details.
         */
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            utforarenhet = itemView.findViewById(R.id.utforarenhet);
            vardtagare = itemView.findViewById(R.id.vardtagare);
            recyclerView = itemView.findViewById(R.id.arbets_recycler);
        }
    }
}
