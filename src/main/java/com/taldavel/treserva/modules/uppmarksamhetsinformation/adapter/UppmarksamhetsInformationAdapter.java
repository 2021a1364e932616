/*
 * Feeds an ExpandableListView with one group row per attention-information response and one child
 * row per attention note inside that response. Every count and lookup reads by position from the
 * list given to the constructor. Group rows show class, info, type, registrant and a reformatted
 * registration date, plus a chevron that follows the expansion state. Child rows show the first
 * information line and the registrant with the date. Both row kinds reuse the recycled convertView
 * when the list offers one, and otherwise inflate their own layout.
 */
package com.taldavel.treserva.modules.uppmarksamhetsinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.response.AttentionNote;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.response.UpparksamhetInformationResponse;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;

import java.util.List;
import java.util.Objects;

public class UppmarksamhetsInformationAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * The constructor stores the caller's list itself, so later changes to it show up on the next
     * redraw; a null list fails at the first getGroupCount.
     */
    private final List<UpparksamhetInformationResponse> response;

    public UppmarksamhetsInformationAdapter(Context context_, List<UpparksamhetInformationResponse> response_){
        this.context = context_;
        this.response = response_;
    }

    @Override
    public int getGroupCount() {
        return response.size();
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // The child count is the size of the group's attention-note list, so a group with no notes
        // expands to nothing.
        return getGroup(listPosition).getAttentionNotes().size();
    }

    @Override
    public UpparksamhetInformationResponse getGroup(int listPosition) {
        return response.get(listPosition);
    }

    @Override
    public AttentionNote getChild(int listPosition, int expandedListPosition) {
        return getGroup(listPosition).getAttentionNotes().get(expandedListPosition);
    }

    @Override
    public long getGroupId(int listPosition) {
        // Ids are plain positions, so they shift when the list changes; hasStableIds returns false
        // for that reason.
        return listPosition;
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Child ids repeat across groups; the first note of every group gets id 0.
        return expandedListPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        UpparksamhetInformationResponse group = getGroup(listPosition);
        // A recycled row already holds the header layout, so only its contents are rebound below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(inflater);
            // The header layout is inflated with no parent, so it is not attached here; the list
            // attaches it after the row is returned.
            convertView = inflater.inflate(R.layout.list_row_header_uppmarksamhetsinformation, null);
        }
        TextView category = convertView.findViewById(R.id.textView7);
        TextView type = convertView.findViewById(R.id.textView8);
        TextView comments = convertView.findViewById(R.id.textView9);
        TextView name = convertView.findViewById(R.id.textView10);
        TextView date = convertView.findViewById(R.id.textView12);
        ImageView indicator = convertView.findViewById(R.id.indicator);

        // Each field is trimmed and then parsed as HTML before display; a null field throws here.
        category.setText(ViewUtils.fromHtml(group.getAttentionClass().trim()));
        type.setText(ViewUtils.fromHtml(group.getAttentionInfo().trim()));
        comments.setText(ViewUtils.fromHtml(group.getAttentionType().trim()));
        name.setText(ViewUtils.fromHtml(group.getRegisteredBy().getName().trim()));
        // The raw registration time is trimmed, parsed into a date, formatted back to text and
        // trimmed again.
        date.setText(ViewUtils.fromHtml(DateTimeUtils.getStringFromDateTime(DateTimeUtils.extractDateFromString(group.getRegisteredBy().getRegistrationTime().trim())).trim()));

        // Calligraphy Font
        ViewUtils.setCalligraphyFont(context,category, ViewUtils.FontStyle.BOLD_FONT);
        ViewUtils.setCalligraphyFont(context,type, ViewUtils.FontStyle.LIGHT_FONT);
        ViewUtils.setCalligraphyFont(context,comments, ViewUtils.FontStyle.MEDIUM_FONT);
        ViewUtils.setCalligraphyFont(context,name, ViewUtils.FontStyle.LIGHT_FONT);
        ViewUtils.setCalligraphyFont(context,date, ViewUtils.FontStyle.LIGHT_FONT);


           // Handle type click event
           type.setOnClickListener(view -> {
               ViewUtils.displayMessage(context,group.getAttentionInfo().trim());
           });

        // Handle comments click event
        comments.setOnClickListener(view -> ViewUtils.displayMessage(context,group.getAttentionType().trim()));

        // The chevron points up while the group is open and down while it is closed.
        if (isExpanded){
            indicator.setImageResource(R.drawable.ic_chevron_up);
        } else {
            indicator.setImageResource(R.drawable.ic_chevron_down);
        }

        return convertView;

    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final AttentionNote child = getChild(listPosition, expandedListPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(inflater);
            convertView = inflater.inflate(R.layout.list_row_body_uppmarksamhetsinformation, null);
        }

        TextView category = convertView.findViewById(R.id.textView7);
        TextView value = convertView.findViewById(R.id.textView8);
        TextView name = convertView.findViewById(R.id.textView3);

        // Only the first information line is shown; a note whose line list is empty throws here.
        String text = child.getInformationLines().get(0).getText();
        // When CheckUtils.isNull reports the text missing, the line's modified text is shown
        // instead.
        value.setText(ViewUtils.fromHtml(CheckUtils.isNull(text) ? child.getInformationLines().get(0).getModifiedText() : text));
        // The name and date are joined by a space and then trimmed as a whole. For example, "Name"
        // plus an empty date gives "Name" with no trailing space.
        name.setText((child.getRegisteredBy().getName().trim() + " " + DateTimeUtils.getStringFromDateTime(DateTimeUtils.extractDateFromString(child.getRegisteredBy().getRegistrationTime()))).trim());

        // Calligraphy Font
        ViewUtils.setCalligraphyFont(context,category, ViewUtils.FontStyle.REGULAR_FONT);
        ViewUtils.setCalligraphyFont(context,value, ViewUtils.FontStyle.LIGHT_FONT);
        ViewUtils.setCalligraphyFont(context,name, ViewUtils.FontStyle.REGULAR_FONT);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}
