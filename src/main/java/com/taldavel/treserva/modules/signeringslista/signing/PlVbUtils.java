/*
 * Decides whether a signing list item may be acted on now, choosing its unsign or sign flag by
 * whether performedby is set and by which feature flags are enabled.
 */
package com.taldavel.treserva.modules.signeringslista.signing;

import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.utils.CheckUtils;

public class PlVbUtils {

    public static boolean getSignUnsignPermission(SigneringsListItem listItem){

        boolean canNotbeSignedOrUnsigned = listItem.getIsNarcotics();
        boolean returnActionData;
        boolean userHasSigned = !CheckUtils.isNull(listItem.getPerformedby());

        if (Features.isFeatureEnabled(Features.Names.NARCOTICS_UNSIGN_PERMISSION)) {
            returnActionData = (userHasSigned) ? listItem.isCanbeunsigned() : listItem.getCanbesigned();
        } else if (Features.isFeatureEnabled(Features.Names.NON_NARCOTICS_UNSIGN_PERMISSION)) {
            // This changes the item itself: a narcotics item loses its unsign flag, so later reads
            // see false, and a narcotics item that is already performed returns false here.
            if (canNotbeSignedOrUnsigned) {
                listItem.setCanbeunsigned(false);
            }
            returnActionData = (userHasSigned) ? listItem.isCanbeunsigned() : listItem.getCanbesigned();
        } else {
            returnActionData = listItem.getCanbesigned();
        }
        return returnActionData;
    }
}
