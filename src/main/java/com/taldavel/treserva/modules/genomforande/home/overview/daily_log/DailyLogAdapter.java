/*
 * Feeds a RecyclerView with daily log cards, one for each response entry that has a daily log
 * type. The constructor copies the accepted entries into the adapter's own list, which
 * getItemCount and onBindViewHolder both read. onCreateViewHolder inflates the card layout, whose
 * views DailyLogViewHolder binds. Each card has three fixed rubrik slots, and binding fills them
 * in order. It hides the second and third slots when an entry has fewer rubriks, which matters
 * because RecyclerView reuses holders across positions.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.daily_log;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.genomforande.api.response.persondailylog.PersonDailyLogResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persondailylog.Rubrik;
import com.taldavel.treserva.uiux.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for displaying the Daily log list.
 * Entries without a daily log type are left out.
 */

public class DailyLogAdapter extends RecyclerView.Adapter<DailyLogAdapter.DailyLogViewHolder> {

    /**
     * A filtered copy of the input, so later additions or removals in the caller's list do not
     * reach the adapter.
     */
    private final List<PersonDailyLogResponse> mDailyLogList = new ArrayList<>();

    /**
     * Keeps the input order. For example, three entries whose middle one has a null type give a
     * getItemCount of 2, and an empty input gives an empty adapter.
     */
    public DailyLogAdapter(List<PersonDailyLogResponse> personDailyLogResponseData) {
            for (PersonDailyLogResponse personDailyLogResponse : personDailyLogResponseData) {
                if (personDailyLogResponse.getDailyLogType() != null) {
                    mDailyLogList.add(personDailyLogResponse);
                }
            }
    }


    @Override
    public int getItemCount() {
        return mDailyLogList.size();
    }

    @Override
    public void onBindViewHolder(DailyLogViewHolder holder, int position) {

        // position indexes the filtered list, not the caller's original list.
        PersonDailyLogResponse personDailyLog = mDailyLogList.get(position);
        holder.txt_logtype.setText(personDailyLog.getDailyLogType());
        holder.txt_date.setText(personDailyLog.getDate());

        // Index 0 is read without a size check, so each entry must carry at least one Rubrik. The
        // first slot, layout_log1, is never hidden in this method.
        List<Rubrik> personDailyLogList = personDailyLog.getRubriks();

        // Header and text pass through ViewUtils.fromHtml, and the font is applied to each
        // TextView right after its text is set.
        holder.txt_rubrik1_head.setText(ViewUtils.fromHtml(personDailyLogList.get(0).getRubrikheader()));
        ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), holder.txt_rubrik1_head, ViewUtils.FontStyle.REGULAR_FONT);
        holder.txt_rubrik1_text.setText(ViewUtils.fromHtml(personDailyLogList.get(0).getRubrikText()));
        ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), holder.txt_rubrik1_text, ViewUtils.FontStyle.REGULAR_FONT);
        holder.txt_rubrik1_createdby.setText(personDailyLogList.get(0).getSkapadDetails());
        // The unit line joins getEnhet and getVerkshamhet with " / ". It comes from the entry
        // rather than the Rubrik, so every slot shows the same string.
        holder.txt_rubrik1_createdunit.setText(personDailyLog.getEnhet()+" / "+personDailyLog.getVerkshamhet());

        // The second slot shows only when a second Rubrik exists and has a header. A second Rubrik
        // with a null header hides both slots 2 and 3, even when a third Rubrik exists.
        if(personDailyLogList.size() >= 2 && personDailyLogList.get(1).getRubrikheader() != null){

                // Set to VISIBLE explicitly, because a recycled holder may have had this slot
                // hidden by an earlier, shorter entry.
                holder.layout_log2.setVisibility(View.VISIBLE);
                holder.txt_rubrik2_head.setText(ViewUtils.fromHtml(personDailyLogList.get(1).getRubrikheader()));
                ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), holder.txt_rubrik2_head, ViewUtils.FontStyle.REGULAR_FONT);
                holder.txt_rubrik2_text.setText(ViewUtils.fromHtml(personDailyLogList.get(1).getRubrikText()));
                ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), holder.txt_rubrik2_text, ViewUtils.FontStyle.REGULAR_FONT);
                holder.txt_rubrik2_createdby.setText(personDailyLogList.get(1).getSkapadDetails());
                holder.txt_rubrik2_createdunit.setText(personDailyLog.getEnhet()+" / "+personDailyLog.getVerkshamhet());

                // size > 2 guards get(2). Unlike the second slot, this condition checks only that
                // the element is non-null, not its header.
                if(personDailyLogList.size() > 2 && personDailyLogList.get(2) != null){

                        holder.layout_log3.setVisibility(View.VISIBLE);
                        holder.txt_rubrik3_head.setText(ViewUtils.fromHtml(personDailyLogList.get(2).getRubrikheader()));
                        ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), holder.txt_rubrik3_head, ViewUtils.FontStyle.REGULAR_FONT);
                        holder.txt_rubrik3_text.setText(ViewUtils.fromHtml(personDailyLogList.get(2).getRubrikText()));
                        ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), holder.txt_rubrik3_text, ViewUtils.FontStyle.REGULAR_FONT);
                        holder.txt_rubrik3_createdby.setText(personDailyLogList.get(2).getSkapadDetails());
                        holder.txt_rubrik3_createdunit.setText(personDailyLog.getEnhet()+" / "+personDailyLog.getVerkshamhet());
                }else{
                        // A recycled view may still show a third entry from an earlier item
                        holder.layout_log3.setVisibility(View.GONE);
                }

        }else{

            // Both later slots are hidden here, so a reused holder does not keep rubriks from a
            // previous, longer entry.
            holder.layout_log2.setVisibility(View.GONE);
            holder.layout_log3.setVisibility(View.GONE);

        }

    }

    @Override
    public DailyLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. parent is still passed
        // so that layout params are taken from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_brukare_dailylog_card, parent, false);
        return new DailyLogViewHolder(view);
    }

    /**
     * Holds the card's views. Its fields are package-private so the binding class in the same
     * package can assign them.
     */
    static class DailyLogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_logtype)
        TextView txt_logtype;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.layout_log1)
        RelativeLayout layout_log1;
        @BindView(R.id.txt_rubrik1_head)
        TextView txt_rubrik1_head;
        @BindView(R.id.txt_rubrik1_text)
        TextView txt_rubrik1_text;
        @BindView(R.id.txt_rubrik1_createdby)
        TextView txt_rubrik1_createdby;
        @BindView(R.id.txt_rubrik1_createdunit)
        TextView txt_rubrik1_createdunit;
        @BindView(R.id.layout_log2)
        RelativeLayout layout_log2;
        @BindView(R.id.txt_rubrik2_head)
        TextView txt_rubrik2_head;
        @BindView(R.id.txt_rubrik2_text)
        TextView txt_rubrik2_text;
        @BindView(R.id.txt_rubrik2_createdby)
        TextView txt_rubrik2_createdby;
        @BindView(R.id.txt_rubrik2_createdunit)
        TextView txt_rubrik2_createdunit;
        @BindView(R.id.layout_log3)
        RelativeLayout layout_log3;
        @BindView(R.id.txt_rubrik3_head)
        TextView txt_rubrik3_head;
        @BindView(R.id.txt_rubrik3_text)
        TextView txt_rubrik3_text;
        @BindView(R.id.txt_rubrik3_createdby)
        TextView txt_rubrik3_createdby;
        @BindView(R.id.txt_rubrik3_createdunit)
        TextView txt_rubrik3_createdunit;


        DailyLogViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The returned Unbinder is not kept, so
            // unbind is never called for these holders.
            ButterKnife.bind(this,itemView);
        }
    }


}
