/*
 * Shows one person's task entries as items with the registered time, the task text and a status
 * icon. The icon is a green tick when the action status is "Signed". Otherwise it is a brown clock
 * when SigneringslistaUtils.isPastDue reports the registered date and time as past, given the
 * allowed variation. In all remaining cases it is a blue clock. A tap on any part of an item
 * passes that task's LstPerson to the shared SelectedPersonInterface.
 */
package com.taldavel.treserva.modules.signeringslista.search_results.arbets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.List;

public class ArbetsSearchSubchildAdapter extends RecyclerView.Adapter<ArbetsSearchSubchildAdapter.ViewHolder> {

    List<LstPerson> lstPerson;
    SelectedPersonInterface selectedPersonInterface;

    public ArbetsSearchSubchildAdapter(SelectedPersonInterface selectedPersonInterface, List<LstPerson> lstPerson) {
        // The list from ArbetsSearchChildAdapter is kept as passed in, not copied.
        this.lstPerson = lstPerson;
        this.selectedPersonInterface = selectedPersonInterface;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView txtNname;
        ImageView imageView;
        TextView txtStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent_child_advance);
            // txtNname is bound to the txt_time view and receives the registered time, not a name.
            txtNname = itemView.findViewById(R.id.txt_time);
            imageView = itemView.findViewById(R.id.img_status);
            txtStatus = itemView.findViewById(R.id.txt_status);
        }
    }

    @NonNull
    @Override
    public ArbetsSearchSubchildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.layout_signing_icon_text_advanced
                        , parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArbetsSearchSubchildAdapter.ViewHolder holder, int position) {

        String regTime = this.lstPerson.get(position).getRegisteredTime();
        String status = this.lstPerson.get(position).getArbetsuppgifter();

        holder.txtNname.setText(regTime);
        holder.txtStatus.setText(status);

        // equals is called on the action status itself, so that value must be non-null; any value
        // other than the exact string "Signed" falls through to the time check.
        if (this.lstPerson.get(position).getActionStatus().equals("Signed")) {
            holder.imageView.setImageResource(R.drawable.ic_tick_green);
        } else if (SigneringslistaUtils.isPastDue(
                this.lstPerson.get(position).getRegisteredDate(),
                this.lstPerson.get(position).getRegisteredTime(),
                CheckUtils.isNull(this.lstPerson.get(position).getVariationAllowed()) ? 0 : this.lstPerson.get(position).getVariationAllowed())) {

            // Reached only for unsigned tasks that isPastDue reports as overdue; a null allowed
            // variation is passed to it as 0.
            holder.imageView.setImageResource(R.drawable.ic_clock_brown);

        } else {
            // Neither signed nor reported past due.
            holder.imageView.setImageResource(R.drawable.ic_clock_blue);

        }

        // The lambdas capture the bind position and read the list when tapped, so the callback
        // gets whatever entry sits at that index at click time.
        holder.parent.setOnClickListener(v ->selectedPersonInterface.selectedPerson(lstPerson.get(position)));
        holder.txtNname.setOnClickListener(v ->selectedPersonInterface.selectedPerson(lstPerson.get(position)));
        holder.txtStatus.setOnClickListener(v ->selectedPersonInterface.selectedPerson(lstPerson.get(position)));
        holder.imageView.setOnClickListener(v ->selectedPersonInterface.selectedPerson(lstPerson.get(position)));

    }

    @Override
    public int getItemCount() {
        // Since the list is not copied, this reflects its current size as held by the caller.
        return lstPerson.size();
    }
}
