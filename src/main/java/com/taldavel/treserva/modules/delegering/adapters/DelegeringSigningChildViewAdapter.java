/*
 * Lists the task details of one task group, one row per TaskDetail, each showing only the task
 * name. Tapping a row opens an alert titled "Instruktion" that shows the task name in bold tags
 * followed by its instruction text.
 */
package com.taldavel.treserva.modules.delegering.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.delegering.response.TaskDetail;
import com.taldavel.treserva.uiux.ViewUtils;

import java.util.List;

public class DelegeringSigningChildViewAdapter extends RecyclerView.Adapter<DelegeringSigningChildViewAdapter.ViewHolder> {

    Context context;
    /**
     * List held by reference from the group's TaskDetail list; its size is the row count.
     */
    List<TaskDetail> taskDetails;

    public DelegeringSigningChildViewAdapter(Context context, List<TaskDetail> taskDetails) {
        this.context = context;
        this.taskDetails = taskDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater view = LayoutInflater.from(parent.getContext());
        View inflatedView = view.inflate(R.layout.list_row_delegate_signing_body_child, parent, false);
        return new ViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String taskName = taskDetails.get(position).getTaskName();
        holder.txtContents.setText(taskName);
        // The instruction is read when the row is clicked, not at bind time, using the position
        // captured at bind.
        holder.txtContents.setOnClickListener(v -> {
            String taskIntruction = taskDetails.get(position).getTaskInstruction();
            // The task name is wrapped in <b> tags and separated from the instruction by two
            // newlines before being passed to ViewUtils.getAlertDialog.
            ViewUtils.getAlertDialog(context, "Instruktion", "<b>" + taskName + "</b> \n\n" + taskIntruction, false, context.getString(R.string.OK)).show();
        });

    }

    @Override
    public int getItemCount() {
        return taskDetails.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtContents;

        public ViewHolder(View itemView) {
            super(itemView);
            txtContents = itemView.findViewById(R.id.txt_contents);
        }
    }
}
