/*
 * Shows a list of important-to-know entries as clickable cards in a RecyclerView. The adapter
 * keeps its own list of the entries and fills each card's presentation and note text from the
 * entry at that position. For users allowed to update the person log, a card click opens the edit
 * fragment for that entry through the supplied navigation. The nested holder gets its views from
 * the Butter Knife binding when it is created.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.important_to_know;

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
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Viktigitattvetum;

import java.util.ArrayList;
import java.util.List;

public class ImportantToKnowAdapter extends RecyclerView.Adapter<ImportantToKnowAdapter.ImportantToKnowViewHolder> {

    /**
     * Filled once in the constructor, so adding to or removing from the caller's list later does
     * not change what is shown.
     */
    private final List<Viktigitattvetum> mImportantToKnowList = new ArrayList<>();
    private final FragmentNavigation mFragmentNavigation;

    /**
     * itemList must not be null, because the loop iterates it directly.
     */
    public ImportantToKnowAdapter(List<Viktigitattvetum> itemList, FragmentNavigation fragmentNavigation) {
        for (Viktigitattvetum importantToKnowItem : itemList) {
            mImportantToKnowList.add(importantToKnowItem);
        }
        mFragmentNavigation = fragmentNavigation;
    }

    @Override
    public int getItemCount() {
        return mImportantToKnowList.size();
    }

    @Override
    public void onBindViewHolder(ImportantToKnowViewHolder importantToKnowListHolder, int position) {
        final Viktigitattvetum presentation = mImportantToKnowList.get(position);
        importantToKnowListHolder.txt_presentation.setText(presentation.getPresentationsfalt());
        importantToKnowListHolder.txt_notering.setText(presentation.getNotering());

        // Every bind replaces the card's listener, so a recycled card opens the entry now at its
        // position, not the one it showed before.
        importantToKnowListHolder.cardView.setOnClickListener(view -> {
            // Without the update permission the click is ignored and nothing opens.
            if (BrukareInfo.getInstance().hasPermission("update", TreservaApplication.getContext().getString(R.string.person_log_key))) {
                mFragmentNavigation.pushFragment(BrukareImportantToKnowAddFragment.newInstance(0, presentation));
            }
        });
    }

    @Override
    public ImportantToKnowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.fragment_brukare_important_card, parent, false);
        return new ImportantToKnowViewHolder(itemView);
    }

    static class ImportantToKnowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.txt_presentation_value)
        TextView txt_presentation;

        @BindView(R.id.txt_notering_value)
        TextView txt_notering;

        ImportantToKnowViewHolder(final View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

    }
}
