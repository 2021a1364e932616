/*
 * Shows the person's care plans, as kept in the BrukareInfo session, as cards in a list. getView
 * fills a recycled or newly inflated card through ViewHolder and writes the subject and date
 * range. generateDynamicView then adds one header row per plan detail, and generateDynamicViewBody
 * adds one body row per footer detail beneath that header. The constructor takes the list
 * reference once, so a list later replaced in the session is only shown by a new adapter.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.old_vardplan;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplan.FooterDetail;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplan.PersonCarePlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplan.PlanDetail;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ViewVardPlanAdapter extends BaseAdapter {
    private static final String LOG_TAG = ViewVardPlanAdapter.class.getName();

    private final Context mContext = TreservaApplication.getContext();
    private final LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ArrayList<PersonCarePlanResponse> mPersonCarePlanList;

    public ViewVardPlanAdapter() {
        try {
            // A NullPointerException anywhere in this call leaves the list null, which getCount
            // turns into an empty list.
            mPersonCarePlanList = BrukareInfo.getInstance().getPersonCarePlanResponse();
        }
        catch(NullPointerException ne)
        {
            mPersonCarePlanList = null;
        }
    }

    @Override
    public int getCount() {
        return CheckUtils.isNull(mPersonCarePlanList) ? 0 : mPersonCarePlanList.size();
    }


    @Override
    public Object getItem(int position) {
        return CheckUtils.isNull(mPersonCarePlanList) ? null : mPersonCarePlanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its ViewHolder in the tag, so view lookups happen only
        // when a row is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.fragment_brukare_vardplan_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        PersonCarePlanResponse log = mPersonCarePlanList.get(position);

        ViewUtils.setCalligraphyFont(mContext, holder.txtSubject, ViewUtils.FontStyle.BOLD_FONT);

        String planName = (CheckUtils.isNull(log.getPlanName())) ? "" : log.getPlanName().trim();
        String insatType = (CheckUtils.isNull(log.getInsatType())) ? "" : log.getInsatType().trim();
        String enhetName = (CheckUtils.isNull(log.getEnhetName())) ? "" : log.getEnhetName().trim();

        // Missing parts become empty strings and only the outer spaces are trimmed. With all three
        // parts null the text is "  - ", which trims to "-". With only enhetName "Unit" it is "  -
        // Unit", which trims to "- Unit".
        String subject = planName
                + " " + insatType
                + " - " + enhetName;
        subject = subject.trim();

        holder.txtSubject.setText(subject);

        String fromDate = log.getFromDate();
        String toDate = log.getToDate();

        holder.txtFromDate.setText(fromDate);
        // The dates are shown as the response gives them, and the dash is part of the end-date
        // text.
        holder.txtToDate.setText(" - " + toDate);

        generateDynamicView(holder.layout_body, log);

        return convertView;
    }

    private void generateDynamicView(LinearLayout layout_body, PersonCarePlanResponse planResponse) {
        final LayoutInflater inflater = mInflater;
        // Clearing first is needed because a recycled card still holds the previous item's rows;
        // without it, rows would pile up as the list scrolls.
        layout_body.removeAllViews();
        for (int i = 0; i < planResponse.getPlanDetails().size(); i++) {
            LinearLayout layout;
            List<PlanDetail> planDetailList = planResponse.getPlanDetails();
            PlanDetail planDetail = planDetailList.get(i);

            layout = (LinearLayout) inflater.inflate(R.layout.list_row_fragment_vardplan_titile, null);

            String header = planDetail.getHeader();

            TextView txt_header = layout.findViewById(R.id.txt_header);
            txt_header.setText(header);

            boolean isLastElement = false;
            try {
                // isLastElement is true only for the final plan detail; with three details it is
                // true for i == 2.
                isLastElement = (i == planDetailList.size() - 1) ? true : false;
            } catch (Exception ex) {
                Log.d(LOG_TAG, "No data found in response, so no need to handle view for last element view as of now");
            }

            // The body rows are added to the header row's own layout, so each detail's footers
            // appear under its header.
            generateDynamicViewBody(layout, planDetail, isLastElement);
            layout_body.addView(layout);
        }
    }

    private void generateDynamicViewBody(LinearLayout layout_body, PlanDetail planDetail, boolean isLastElement) {
        for (int i = 0; i < planDetail.getFooterDetails().size(); i++) {
            LinearLayout layout;
            FooterDetail footerDetail = planDetail.getFooterDetails().get(i);

            layout = (LinearLayout) mInflater.inflate(R.layout.list_row_fragment_varplan_body, null);

            String insatDetails = footerDetail.getInsatDetails();
            String body = footerDetail.getFooterDetails();

            TextView txt_title = layout.findViewById(R.id.txt_title);
            TextView txt_message = layout.findViewById(R.id.txt_message);
            View view_seperator = layout.findViewById(R.id.view_seperator);

            // Both texts pass through Utils.fixEncoding before display, while the regular font is
            // set on the title only.
            txt_title.setText(Utils.fixEncoding(insatDetails));
            ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), txt_title, ViewUtils.FontStyle.REGULAR_FONT);
            txt_message.setText(Utils.fixEncoding(body));

            // The flag covers the whole detail, so every footer row of the last plan detail loses
            // its separator, not only its final row.
            if (isLastElement) {
                view_seperator.setVisibility(View.GONE);
            }

            layout_body.addView(layout);
        }
    }

    /**
     * Holds the card's views, found once by ButterKnife, and is reused through the row tag.
     */
    static class ViewHolder {

        @BindView(R.id.txt_subject)
        TextView txtSubject;
        @BindView(R.id.txt_from_date)
        TextView txtFromDate;
        @BindView(R.id.txt_to_date)
        TextView txtToDate;
        @BindView(R.id.layout_from_to)
        LinearLayout layoutFromTo;
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.layout_body)
        LinearLayout layout_body;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
