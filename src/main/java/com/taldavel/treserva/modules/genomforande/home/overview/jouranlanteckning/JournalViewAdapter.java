/*
 * Shows a list of person-journal responses as cards in a RecyclerView. The constructor copies the
 * non-null entries of the given list. onCreateViewHolder inflates fragment_journal_view_card_item,
 * and ButterKnife binds its views into PersonJournalViewHolder. onBindViewHolder then fills those
 * views from the entry at the given position. The list is fixed at construction, and nothing in
 * the class changes it afterwards.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.genomforande.api.response.personjournal.PersonJournalResponse;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>JournalViewAdapter</h1>
 * The class is used to manage the adapter view to the RecyclerView
 */
public class JournalViewAdapter extends RecyclerView.Adapter<JournalViewAdapter.PersonJournalViewHolder> {

    /**
     * Holds only non-null entries, so getItemCount counts what can be shown; it stays empty if
     * construction fails.
     */
    private List<PersonJournalResponse> mJournalResponseList = new ArrayList<>();
    /**
     * Set to the item being bound on each onBindViewHolder call and read only within that call.
     */
    private PersonJournalResponse mPersonJournalResponse = new PersonJournalResponse();

    @Override
    public PersonJournalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed so the layout's parameters are resolved against it.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_journal_view_card_item, viewGroup, false);

        return new PersonJournalViewHolder(v);
    }

    /**
     * Null entries are skipped, so a list of a, null, b gives two items. If contacts itself is
     * null, the loop throws, the error goes to CrashlyticsUtils and the adapter is left empty.
     */
    public JournalViewAdapter(List<PersonJournalResponse> contacts) {
        try {
            mJournalResponseList = new ArrayList<>();
            for (PersonJournalResponse obj : contacts){
                if (obj != null){
                    mJournalResponseList.add(obj);
                }
            }

        } catch (Exception e){
            CrashlyticsUtils.reportError(e);
        }
    }

    @Override
    public int getItemCount() {
        return mJournalResponseList.size();
    }

    @Override
    public void onBindViewHolder(PersonJournalViewHolder personViewHolder, int i) {
        // Every text view is set on both branches, to the value or to an empty string, because
        // holders are reused and would otherwise keep text from an earlier item.
        mPersonJournalResponse = mJournalResponseList.get(i);
        if(mPersonJournalResponse != null) {
            if(!CheckUtils.isNull(mPersonJournalResponse.getJournalTemplate()))
                personViewHolder.txtjournalName.setText(mPersonJournalResponse.getJournalTemplate());
            else
                personViewHolder.txtjournalName.setText("");
            if(!CheckUtils.isNull(mPersonJournalResponse.getJournalDate()))
                personViewHolder.txt_date.setText(mPersonJournalResponse.getJournalDate());
            else
                personViewHolder.txt_date.setText("");
            // The getRubrik value goes through ViewUtils.fromHtml, so markup in it is rendered
            // rather than shown as text.
            if(!CheckUtils.isNull(mPersonJournalResponse.getRubrik()))
                personViewHolder.txtJournalText.setText(ViewUtils.fromHtml(mPersonJournalResponse.getRubrik()));
            else
                personViewHolder.txtJournalText.setText("");
            if(!CheckUtils.isNull(mPersonJournalResponse.getTextforPDF())) {
                // Newlines become <br /> before HTML parsing because HTML treats raw newlines as
                // spaces; for example, two lines joined by a newline stay on two lines instead of
                // merging into one.
                String mainNotes = mPersonJournalResponse.getTextforPDF().replaceAll("\n", "<br />");
                personViewHolder.txtConnectedTo.setText(ViewUtils.fromHtml(mainNotes));
            } else {
                personViewHolder.txtConnectedTo.setText("");
            }

            if(!CheckUtils.isNull(mPersonJournalResponse.getNyckelord())) {
                String nyckelord = mPersonJournalResponse.getNyckelord();

                // Strips the label from the value: "Nyckelord: x, y" becomes " x, y", and the
                // leading space is kept. replace removes every occurrence, not only a leading one.
                if(nyckelord.contains("Nyckelord:"))
                    nyckelord = nyckelord.replace("Nyckelord:", "");

                personViewHolder.txtNyckelord.setText(nyckelord);
                // Recycled holders may have hidden this row for an earlier item
                personViewHolder.llNyckelord.setVisibility(View.VISIBLE);
            } else {
                // With no value the whole row is hidden; the visible branch above restores it when
                // a later item is bound to this holder.
                ViewUtils.makeViewGone(personViewHolder.llNyckelord);
            }

            if(!CheckUtils.isNull(mPersonJournalResponse.getSignedDetails()))
                personViewHolder.txtSkapad.setText(mPersonJournalResponse.getSignedDetails());
            else
                personViewHolder.txtSkapad.setText("");
        }
    }

    static class PersonJournalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtjournalName) TextView txtjournalName;
        @BindView(R.id.txt_date) TextView txt_date;
        @BindView(R.id.rlJournalTemplate) RelativeLayout rlJournalTemplate;
        @BindView(R.id.txtJournalText) TextView txtJournalText;
        @BindView(R.id.txtConnectedTo) TextView txtConnectedTo;
        @BindView(R.id.txtNyckelord) TextView txtNyckelord;
        @BindView(R.id.txtSkapad) TextView txtSkapad;
        @BindView(R.id.llNyckelord) LinearLayout llNyckelord;

        PersonJournalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
