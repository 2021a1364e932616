/*
 * Lists the document categories of one search result row, one child row for each category whose
 * count is nonzero, keyed by a localized label in insertion order. Tapping a row records its
 * label, builds a PersonList from the row's ResponseItem and publishes it to the BrukareInfo
 * singleton. It then pushes a fragment picked by matching that label against the same string
 * resources. For a protected person it first shows a confirmation dialog and pushes the fragment
 * only from its positive button. The stored label in mSelectedChild carries the choice from the
 * tap to the deferred navigate() call.
 */
package com.taldavel.treserva.modules.genomforande.search.document.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.genomforande.home.overview.daily_log.BrukareDailyLogFragment;
import com.taldavel.treserva.modules.genomforande.home.overview.genomforande.ViewGenomforandePlanFragment;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.ViewJournalanteckningarFragment;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan.CarePlanOverviewFrag;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.old_vardplan.ViewVardPlanFragment;
import com.taldavel.treserva.modules.genomforande.search.document.api.search_document.response.ResponseItem;
import com.taldavel.treserva.modules.genomforande.search.document.utils.MapUtils;
import com.taldavel.treserva.modules.skyddad.SkyddadInterface;
import com.taldavel.treserva.modules.skyddad.SkyddadPersonAuthenticationDialogFragment;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.LinkedHashMap;

public class DocSearchResultChildAdapter extends RecyclerView.Adapter<DocSearchResultChildAdapter.MyViewHolder>
        implements SkyddadInterface {

    private static final String TAG = "DocSearchResultChildAdapter";
    private FragmentNavigation mFragmentNavigation;
    private BaseActivity activity;
    /**
     * Maps each shown label to its document count; LinkedHashMap keeps insertion order, so rows
     * follow the constructor's order. For example, a daily log count of 0 and a journal count of 3
     * give a single row, the journal label, at position 0.
     */
    private LinkedHashMap<String, Integer> data;
    private ResponseItem mSelectedItem;
    /**
     * Label of the last tapped row, set in navigate(int) and read by navigate() after the optional
     * dialog.
     */
    private String mSelectedChild;
    private String mFromDate;
    private String mTomDate;
    private SkyddadPersonAuthenticationDialogFragment mSkyddadPersonAuthDialogFragment;
    /**
     * When true the care plan count gets the vardplan_value label, otherwise care_plan_value; that
     * label later decides which of two fragments opens.
     */
    private boolean ibichsl;

    public DocSearchResultChildAdapter(FragmentNavigation fragmentNavigation, ResponseItem item,
                                BaseActivity activity, boolean isFromIbic, String fromdate, String tomdate) {
        mFragmentNavigation = fragmentNavigation;
        this.activity = activity;
        this.mSelectedItem = item;
        this.ibichsl = isFromIbic;
        this.mFromDate = fromdate;
        this.mTomDate = tomdate;
        data = new LinkedHashMap<>();

        // Categories with a zero count get no row, so if all four counts are zero the list is
        // empty.
        if (item.getDaganteckningCount() != 0) {
            data.put(activity.getString(R.string.daily_log_value), item.getDaganteckningCount());
        }
        if (item.getGenomfRandeplanCount() != 0) {
            data.put(activity.getString(R.string.implementation_plan_value), item.getGenomfRandeplanCount());
        }
        if (item.getJournalCount() != 0) {
            data.put(activity.getString(R.string.journal_value), item.getJournalCount());
        }
        if (item.getVRdplanCount() != 0) {
            if (ibichsl) {
                data.put(activity.getString(R.string.vardplan_value), item.getVRdplanCount());
            } else {
                data.put(activity.getString(R.string.care_plan_value), item.getVRdplanCount());
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_fragment_doc_overview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Resolves the label by position through an array of the key set, which follows insertion
        // order; the array is rebuilt on each bind.
        String temp = String.valueOf(data.keySet().toArray()[position]);
        holder.txtSubject.setText(temp);
        // Rows here show only the label; refresh icon, loader and count stay hidden.
        ViewUtils.makeViewGone(holder.refreshIcon);
        ViewUtils.makeViewGone(holder.loaderRow);
        ViewUtils.makeViewGone(holder.txtCount);
        // The lambda captures the position at bind time and passes it to navigate(int).
        holder.docParent.setOnClickListener(view -> navigate(position));
    }

    private void navigate(int position) {
        // Looks up the label at the tapped position through MapUtils and keeps it for the later
        // navigate() call.
        mSelectedChild = String.valueOf(MapUtils.getKeyFromPosition(data, position));
        // The person counts as protected if the item flag is set or SkyddadUtils.iSkyddad returns
        // true for either the person number or the name.
        boolean isSkyddad = mSelectedItem.isSkyddadPerson() ||
                SkyddadUtils.iSkyddad(mSelectedItem.getPersonNr()) ||
                SkyddadUtils.iSkyddad(mSelectedItem.getPersonName());

        // Copies the row's person and unit fields into a PersonList and stores it in BrukareInfo
        // before any fragment is pushed, so the selection is already in place when the target
        // fragment opens; the verksamhet name is set to an empty string.
        PersonList list = new PersonList();
        list.setSkyddadPerson(isSkyddad);
        list.setId(mSelectedItem.getPersonId());
        list.setPersonName(mSelectedItem.getPersonName());
        list.setVerksamhetName("");
        list.setEnhetName(mSelectedItem.getUnitName());
        list.setPersonNumber(mSelectedItem.getPersonNr());
        list.setVerkshamhet(mSelectedItem.getVerksamhetId());
        list.setEnhet(mSelectedItem.getUnitId());
        list.setProcesshudid(mSelectedItem.getProcessHuvudID());

        BrukareInfo.getInstance().setBrukare(list);
        activity.getSupportFragmentManager();
        // Protected persons go through a confirmation dialog first; others navigate at once.
        if (isSkyddad) {
            methodCallback(TAG);
        } else {
            navigate();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Shows the protected-person dialog; its positive button navigates only when from equals this
     * adapter's TAG, and its negative button just dismisses. Does nothing if there is no activity.
     */
    @Override
    public void methodCallback(String from) {
        if (activity == null) {
            return;
        }
        ViewUtils.displaySecretPersonAuthenticationDialouge(activity, (dialog, id) -> {
            if (from.equals(TAG)) {
                navigate();
            }
        }, (dialog, which) -> dialog.dismiss());
    }

    /**
     * Chooses the fragment by comparing mSelectedChild with the same string resources used as keys
     * in the constructor: vardplan_value opens CarePlanOverviewFrag and care_plan_value opens
     * ViewVardPlanFragment. The bundle carries the TAG marker and the date range. If no label
     * matches, nothing is pushed but the log line is still written.
     */
    private void navigate() {
        BaseFragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putString(TAG, TAG);
        bundle.putString("fromdate", mFromDate);
        bundle.putString("tomdate", mTomDate);

        if (mSelectedChild.equals(activity.getString(R.string.daily_log_value))) {
            fragment = BrukareDailyLogFragment.newInstance(0);
        } else if (mSelectedChild.equals(activity.getString(R.string.implementation_plan_value))) {
            fragment = ViewGenomforandePlanFragment.newInstance(0);
        } else if (mSelectedChild.equals(activity.getString(R.string.journal_value))) {
            fragment = ViewJournalanteckningarFragment.newInstance(0);
        } else if (mSelectedChild.equals(activity.getString(R.string.vardplan_value))) {
            fragment = CarePlanOverviewFrag.newInstance(0);
        } else if (mSelectedChild.equals(activity.getString(R.string.care_plan_value))) {
            fragment = ViewVardPlanFragment.newInstance(0);
        }

        if (!CheckUtils.isNull(fragment)) {
            fragment.setArguments(bundle);
            mFragmentNavigation.pushFragment(fragment);
        }

        Log.d(TAG, "navigate: " + mSelectedChild);
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSubject;
        TextView txtCount;
        ImageView refreshIcon;
        ImageView imgGoto;
        ProgressBar loaderRow;
        RelativeLayout docParent;

        public MyViewHolder(View view) {
            super(view);
            txtSubject = view.findViewById(R.id.txt_subject);
            txtCount = view.findViewById(R.id.txt_count);
            imgGoto = view.findViewById(R.id.img_goto);
            loaderRow = view.findViewById(R.id.loader_row);
            refreshIcon = view.findViewById(R.id.refresh_icon);
            docParent = view.findViewById(R.id.doc_parent);
        }
    }
}
