/*
 * Shows document search results as one row per result item: a name and personal-number line, a
 * unit line, and a nested list of that item's documents driven by DocSearchResultChildAdapter. The
 * response model supplies both the row list and the item handed to each row's child adapter, and
 * the date range is passed through to every child adapter unchanged.
 */
package com.taldavel.treserva.modules.genomforande.search.document.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.genomforande.search.document.api.search_document.response.ResponseItem;
import com.taldavel.treserva.modules.genomforande.search.document.api.search_document.response.SearchDocumentResponseModel;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.RecyclerViewUtils;

import java.util.List;

public class DocSearchResultAdapter extends RecyclerView.Adapter<DocSearchResultAdapter.MyViewHolder> {
    private BaseActivity activity;
    private List<ResponseItem> groupList;
    private SearchDocumentResponseModel response;
    private final FragmentNavigation mFragmentNavigation;
    private String mFromDate;
    private String mTomDate;

    /**
     * The whole response is kept as well as its result list because each child adapter also needs
     * its getIbichsl value.
     */
    public DocSearchResultAdapter(FragmentNavigation fragmentNavigation, SearchDocumentResponseModel responseModel, BaseActivity activity, String fromDate, String tomDate) {
        this.activity = activity;
        groupList = responseModel.getSearchDocumentsResult();
        response = responseModel;
        mFragmentNavigation = fragmentNavigation;
        mFromDate = fromDate;
        mTomDate = tomDate;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_doc_search_adapter, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ResponseItem item = groupList.get(position);
        // A person counts as protected when the item says so or SkyddadUtils.iSkyddad flags the
        // personal number; then both name and number are masked and the line uses the primary
        // colour instead of black.
        final boolean isProtected = item.isSkyddadPerson() || SkyddadUtils.iSkyddad(item.getPersonNr());
        holder.txt_line1.setText(SkyddadUtils.maskName(isProtected, item.getPersonName()) + " " + SkyddadUtils.maskIfSkyddadPersonID(isProtected, item.getPersonNr()));
        holder.txt_line1.setTextColor(ViewUtils.getColor(activity, isProtected ? R.color.colorPrimary : R.color.black));
        holder.txt_line2.setText(groupList.get(position).getUnitName());
        holder.recyclerView.setHasFixedSize(false);
        // Each bind builds a new layout manager and child adapter for the nested list, so a
        // recycled row never keeps the previous item's documents.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        holder.recyclerView.setLayoutManager(layoutManager);
        // The child adapter receives the same item as groupList holds at this position, since both
        // come from getSearchDocumentsResult.
        DocSearchResultChildAdapter adapter = new DocSearchResultChildAdapter(mFragmentNavigation, response.getSearchDocumentsResult().get(position), activity, response.getIbichsl(), mFromDate, mTomDate);
        holder.recyclerView.setAdapter(adapter);
        RecyclerViewUtils.addDefaultDivider(holder.recyclerView, activity);
        RecyclerViewUtils.verticalFlingSpeed(holder.recyclerView);
        RecyclerViewUtils.smoothScroll(holder.recyclerView, layoutManager);
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_line1;
        TextView txt_line2;
        ImageView img_info;
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_line1 = itemView.findViewById(R.id.txt_line1);
            txt_line2 = itemView.findViewById(R.id.txt_line2);
            img_info = itemView.findViewById(R.id.img_info);
            recyclerView = itemView.findViewById(R.id.recyclerView2);
        }
    }
}
