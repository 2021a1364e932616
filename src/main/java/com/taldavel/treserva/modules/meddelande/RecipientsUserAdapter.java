/*
 * Backs a sticky-header, alphabetically indexed list of individual message recipients, each row
 * with a checkbox, and supports text filtering. The constructor capitalises each long name, clears
 * its mark and sorts the caller's list in place. That list then serves as both the original and
 * the shown list. The start and letter arrays for each section are derived from the shown list,
 * and clear, restore and publishResults rebuild them whenever it changes. Marks are stored on the
 * MessageRecipient objects, so a selection survives filtering and restoring.
 */
package com.taldavel.treserva.modules.meddelande;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.model.MessageRecipient;
import com.taldavel.treserva.uiux.stickylistheaders.StickyListHeadersAdapter;
import com.taldavel.treserva.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecipientsUserAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer, Filterable {

    private LayoutInflater mInflater;
    /**
     * Holds the position where each first-letter section begins in mFilteredRecipients.
     * mSectionLetters holds the letter for each entry.
     */
    private int[] mSectionIndices;
    private Character[] mSectionLetters;

    Filter mRecipientsFilter;
    /**
     * mOriginalRecipients is assigned only in the constructor. mFilteredRecipients starts as the
     * same object and is swapped out by filtering and clear.
     */
    List<MessageRecipient> mOriginalRecipients;
    List<MessageRecipient> mFilteredRecipients;

    public RecipientsUserAdapter(List<MessageRecipient> recipientList, Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mFilteredRecipients = recipientList;

        //Formatting user list for capital case
        for (int i = 0; i < mFilteredRecipients.size(); i++) {
            // Unlike group names, the name is used as it is, with no trimming. It needs at least
            // one character for substring(0, 1); for example, "erik" becomes "Erik".
            String tempString = mFilteredRecipients.get(i).getLongName();
            tempString = tempString.substring(0, 1).toUpperCase() + tempString.substring(1);
            mFilteredRecipients.get(i).setmNameLong(tempString);
            mFilteredRecipients.get(i).setMarked(false);
        }

        //Sort received list
        Collections.sort(mFilteredRecipients, (r1, r2) -> r1.getLongName().trim().compareToIgnoreCase(r2.getLongName().trim()));

        mOriginalRecipients = mFilteredRecipients;
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
    }

    private int[] getSectionIndices() {
        if (mFilteredRecipients.isEmpty()) {
            return new int[0];
        }
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        // One pass over the sorted list. It marks index 0 and each index whose trimmed first
        // character differs from the previous row's. For example, Ada, Al, Ben gives [0, 2].
        char lastFirstChar = mFilteredRecipients.get(0).getLongName().trim().charAt(0);
        sectionIndices.add(0);
        for (int i = 1; i < mFilteredRecipients.size(); i++) {
            if (mFilteredRecipients.get(i).getLongName().trim().charAt(0) != lastFirstChar) {
                lastFirstChar = mFilteredRecipients.get(i).getLongName().trim().charAt(0);
                sectionIndices.add(i);
            }
        }
        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }
        return sections;
    }

    private Character[] getSectionLetters() {
        // Reads the letter at each recorded start, so [0, 2] over that example gives A, B. This
        // requires mSectionIndices to be current.
        Character[] letters = new Character[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            letters[i] = mFilteredRecipients.get(mSectionIndices[i]).getLongName().trim().charAt(0);
        }
        return letters;
    }

    @Override
    public int getCount() {
        return mFilteredRecipients.size();
    }

    @Override
    public Object getItem(int i) {
        return mFilteredRecipients.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the position in the filtered list as the id, so ids shift whenever the filter
        // changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.list_row_recipient_adapter, null);
            holder.text = (TextView) view.findViewById(R.id.text);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_selected_recipient);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Replacing the listener before setChecked matters on recycled rows. Otherwise the
        // previous listener, still tied to its old position, would copy this row's state onto
        // another recipient.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mFilteredRecipients.get(position).setMarked(isChecked);
        });
        holder.text.setText(mFilteredRecipients.get(position).getLongName().trim());
        // Reads the mark back from the model, so a row scrolled out and back in shows the saved
        // state.
        holder.checkBox.setChecked(mFilteredRecipients.get(position).getMarked());
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = mInflater.inflate(R.layout.header, null);
            holder.text = (TextView) view.findViewById(R.id.text1);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        // set header text as first char in name
        CharSequence headerChar = mFilteredRecipients.get(position).getLongName().trim().subSequence(0, 1);
        holder.text.setText(headerChar);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // return the first character of the name as ID because this is what headers are based upon
        return mFilteredRecipients.get(position).getLongName().trim().subSequence(0, 1).charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        if (mSectionIndices.length == 0) {
            return 0;
        }

        // Clamps the section into range. With starts [0, 2], section 4 gives 2 and section -3
        // gives 0. An empty list returns 0 before any array access.
        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return mSectionIndices[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the first start beyond position and returns the section before it. With [0, 2],
        // position 1 returns 0 and position 3 falls through to 1.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    public void clear() {
        // Shows nothing while keeping mOriginalRecipients, so restore can return the full list.
        mFilteredRecipients = new ArrayList<MessageRecipient>(0);
        mSectionIndices = new int[0];
        mSectionLetters = new Character[0];
        notifyDataSetChanged();
    }

    public void restore() {
        // Restores the same original objects, so marks set during a search are kept.
        mFilteredRecipients = mOriginalRecipients;
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // The filter is built on first use and the same instance is returned from then on.
        if (mRecipientsFilter == null)
            mRecipientsFilter = new RecipientsFilter();

        return mRecipientsFilter;
    }

    class ViewHolder {
        TextView text;
        CheckBox checkBox;
    }

    class HeaderViewHolder {
        TextView text;
    }

    class RecipientsFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // With no constraint, the original list is passed through unchanged. Otherwise a
            // recipient matches on its long name, or failing that on its short name, through
            // Utils.searchCheck. The else-if means no recipient is added twice.
            if (constraint != null && constraint.length() != 0) {
                List filteredItems = new ArrayList();
                for (MessageRecipient recipient : mOriginalRecipients) {
                    if (Utils.searchCheck(recipient.getLongName(), constraint)) {
                        filteredItems.add(recipient);
                    } else if (Utils.searchCheck(recipient.getShortName(), constraint)) {
                        filteredItems.add(recipient);
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            } else {
                results.values = mOriginalRecipients;
                results.count = mOriginalRecipients.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The section arrays must be recomputed from the new list before notifyDataSetChanged.
            // Otherwise getHeaderId and getPositionForSection would point at the old rows.
            mFilteredRecipients = (List<MessageRecipient>) results.values;
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
            notifyDataSetChanged();
        }
    }
}
