/*
 * Shows one card per delegation record, each built from labelled header/body text pairs filled
 * from a DelegationListModel. Tapping a card opens a DelegationSigningFragment for that record
 * through the FragmentNavigation. The record goes in under "person_data", and the fragment is
 * given the refresh listener this adapter was built with. Outside demo mode the tap needs a
 * network connection; otherwise a no-network alert is shown and passed to FlagSecureHelper. The
 * adapter keeps the caller's list reference, so changes to that list show only after the caller
 * notifies the adapter.
 */
package com.taldavel.treserva.modules.delegering.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.delegering.fragments.DelegationSigningFragment;
import com.taldavel.treserva.modules.delegering.response.DelegationListModel;
import com.taldavel.treserva.modules.delegering.utils.DelegeringUtils;
import com.taldavel.treserva.network.NetworkUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class DelegationOverviewRecyclerAdapter extends RecyclerView.Adapter<DelegationOverviewRecyclerAdapter.DelegdateViewHolder> {
    /**
     * Backing list: positions index straight into it, and its size is the item count.
     */
    List<DelegationListModel> mData;
    Context mContext;
    FragmentNavigation mFragmentNavigation;
    /**
     * Not called here; handed unchanged to every signing fragment opened from a card.
     */
    SwipeRefreshLayout.OnRefreshListener callback;

    public DelegationOverviewRecyclerAdapter(SwipeRefreshLayout.OnRefreshListener callback, Context context, List<DelegationListModel> mData, FragmentNavigation mFragmentNavigation) {
        this.mData = mData;
        this.mContext = context;
        this.mFragmentNavigation = mFragmentNavigation;
        this.callback = callback;
    }

    @Override
    public DelegdateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater view = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View inflatedView = view.inflate(R.layout.list_row_item_delegate, parent, false);
        return new DelegdateViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(DelegdateViewHolder holder, int position) {
        String name;
        // Labels are set on every bind because each section reuses the same header_text/body_text
        // child ids, so the layout alone cannot tell them apart.
        holder.txtSkapadHeader.setText("SKAPAD");
        holder.txtSkapadBody.setText(mData.get(position).getDatum());
        holder.txtFromdateHeader.setText("FR.O.M.");
        holder.txtFromdateBody.setText(mData.get(position).getFromDate());
        holder.txtTomdateHeader.setText("T.O.M.");
        holder.txtTomdateBody.setText(mData.get(position).getToDate());
        holder.txtAtgardHeader.setText("ÅTGÄRD");
        holder.txtAtgardBody.setText(mData.get(position).getAction());
        holder.txtDelegatorHeader.setText("DELEGATÖR");
        // The delegator cell joins the resolved name and the role with a comma, e.g. name "X" and
        // role "Y" give "X, Y". A null role appears as the text "null" through Java string
        // concatenation.
        name = DelegeringUtils.getName(mData.get(position).getDelegatedFrom());
        String delegatorRole = mData.get(position).getDelegatorRole();
        holder.txtDelegatorBody.setText(name + ", " + delegatorRole);
        holder.txtOmprovadHeader.setText("OMPRÖVAD");
        holder.txtOmprovadBody.setText(mData.get(position).getReviewedDate());
        holder.txtAccepteraHeader.setText("ACCEPTERAD");
        // Only "J" in any case gives "Ja"; every other value gives "Nej". getAccepted() must not
        // return null, or equalsIgnoreCase throws.
        String isDelegationAccepted = mData.get(position).getAccepted().equalsIgnoreCase("J") ? "Ja" : "Nej";
        holder.txtAccepteraBody.setText(isDelegationAccepted);
        // A new listener is set on each bind and captures the position bound at that time.
        holder.cardView.setOnClickListener(v -> {
            // Demo mode opens the record without checking the network.
            if (TreservaApplication.isDemoMode()) {
                navigate(position);
                return;
            }
            if (NetworkUtils.isNetworkAvailable()) {
                navigate(position);
            } else {
                // show() returns the dialog it displayed, which is then passed to
                // markDialogAsSecure.
                FlagSecureHelper.markDialogAsSecure(ViewUtils.getNoNetConnectionAlert(mContext).show());
            }
        });
    }


    /**
     * Builds the signing screen for one record and pushes it onto the fragment stack.
     */
    private void navigate(int position) {
        DelegationSigningFragment fragment = DelegationSigningFragment.newInstance();
        Bundle bundle = new Bundle();
        // putSerializable needs DelegationListModel to be Serializable; the fragment receives the
        // record under the key "person_data".
        bundle.putSerializable("person_data", mData.get(position));
        fragment.setArguments(bundle);
        fragment.setCallBack(callback);
        mFragmentNavigation.pushFragment(fragment);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Each detail section is an included layout with the same two child ids, so every lookup goes
     * through that section's container first.
     */
    public static class DelegdateViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cardView;
        MaterialTextView txtSkapadHeader, txtSkapadBody, txtFromdateHeader, txtFromdateBody, txtTomdateHeader, txtTomdateBody,
                txtAtgardHeader, txtAtgardBody, txtDelegatorHeader, txtDelegatorBody, txtOmprovadHeader, txtOmprovadBody, txtAccepteraHeader, txtAccepteraBody;

        public DelegdateViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_layout);
            txtSkapadHeader = itemView.findViewById(R.id.layout_skapad).findViewById(R.id.header_text);
            txtSkapadBody = itemView.findViewById(R.id.layout_skapad).findViewById(R.id.body_text);
            txtFromdateHeader = itemView.findViewById(R.id.layout_fromdate).findViewById(R.id.header_text);
            txtFromdateBody = itemView.findViewById(R.id.layout_fromdate).findViewById(R.id.body_text);
            txtTomdateHeader = itemView.findViewById(R.id.layout_tomdate).findViewById(R.id.header_text);
            txtTomdateBody = itemView.findViewById(R.id.layout_tomdate).findViewById(R.id.body_text);
            txtAtgardHeader = itemView.findViewById(R.id.layout_atgard).findViewById(R.id.header_text);
            txtAtgardBody = itemView.findViewById(R.id.layout_atgard).findViewById(R.id.body_text);
            txtDelegatorHeader = itemView.findViewById(R.id.layout_delegator).findViewById(R.id.header_text);
            txtDelegatorBody = itemView.findViewById(R.id.layout_delegator).findViewById(R.id.body_text);
            txtOmprovadHeader = itemView.findViewById(R.id.layout_omprovad).findViewById(R.id.header_text);
            txtOmprovadBody = itemView.findViewById(R.id.layout_omprovad).findViewById(R.id.body_text);
            txtAccepteraHeader = itemView.findViewById(R.id.layout_acceptera).findViewById(R.id.header_text);
            txtAccepteraBody = itemView.findViewById(R.id.layout_acceptera).findViewById(R.id.body_text);

        }

    }
}
