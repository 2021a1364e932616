/*
 * Wraps one POST call that saves a journal entry and returns a JournalSavedResponse. The
 * constructor picks the endpoint from a feature flag and builds the GsonRequest, and execute()
 * sends it.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis;

import com.android.volley.Request;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journalsaved.JournalSavedResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiSaveJournal {

    private GsonRequest mApiRequest;
    private final int mHttpRequestType = Request.Method.POST;
    /**
     * There are two endpoints: mMethodName is used when the JOURNAL_ENHET_VERKSAMHET_V1 feature is
     * off, and mNoteMethodName when it is on.
     */
    private final String mMethodName = "Genomforande/MobileCreate/SaveJournalForMobile", mNoteMethodName = "Genomforande/MobileCreate/SaveJournalAnteckningForMobile";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    private final Class mResponseClass = JournalSavedResponse.class;

    public ApiSaveJournal(HashMap<String, String> params,
                          ApiListener<JournalSavedResponse> apiRequestListener) {

        // The flag is read only once, here, so toggling the feature after construction does not
        // change where this instance posts.
        mApiRequest = new GsonRequest<JournalSavedResponse>(mHttpRequestType,
                Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V1) ? mNoteMethodName : mMethodName, params,
                mResponseType, mResponseClass, apiRequestListener);
    }

    public void execute() {
        mApiRequest.execute();
    }

}
