/*
 * Shows key-number details as cards in a RecyclerView. The constructor copies the given details
 * into the adapter's own list, so adding to or removing from the caller's list later does not
 * change what is shown. Each bound card shows presentationsfalt and notering. Tapping a card opens
 * BrukareNyckelnummerNewFragment for that detail through FragmentNavigation, but only when the
 * current brukare has update permission.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Nyckelnumberdetail;

import java.util.ArrayList;
import java.util.List;

public class NyckelNumberListAdapter extends RecyclerView.Adapter<NyckelNumberListAdapter.NyckelNumberViewHolder> {

    private final List<Nyckelnumberdetail> mNyckelNumberList = new ArrayList<>();
    private final FragmentNavigation mFragmentNavigation;

    public NyckelNumberListAdapter(List<Nyckelnumberdetail> mNyckelNumberList, FragmentNavigation mFragmentNavigation) {
        this.mNyckelNumberList.addAll(mNyckelNumberList);
        this.mFragmentNavigation = mFragmentNavigation;
    }

    @Override
    public int getItemCount() {
        return mNyckelNumberList.size();
    }

    @Override
    public void onBindViewHolder(NyckelNumberViewHolder holder, int position) {
        // Final so that the click lambda opens the same detail this card shows at bind time.
        final Nyckelnumberdetail mNyckelNumber = mNyckelNumberList.get(position);
        holder.txt_presentation.setText(mNyckelNumber.getPresentationsfalt());
        holder.txt_notering.setText(mNyckelNumber.getNotering());
        holder.cardView.setOnClickListener(v -> {
            // Permission is checked when the card is tapped, not when it is bound; without it the
            // tap does nothing.
            if (BrukareInfo.getInstance().hasPermission("update", TreservaApplication.getContext().getString(R.string.person_log_key))) {
                mFragmentNavigation.pushFragment(BrukareNyckelnummerNewFragment.newInstance(0, mNyckelNumber));
            }
        });
    }

    @Override
    public NyckelNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_brukare_nyckelnumber_card, parent, false);
        return new NyckelNumberViewHolder(itemView);
    }

    static class NyckelNumberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.txt_presentation_value)
        TextView txt_presentation;
        @BindView(R.id.txt_notering_value)
        TextView txt_notering;

        NyckelNumberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
