/*
 * Binds one row per person for a single group of search results. Each row shows the person's name
 * and number, masked and tinted with the primary colour when the person is flagged skyddad. It
 * also shows an indicator layout that is hidden once everything is signed for that person, and a
 * horizontal inner list of that person's duty tasks for the registered date. The inner list is
 * backed by ArbetsSearchSubchildAdapter. Taps from either level reach the same
 * SelectedPersonInterface, so one callback receives every selection.
 */
package com.taldavel.treserva.modules.signeringslista.search_results.arbets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArbetsSearchChildAdapter extends RecyclerView.Adapter<ArbetsSearchChildAdapter.ViewHolder> {

    List<LstPerson> lstPerson = new ArrayList<>();
    String mRegisteredDate = "";
    SelectedPersonInterface selectedPersonInterface;


    public ArbetsSearchChildAdapter(SelectedPersonInterface selectedPersonInterface, Collection<LstPerson> lstPerson, String date) {
        // Copies the incoming collection into a new list so onBindViewHolder can read by position,
        // even when it is given a map's values view as the parent adapter passes.
        this.lstPerson = new ArrayList<>(lstPerson);
        // Kept only to be forwarded to SigneringslistaUtils.getListOfTasks when each person's task
        // list is built.
        this.mRegisteredDate = date;
        this.selectedPersonInterface = selectedPersonInterface;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView txtName;
        TextView txtNumber;
        LinearLayout imageView;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            parent = itemView.findViewById(R.id.parent_timeline);
            txtName = itemView.findViewById(R.id.txt_name);
            txtNumber = itemView.findViewById(R.id.txt_number);
            imageView = itemView.findViewById(R.id.unsigned_view_layout);
            recyclerView = itemView.findViewById(R.id.child_recycler_view);
        }
    }

    @NonNull
    @Override
    public ArbetsSearchChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.layout_signing_person_timeline_advanced
                        , parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.recyclerView.setHasFixedSize(false);
        // Each holder gets its own horizontal layout manager, because a RecyclerView LayoutManager
        // can be attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TreservaApplication.getContext(), RecyclerView.HORIZONTAL, false);
        RecyclerViewUtils.smoothScroll(viewHolder.recyclerView,linearLayoutManager);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ArbetsSearchChildAdapter.ViewHolder holder, int position) {

        LstPerson lstPersonObj = lstPerson.get(position);

        // Name and number both go through the masking helpers with the same skyddad flag, and both
        // switch to colorPrimary for flagged persons, so those rows also stand out by colour.
        holder.txtName.setText(SkyddadUtils.maskName(lstPersonObj.isSkyddadPerson(), lstPersonObj.getPersonname()));
        holder.txtName.setTextColor(lstPersonObj.isSkyddadPerson() ? ViewUtils.getColor(TreservaApplication.getContext(), R.color.colorPrimary) : ViewUtils.getColor(TreservaApplication.getContext(), R.color.black));
        holder.txtNumber.setText(SkyddadUtils.maskIfSkyddadPersonID(lstPersonObj.isSkyddadPerson(), lstPersonObj.getPersonnumber()));
        holder.txtNumber.setTextColor(lstPersonObj.isSkyddadPerson() ? ViewUtils.getColor(TreservaApplication.getContext(), R.color.colorPrimary) : ViewUtils.getColor(TreservaApplication.getContext(), R.color.grey_seven));

        // Both branches are needed because holders are recycled and would otherwise keep the
        // previous person's visibility.
        if (SigneringslistaUtils.isEverythingSignedForThisPerson(lstPersonObj))
            ViewUtils.makeViewGone(holder.imageView);
        else
            ViewUtils.makeViewVisible(holder.imageView);

        // A fresh subchild adapter is built on every bind from the tasks filtered by the "duty"
        // key and the registered date; taps in that inner list report the task entry, not this
        // row's person.
        List<LstPerson> listOfTasks = SigneringslistaUtils.getListOfTasks("duty", lstPersonObj, this.mRegisteredDate);
        ArbetsSearchSubchildAdapter adapter = new ArbetsSearchSubchildAdapter(selectedPersonInterface, listOfTasks);
        holder.recyclerView.setAdapter(adapter);

        // Each of the five views forwards a tap to the same callback with the person captured at
        // bind time.
        holder.parent.setOnClickListener(v -> selectedPersonInterface.selectedPerson(lstPersonObj));
        holder.txtName.setOnClickListener(v -> selectedPersonInterface.selectedPerson(lstPersonObj));
        holder.txtNumber.setOnClickListener(v -> selectedPersonInterface.selectedPerson(lstPersonObj));
        holder.imageView.setOnClickListener(v -> selectedPersonInterface.selectedPerson(lstPersonObj));
        holder.recyclerView.setOnClickListener(v -> selectedPersonInterface.selectedPerson(lstPersonObj));

    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, so later changes to the source collection do not alter
        // the row count.
        return lstPerson.size();
    }

}
