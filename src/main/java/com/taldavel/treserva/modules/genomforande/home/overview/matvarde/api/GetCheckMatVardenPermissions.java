/*
 * Asks the server whether the current user may create measurement values. The constructor only
 * stores the three ids and the listener, and each checkPermission() call builds and sends a fresh
 * POST from those stored values. The reply is mapped into PermissionResponseModel and delivered to
 * the listener.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.matvarde.api;

import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.save_matvarde.PermissionResponseModel;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class GetCheckMatVardenPermissions {

    String vID;
    String eID;
    String cID;
    ApiListener<PermissionResponseModel> listener;
    public GetCheckMatVardenPermissions(String vID, String eID, String cID, ApiListener<PermissionResponseModel> listener) {
        this.vID = vID;
        this.eID = eID;
        this.cID = cID;
        this.listener = listener;
    }

    /**
     * Builds a new request on each call, so it can be repeated and will always resend the ids
     * given to the constructor.
     */
    public void checkPermission() {
        GsonRequest.ResponseType responseType = GsonRequest.ResponseType.JSON_OBJECT;

        HashMap<String, String> initialParams = new HashMap<>();
        // The three map keys are the form field names the server reads; vID, eID and cID go to
        // verksamhetId, orgEnhetId and atgardId in that order.
        initialParams.put("verksamhetId", vID);
        initialParams.put("orgEnhetId", eID);
        initialParams.put("atgardId", cID);

        // 1 = HTTP POST
        GsonRequest gsonRequest = new GsonRequest(1, "Genomforande/MobileMatVarden/CheckPermissions", initialParams, responseType, PermissionResponseModel.class, listener);
        gsonRequest.execute();
    }

    public static boolean getStatus() {
        return true;
    }
}
