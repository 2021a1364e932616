/*
 * A list adapter that shows a person's implementation plans from the summary response held by the
 * BrukareInfo singleton, newest document update first. getView fills a recycled or new row through
 * ViewHolder: the header shows name, unit and dates; status icons and enabled states come from the
 * plan's flags; optional participation and follow-up sections appear only with data; and the body
 * is rebuilt as nested views of question groups, questions and alternatives. A bevaka tap pushes a
 * BevakaFragment through the navigation passed to updateNavigation, so that call must come before
 * any such tap. An open tap starts BrukareSaveGenomforandePlanActivity with the plan's fields as
 * extras.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.Alternative;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.ListDetail;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.PersonImplementationSummaryResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.Question;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.QuestionGroup;
import com.taldavel.treserva.modules.genomforande.home.overview.genomforande.bevaka.BevakaFragment;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ViewGenomforandeplannerAdapter extends BaseAdapter {

    private static final String TAG = ViewGenomforandeplannerAdapter.class.getSimpleName();
    private List<ListDetail> mData = new ArrayList<>();
    private boolean readOnly = false;
    Activity mContext;
    PersonImplementationSummaryResponse mResponse;
    private LayoutInflater mInflater;
    private FragmentNavigation mFragmentNavigation;

    /**
     * All setup runs inside one try block, so a missing response is only logged. mData then keeps
     * its empty list, or becomes null if the response returns no list. readOnly is assigned last
     * and stays false when anything before it throws.
     */
    public ViewGenomforandeplannerAdapter(Activity context, boolean readOnly) {
        try {
            mContext = context;
            mResponse = BrukareInfo.getInstance().getPersonImplementationSummaryResponse();
            mData = mResponse.getListDetail();
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sortGFPlans();
            this.readOnly = readOnly;
        } catch (Exception e) {
            Log.d(TAG, "initialization error ViewGenomforandeplannerAdapter: ", e);
        }
    }

    /**
     * Sorts mData in place by document update time, newest first, because the comparator compares
     * the second item's date against the first. For example, items with timestamps 100 and 200
     * from Utils.fetchTimeStamp end up ordered 200, then 100. A null list is left alone.
     */
    private void sortGFPlans() {

        if(CheckUtils.isNull(mData)) return;
        Collections.sort(mData, (object1, object2) -> {
            Date documentUpdatedDate1 = new Date(Utils.fetchTimeStamp(object1.getDocumentUpdatedDate()));
            Date documentUpdatedDate2 = new Date(Utils.fetchTimeStamp(object2.getDocumentUpdatedDate()));
            return documentUpdatedDate2.compareTo(documentUpdatedDate1);
        });
    }

    @Override
    public int getCount() {
        // Guards against a null mData left by the constructor, so the list shows nothing instead
        // of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ListDetail getItem(int position) {
        return mData.get(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row still carries the previous item's subject text, icons and bevaka and open
        // enabled state. These are reset here because the branches below set them only for some
        // items.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            holder.txtSubject.setText("");
            holder.txtSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.txtFromDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ViewUtils.setViewEnabled(holder.btnBevaka, true);
            ViewUtils.setViewEnabled(holder.btnClickBevaka, true);
            ViewUtils.setViewEnabled(holder.img_bevaka, true);
            ViewUtils.setViewEnabled(holder.btnOppna, true);
        } else {

            // A new row is inflated without a parent and tagged with its holder, so later calls
            // can reuse it through getTag.
            convertView = mInflater.inflate(R.layout.list_row_fragment_view_genomforander_planner, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        //-- if readOnly hide Bevaka option
        if (readOnly)
            ViewUtils.makeViewGone(holder.layoutBevaka);
        else
            ViewUtils.makeViewVisible(holder.layoutBevaka);

        final ListDetail listDetail = mData.get(position);

        //-- construction action bar
        String planDoc = listDetail.getDocumentName();
        planDoc = CheckUtils.isNull(planDoc) ? "" : planDoc;
        String unitName = listDetail.getUnitName();
        unitName = CheckUtils.isNull(unitName) ? "" : unitName;
        holder.txtSubject.setText(ViewUtils.fromHtml(planDoc + " - " + unitName));
        holder.txtFromDate.setText(ViewUtils.fromHtml(mData.get(position).getFromDate()));
        String toDate = mData.get(position).getTomDate();
        // The " - " separator is added only when there is an end date, so "X" becomes " - X",
        // while an empty or missing date is passed on unchanged and no dangling dash appears.
        toDate = Utils.isNotAnEmptyString(toDate) ? " - " + toDate : toDate;
        holder.txtToDate.setText(ViewUtils.fromHtml(toDate));

        boolean isReadonly = listDetail.getIsReadonly();
        boolean isBevExist = listDetail.getIsBevExist();
        boolean canBevCreate = listDetail.getCanBevCreate();
        // The four combinations of isReadonly and isBevExist behave as follows. Neither set: the
        // bevaka controls are made unclickable. Only bevaka set: a bevaka icon appears on the
        // subject. Only read-only set: a lock icon appears on the subject. Both set: a lock
        // appears on the subject and a bevaka icon on the from date.
        if (!isReadonly && !isBevExist) {
            holder.btnBevaka.setClickable(false);
            holder.btnClickBevaka.setClickable(false);
            holder.img_bevaka.setClickable(false);
        } else if (!isReadonly && isBevExist) {
            holder.txtSubject.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bevaka_blue, 0, 0, 0);
        } else if (isReadonly && !isBevExist) {

            holder.txtSubject.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_blue, 0, 0, 0);
        } else if (isReadonly && isBevExist) {

            holder.txtSubject.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_blue, 0, 0, 0);
            holder.txtFromDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bevaka_blue, 0, 0, 0);
        }
        // When canBevCreate is false, all three bevaka controls are disabled whatever the branch
        // above did; the recycle path enables them again for the next item.
        if (!canBevCreate) {
            ViewUtils.setViewEnabled(holder.btnBevaka, false);
            ViewUtils.setViewEnabled(holder.btnClickBevaka, false);
            ViewUtils.setViewEnabled(holder.img_bevaka, false);
        }

        boolean hasParticipated = listDetail.getHasParticipated();
        String hasParticipatedText = listDetail.getHasParticipatedText();
        boolean followUpHasBeenDone = listDetail.getFollowUpHasBeenDone();
        String followUpHasBeenDoneDate = listDetail.getFollowUpHasBeenDoneDate();

        // Each section appears only when its text or date exists; the boolean then picks a tick or
        // no-tick icon, and a missing value hides the whole layout.
        if (!CheckUtils.isNull(hasParticipatedText)) {
            holder.txtParticipationValue.setText(ViewUtils.fromHtml(hasParticipatedText));
            holder.txtParticipationKey.setCompoundDrawablesWithIntrinsicBounds(hasParticipated ? R.drawable.tickcircle : R.drawable.notickcircle, 0, 0, 0);
            ViewUtils.makeViewVisible(holder.layoutParticipation);
        } else {
            ViewUtils.makeViewGone(holder.layoutParticipation);
        }
        if (!CheckUtils.isNull(followUpHasBeenDoneDate)) {
            holder.txtFollowUpValue.setText(ViewUtils.fromHtml(followUpHasBeenDoneDate));
            holder.txtFollowUpKey.setCompoundDrawablesWithIntrinsicBounds(followUpHasBeenDone ? R.drawable.tickcircle : R.drawable.notickcircle, 0, 0, 0);
            ViewUtils.makeViewVisible(holder.layoutFollowup);
        } else {
            ViewUtils.makeViewGone(holder.layoutFollowup);
        }

        // Both bevaka handlers do the same thing. They do nothing in demo mode, check canBevCreate
        // again at tap time, and push a BevakaFragment created with 0 and filled with this row's
        // plan. Each bind replaces the listener, so a recycled row always acts on its current
        // item.
        holder.btnClickBevaka.setOnClickListener(v -> {
            if (TreservaApplication.isDemoMode())
                return;
            if (listDetail.getCanBevCreate()) {
                BevakaFragment fragment = BevakaFragment.newInstance(0);
                fragment.updateData(listDetail);
                mFragmentNavigation.pushFragment(fragment);
            }
        });

        holder.img_bevaka.setOnClickListener(v -> {
            if (TreservaApplication.isDemoMode())
                return;
            if (listDetail.getCanBevCreate()) {
                BevakaFragment fragment = BevakaFragment.newInstance(0);
                fragment.updateData(listDetail);
                mFragmentNavigation.pushFragment(fragment);
            }
        });

        // With canUpdate, the open container is enabled and its inner button and image are made
        // unclickable, so taps go to btnOppna's listener; otherwise the whole container is
        // disabled.
        if (listDetail.getCanUpdate()) {
            ViewUtils.setViewEnabled(holder.btnOppna, true);
            holder.btn_open.setClickable(false);
            holder.img_open.setClickable(false);
        } else {

            ViewUtils.setViewEnabled(holder.btnOppna, false);
        }

        // Builds the extras for BrukareSaveGenomforandePlanActivity. Only the two dates are turned
        // from null into an empty string; the other strings are passed as the plan holds them.
        // entryPoint is always "open", and the read-only flag comes from the plan, not from the
        // adapter's readOnly.
        holder.btnOppna.setOnClickListener(v -> {

            if (TreservaApplication.isDemoMode()) return;

            Bundle args = new Bundle();
            String fromDate = listDetail.getFromDate();
            fromDate = CheckUtils.isNull(fromDate) ? "" : fromDate;
            args.putString("start_date", fromDate);
            String toDate1 = listDetail.getTomDate();
            toDate1 = CheckUtils.isNull(toDate1) ? "" : toDate1;
            args.putString("to_date", toDate1);
            args.putString("ProcessId", listDetail.getProcessId());
            args.putString("templateId", listDetail.getTemplateId());
            args.putString("plan_name", listDetail.getDocumentName());
            args.putString("EnhetId", listDetail.getUnitID());
            args.putString("formId", listDetail.getPlanID());
            args.putString("docUpdDate", listDetail.getDocumentUpdatedDate());
            args.putBoolean("readOnly", listDetail.getIsReadonly());
            args.putString("bbicId", listDetail.getHandlingid());
            args.putString("entryPoint", "open");
            args.putBoolean("followup_done", listDetail.getFollowUpHasBeenDone());
            args.putString("followup_date", listDetail.getFollowUpHasBeenDoneDate());
            args.putBoolean("participation_done", listDetail.getHasParticipated());
            args.putString("participation_text", listDetail.getHasParticipatedText());

            Intent brukareSaveGenomforandePlanActivity = new Intent(mContext, BrukareSaveGenomforandePlanActivity.class);
            brukareSaveGenomforandePlanActivity.putExtras(args);
            mContext.startActivity(brukareSaveGenomforandePlanActivity);
        });

        //-- construction action bar ends
        //-- construction view body
        generateDynamicViewBodyForPlans(holder.layoutBodyPlan, position);
        return convertView;
    }

    /**
     * Returns a new list and leaves the response's list untouched; a null input gives an empty
     * list rather than null.
     */
    private List<QuestionGroup> filterOutEmptyQuestionGroups(List<QuestionGroup> questionGroups) {

        List<QuestionGroup> questionGroupList = new ArrayList<>();
        if (CheckUtils.isNull(questionGroups)) {
            return questionGroupList;
        }
        for (QuestionGroup questionGroup : questionGroups) {
            // A group is kept only when it has both questions and a title.
            boolean hasQuestions = !CheckUtils.isNull(questionGroup.getQuestions());
            boolean hasTitle = !CheckUtils.isNull(questionGroup.getTitle());
            if (hasQuestions && hasTitle) {
                questionGroupList.add(questionGroup);
            }
        }
        return questionGroupList;
    }

    /**
     * Adds a 1 dp grey line after the group at position unless the plan has only one group or this
     * is the last one. With planSize 3, positions 0 and 1 get a divider and position 2 does not,
     * so lines sit only between groups. Any exception is swallowed, so a failed divider never
     * breaks the row.
     */
    private void addDividerViewBetweenLayouts(LinearLayout layoutBodyPlan, int position, int planSize) {
        boolean onlyOne = planSize <= 1;
        boolean last = (planSize - 1) == position;

        if (!onlyOne && !last) {
            try {
                LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) Utils.convertDpToPixel(1, mContext)
                );
                View view = new View(mContext);
                view.setLayoutParams(layout_params);
                view.setBackgroundColor(ViewUtils.getColor(mContext, R.color.grey_one));
                layoutBodyPlan.addView(view);
            } catch (Exception e) {
            }
        }
    }

    private void generateDynamicViewBodyForPlans(LinearLayout layoutBodyPlan, final int position) {

        // Clears the body a recycled row built for its previous item, so groups do not pile up and
        // an item without plan details shows none.
        layoutBodyPlan.removeAllViews();
        // An item with no plan details object ends with an empty body.
        if (CheckUtils.isNull(mData.get(position).getPlanDetailsObject()))
            return;
        //-- filter and remove all QuestionGroup that objects are empty.
        List<QuestionGroup> filteredQuestionGroups = filterOutEmptyQuestionGroups(mData.get(position).getPlanDetailsObject().getQuestionGroups());

        // Each group view is followed by its divider check, which keeps the dividers between
        // consecutive groups.
        for (int i = 0; i < filteredQuestionGroups.size(); i++) {

            LinearLayout linearLayoutPerPlan = generateDynamicViewforQuestionGroups(filteredQuestionGroups.get(i).getTitle(), filteredQuestionGroups.get(i));
            layoutBodyPlan.addView(linearLayoutPerPlan);
            addDividerViewBetweenLayouts(layoutBodyPlan, i, filteredQuestionGroups.size());
        }
    }

    /**
     * Inflates a titled container for one group and adds a child for each question whose title is
     * present; untitled questions are skipped. getQuestions is non-null here because the filter
     * kept only groups with questions.
     */
    private LinearLayout generateDynamicViewforQuestionGroups(String questionGroupName, QuestionGroup questionGroups) {

        LayoutInflater inflater = mContext.getLayoutInflater();
        @SuppressLint("InflateParams") LinearLayout newView_question_answers_parent_title = (LinearLayout) inflater.inflate(R.layout.list_row_fragment_view_genomforander_question_answers_parent_title, null);
        TextView txt_question_answer_parent_title = newView_question_answers_parent_title.findViewById(R.id.txt_question_answer_parent_title);
        txt_question_answer_parent_title.setText(ViewUtils.fromHtml(questionGroupName));

        List<Question> questions = questionGroups.getQuestions();
        for (int i = 0; i < questions.size(); i++) {
            String questionTitle = questions.get(i).getTitle();
            if (!CheckUtils.isNull(questionTitle)) {
                LinearLayout linearLayoutPerQuestion = generateDynamicViewforQuestions(questionTitle, questions.get(i));
                newView_question_answers_parent_title.addView(linearLayoutPerQuestion);
            }
        }
        return newView_question_answers_parent_title;
    }

    /**
     * Inflates a question container with its title underlined and adds one row for every
     * alternative, in list order, whatever the alternative's content.
     */
    private LinearLayout generateDynamicViewforQuestions(String questionTitle, Question question) {

        LayoutInflater inflater = mContext.getLayoutInflater();
        @SuppressLint("InflateParams") LinearLayout newView_question_answers_parent = (LinearLayout) inflater.inflate(R.layout.list_row_fragment_view_genomforander_question_answers_parent, null);
        TextView txt_question_answer_title = newView_question_answers_parent.findViewById(R.id.txt_question_answer_title);
        ViewUtils.underLineTextView(txt_question_answer_title, questionTitle);
        List<Alternative> alternativeList = question.getAlternatives();

        for (int i = 0; i < alternativeList.size(); i++) {
            View linearLayoutPerAlternative = generateDynamicViewforQA(
                    alternativeList.get(i).getTitle(), alternativeList.get(i).getValue(), alternativeList.get(i).getAlternativeType());
            newView_question_answers_parent.addView(linearLayoutPerAlternative);
        }
        return newView_question_answers_parent;
    }

    /**
     * A null title or value is first replaced by an empty string, and its text view is then hidden
     * whenever CheckUtils.isNull still flags it; fromHtml always receives a non-null string.
     */
    private View generateDynamicViewforQA(String alternativeTitle, String alternativeValue, Integer alternativeType) {
        View newView_question_answers = mContext.getLayoutInflater().inflate(R.layout.list_row_fragment_view_genomforander_question_answers, null);
        TextView txt_question = newView_question_answers.findViewById(R.id.txt_question);
        TextView txt_answer = newView_question_answers.findViewById(R.id.txt_answer);
        ImageView img_social_trianle = newView_question_answers.findViewById(R.id.img_social_trianle);

        alternativeTitle = CheckUtils.isNull(alternativeTitle) ? "" : alternativeTitle;
        alternativeValue = CheckUtils.isNull(alternativeValue) ? "" : alternativeValue;
        if (CheckUtils.isNull(alternativeTitle))
            ViewUtils.makeViewGone(txt_question);

        if (CheckUtils.isNull(alternativeValue))
            ViewUtils.makeViewGone(txt_answer);

        // Only alternative type 14 shows the triangle image. alternativeType is an Integer, so it
        // is unboxed for this comparison.
        if (alternativeType == 14) {
            ViewUtils.makeViewVisible(img_social_trianle);
        } else {
            ViewUtils.makeViewGone(img_social_trianle);
        }

        txt_question.setText(ViewUtils.fromHtml(alternativeTitle));
        txt_answer.setText(ViewUtils.fromHtml(alternativeValue));
        return newView_question_answers;
    }

    /**
     * Must be called before a bevaka tap reaches its handler, since both handlers push through
     * this navigation.
     */
    public void updateNavigation(FragmentNavigation fragmentNavigation) {
        this.mFragmentNavigation = fragmentNavigation;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow the sorted order rather than any plan
        // identifier.
        return position;
    }

    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills every field from the row,
     * and getView stores the holder as the row's tag for reuse.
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
        @BindView(R.id.layout_header_plan)
        LinearLayout layoutHeaderPlan;
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.txt_participation_key)
        TextView txtParticipationKey;
        @BindView(R.id.txt_participation_value)
        TextView txtParticipationValue;
        @BindView(R.id.layout_participation)
        LinearLayout layoutParticipation;
        @BindView(R.id.txt_follow_up_key)
        TextView txtFollowUpKey;
        @BindView(R.id.txt_follow_up_value)
        TextView txtFollowUpValue;
        @BindView(R.id.layout_followup)
        LinearLayout layoutFollowup;
        @BindView(R.id.layout_body_plan)
        LinearLayout layoutBodyPlan;
        @BindView(R.id.bevaka_layout)
        LinearLayout layoutBevaka;
        @BindView(R.id.click_bevaka)
        LinearLayout btnBevaka;
        @BindView(R.id.btn_bevaka)
        Button btnClickBevaka;
        @BindView(R.id.img_bevaka)
        ImageView img_bevaka;
        @BindView(R.id.click_oppna)
        LinearLayout btnOppna;
        @BindView(R.id.img_open)
        ImageView img_open;
        @BindView(R.id.btn_open)
        Button btn_open;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
