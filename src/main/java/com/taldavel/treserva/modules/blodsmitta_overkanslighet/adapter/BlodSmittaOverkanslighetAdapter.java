/*
 * Shows a list of OverkanslighetDatum records in an ExpandableListView where each record is one
 * group row and no group has child rows. getGroupView inflates a row or reuses a recycled one,
 * fills four fixed title and value pairs split across a header and a footer block, and sets up a
 * note that expands and collapses inside the row itself. Every value is trimmed and passed through
 * ViewUtils.fromHtml, and the two date fields are first parsed and then reformatted by
 * DateTimeUtils. Tapping the note toggles it and flips the chevron icon. Tapping the first or
 * third value shows that value's full text.
 */
package com.taldavel.treserva.modules.blodsmitta_overkanslighet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import at.blogc.android.views.ExpandableTextView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.response.OverkanslighetDatum;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.response.AttentionNote;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.DateTimeUtils;

import java.util.List;
import java.util.Objects;

public class BlodSmittaOverkanslighetAdapter extends BaseExpandableListAdapter {

    /**
     * Used for the layout inflater, the fonts and the message shown by ViewUtils.displayMessage.
     */
    private final Context context;
    /**
     * Kept by reference and indexed directly by group position, so it must not be null, and
     * changes to it show up on the next bind.
     */
    private final List<OverkanslighetDatum> response;

    public BlodSmittaOverkanslighetAdapter(Context context, List<OverkanslighetDatum> response) {
        this.context = context;
        this.response = response;
    }

    @Override
    public OverkanslighetDatum getGroup(int listPosition) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from List.get.
        return response.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return response.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        // The id is just the position, which is why hasStableIds reports false.
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        OverkanslighetDatum overkanslighetData = getGroup(listPosition);

        // A row is inflated only when the list has no recycled view to hand back. It is inflated
        // without a parent, so the layout params on its root are not applied.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Throws NullPointerException right here if no inflater service is returned, rather
            // than failing later inside inflate.
            Objects.requireNonNull(layoutInflater);
            convertView = layoutInflater
                    .inflate(R.layout.list_row_parent_blodsmittaoverkanslighet, null);
        }

        // Instantiating views
        ConstraintLayout constraintLayoutHeader = convertView.findViewById(R.id.header);
        ConstraintLayout constraintLayoutFooter = convertView.findViewById(R.id.footer);
        // The header and footer use the same child ids, so each lookup is made inside its own
        // block. A lookup on convertView would return the first match only, and both pairs would
        // bind to the header's views.
        TextView fixedTitle1 = constraintLayoutHeader.findViewById(R.id.textView7), fixedValue1 = constraintLayoutHeader.findViewById(R.id.textView8);
        TextView fixedTitle2 = constraintLayoutHeader.findViewById(R.id.textView10), fixedValue2 = constraintLayoutHeader.findViewById(R.id.textView12);
        TextView fixedTitle3 = constraintLayoutFooter.findViewById(R.id.textView7), fixedValue3 = constraintLayoutFooter.findViewById(R.id.textView8);
        TextView fixedTitle4 = constraintLayoutFooter.findViewById(R.id.textView10), fixedValue4 = constraintLayoutFooter.findViewById(R.id.textView12);
        TextView fixedNoteringTitle = convertView.findViewById(R.id.notering_header);
        ImageView imageView = convertView.findViewById(R.id.indicator_icon);
        ExpandableTextView textViewNote = convertView.findViewById(R.id.notering_value);

        // Set text to static views (titles)
        fixedTitle1.setText(R.string.hypersensitive_to);
        fixedTitle2.setText(R.string.valid_from);
        fixedTitle3.setText(R.string.informants);
        fixedTitle4.setText(R.string.rgistered_date);

        // Setting dynamic data values
        fixedValue1.setText(ViewUtils.fromHtml(overkanslighetData.getOverkanslighet().trim()));
        // The date is trimmed, parsed by extractDateFromString, formatted back to text by
        // getStringFromDate and trimmed again. Each getter result is trimmed before use, so a null
        // field throws NullPointerException.
        fixedValue2.setText(ViewUtils.fromHtml(DateTimeUtils.getStringFromDate(DateTimeUtils.extractDateFromString(overkanslighetData.getGiltigFrom().trim())).trim()));
        fixedValue3.setText(ViewUtils.fromHtml(overkanslighetData.getUppgiftLamnare().trim()));
        fixedValue4.setText(ViewUtils.fromHtml(DateTimeUtils.getStringFromDate(DateTimeUtils.extractDateFromString(overkanslighetData.getRegistrationDatum().trim())).trim()));
        // The note is joined to "\n" as a String, which drops any styling that fromHtml added. It
        // is also the only value that is not trimmed.
        textViewNote.setText(ViewUtils.fromHtml(overkanslighetData.getNotering()) + "\n");
        // Setting animation
        textViewNote.setAnimationDuration(500L);
        // Both interpolators run over the 500 ms set above: expanding overshoots, and collapsing
        // eases out.
        textViewNote.setExpandInterpolator(new OvershootInterpolator());
        textViewNote.setCollapseInterpolator(new FastOutSlowInInterpolator());

        // Setting custom fonts
        ViewUtils.setCalligraphyFont(context, fixedNoteringTitle, ViewUtils.FontStyle.BOLD_FONT);
        // Every title and the note header use the bold font, while every value and the note use
        // the light font.
        ViewUtils.setCalligraphyFont(context, textViewNote, ViewUtils.FontStyle.LIGHT_FONT);
        ViewUtils.setCalligraphyFont(context, fixedTitle1, ViewUtils.FontStyle.BOLD_FONT);
        ViewUtils.setCalligraphyFont(context, fixedValue1, ViewUtils.FontStyle.LIGHT_FONT);
        ViewUtils.setCalligraphyFont(context, fixedTitle2, ViewUtils.FontStyle.BOLD_FONT);
        ViewUtils.setCalligraphyFont(context, fixedValue2, ViewUtils.FontStyle.LIGHT_FONT);
        ViewUtils.setCalligraphyFont(context, fixedTitle3, ViewUtils.FontStyle.BOLD_FONT);
        ViewUtils.setCalligraphyFont(context, fixedValue3, ViewUtils.FontStyle.LIGHT_FONT);
        ViewUtils.setCalligraphyFont(context, fixedTitle4, ViewUtils.FontStyle.BOLD_FONT);
        ViewUtils.setCalligraphyFont(context, fixedValue4, ViewUtils.FontStyle.LIGHT_FONT);

        // Rows are recycled, so the chevron is set from the note's expanded state on every bind.
        imageView.setImageResource(textViewNote.isExpanded() ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down);

        // A new listener is set on each bind, so it always acts on this row's current note and
        // chevron. The icon is changed in the same branch as the note so that the two stay in
        // step.
        textViewNote.setOnClickListener(v -> {
            if (textViewNote.isExpanded()) {
                textViewNote.collapse();
                imageView.setImageResource(R.drawable.ic_chevron_down);
            } else {
                textViewNote.expand();
                imageView.setImageResource(R.drawable.ic_chevron_up);
            }
        });

        // Shows the trimmed raw string, not the HTML-rendered text that is displayed in the row.
        fixedValue1.setOnClickListener(v -> ViewUtils.displayMessage(context, overkanslighetData.getOverkanslighet().trim()));
        fixedValue3.setOnClickListener(v -> ViewUtils.displayMessage(context, overkanslighetData.getUppgiftLamnare().trim()));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public AttentionNote getChild(int listPosition, int expandedListPosition) {
        // Returns null with no risk because getChildrenCount returns 0, so no child is ever asked
        // for.
        return null;
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        // Returns the recycled view unchanged, since a group with zero children has no child rows
        // to draw.
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

}
