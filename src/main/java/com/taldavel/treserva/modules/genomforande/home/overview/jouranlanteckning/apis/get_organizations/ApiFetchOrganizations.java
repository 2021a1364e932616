/*
 * Builds one GET request for organisations, choosing between two endpoints. When the
 * JOURNAL_ENHET_VERKSAMHET_V2 feature is on and params hold verksamhetId, the V2 path gets a query
 * string built from params; otherwise the V1 path is used with no query. execute() sends the
 * request prepared in the constructor.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.get_organizations;

import com.android.volley.Request;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.get_organizations.model.OrganizationResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

/*
    ## END POINTS ##
        V1  => Genomforande/MobilePerson/GetOrganisations
        V2  => Genomforande/MobilePerson/GetEnhetByVerksamhetIdForAktor
 */

public class ApiFetchOrganizations {

    private GsonRequest mApiRequest;
    private final int mHttpRequestType = Request.Method.GET;
    private final String mMethodName = "Genomforande/MobilePerson/GetOrganisations", mMethodNameV2 = "Genomforande/MobilePerson/GetEnhetByVerksamhetIdForAktor";
    private final ResponseType mResponseType = ResponseType.JSON_ARRAY;
    private final Class mResponseClass = OrganizationResponse[].class;

    public ApiFetchOrganizations(final HashMap<String, String> params, final ApiListener<OrganizationResponse[]>
            apiRequestListener) {

        String url;
        // The null check comes before containsKey, so a null params map falls to the V1 branch
        // instead of throwing.
        if (Boolean.valueOf(Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V2))
            && (params != null && params.containsKey("verksamhetId"))
        ) {
            // Each optional key appends a trailing '&' and verksamhetId is appended last, so the
            // string never ends in a separator. For example, processHuvudId=9 and verksamhetId=5
            // give ...GetEnhetByVerksamhetIdForAktor?processHuvudId=9&verksamhetId=5.
            url = mMethodNameV2 + "?";
            url += params.containsKey("__RequestVerificationToken") ? "__RequestVerificationToken=" + params.get("__RequestVerificationToken") + "&" : "";
            url += params.containsKey("processHuvudId") ? "processHuvudId=" + params.get("processHuvudId") + "&" : "";
            url += "verksamhetId=" + params.get("verksamhetId");

        } else {
            url = mMethodName;
        }

        // The params map is passed to GsonRequest as well as being folded into the V2 URL.
        mApiRequest = new GsonRequest<OrganizationResponse[]>(mHttpRequestType, url, params,
                mResponseType, mResponseClass,
                apiRequestListener);
    }

    public void execute() {
        mApiRequest.execute();
    }

}
