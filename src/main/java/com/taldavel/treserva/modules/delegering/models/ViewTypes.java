/*
 * Pairs a row type key with the delegation that row displays. DelegationSigningFragment builds one
 * for each of its header, body and footer keys, and all three share the same model instance.
 */
package com.taldavel.treserva.modules.delegering.models;

import com.taldavel.treserva.modules.delegering.response.DelegationListModel;

public class ViewTypes {

    /**
     * Holds one of DelegationSigningFragment's HEADER, BODY or FOOTER keys when built there.
     */
    String viewType;
    DelegationListModel mDelegationListModel;

    public ViewTypes(String viewType,DelegationListModel delegationListModels) {
        this.viewType = viewType;
        this.mDelegationListModel = delegationListModels;

    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public DelegationListModel getmDelegationListModel() {
        return mDelegationListModel;
    }

    public void setmDelegationListModel(DelegationListModel mDelegationListModel) {
        this.mDelegationListModel = mDelegationListModel;
    }

}
