/*
 * Top-level adapter for the work-task search results, with one card per Result headed by its enhet
 * name and holding a vertical list of that group's persons. Rows are matched by position between
 * groupList and mapArrayList, so map i must hold the persons for result i. The values of that map
 * are handed to ArbetsSearchChildAdapter together with the registered date and the same
 * SelectedPersonInterface, which passes it on to the innermost task adapter.
 */
package com.taldavel.treserva.modules.signeringslista.search_results.arbets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.Result;
import com.taldavel.treserva.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArbetsSearchParentAdapter extends RecyclerView.Adapter<ArbetsSearchParentAdapter.MyViewHolder> {

    List<Result> groupList = new ArrayList<>();
    SelectedPersonInterface selectedPersonInterface;
    /**
     * One map of persons per result, in the same order as groupList; only its values are
     * displayed, so persons stored under the same key appear once.
     */
    ArrayList<Map<String, LstPerson>> mapArrayList;
    String mRegisteredDate = "";

    public ArbetsSearchParentAdapter(ArrayList<Map<String, LstPerson>> mapArrayList, ArrayList<Result> mockResponse, SelectedPersonInterface selectedPersonInterface, String registeredDate) {
        // Both lists are stored as given, not copied.
        this.groupList = mockResponse;
        this.selectedPersonInterface = selectedPersonInterface;
        this.mRegisteredDate = registeredDate;
        this.mapArrayList = mapArrayList;
    }

    /**
     * No-argument form with empty lists, so getItemCount returns 0 and nothing is bound; the
     * callback is a new SearchResultArbetsFrag instance.
     */
    public ArbetsSearchParentAdapter() {
        this.groupList = new ArrayList<>();
        this.selectedPersonInterface = new SearchResultArbetsFrag();
        this.mRegisteredDate = "";
        this.mapArrayList = new ArrayList<>();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView head;
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            head = view.findViewById(R.id.txt_main_header);
            recyclerView = view.findViewById(R.id.baby_view);
        }
    }

    @NonNull
    @Override
    public ArbetsSearchParentAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_signing_person_duties_advanced, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        holder.recyclerView.setHasFixedSize(false);
        // The vertical layout manager is created per holder, since one manager cannot be attached
        // to several RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TreservaApplication.getContext(), RecyclerView.VERTICAL, false);
        RecyclerViewUtils.smoothScroll(holder.recyclerView, linearLayoutManager);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ArbetsSearchParentAdapter.MyViewHolder holder, int position) {

        String s = this.groupList.get(position).getEnhetName();
        holder.head.setText(s);
        // The child adapter is rebuilt on each bind from the map at the same position; the child
        // copies the values into its own list.
        ArbetsSearchChildAdapter adapter = new ArbetsSearchChildAdapter(selectedPersonInterface, mapArrayList.get(position).values(), mRegisteredDate);
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // The row count comes from groupList alone, so mapArrayList needs at least as many entries
        // for every bind to succeed.
        return groupList.size();
    }
}
