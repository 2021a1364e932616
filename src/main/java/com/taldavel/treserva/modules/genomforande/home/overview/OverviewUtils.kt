/*
 * Copies the create, read, update, unlock and LstForGFPlan flags of the first Vardplan
 * authorization onto the first readable IBICHSL authorization, changing the given response in
 * place and returning the same object.
 */
package com.taldavel.treserva.modules.genomforande.home.overview

import com.taldavel.treserva.modules.genomforande.api.response.personauthorization.Authlist
import com.taldavel.treserva.modules.genomforande.api.response.personauthorization.PersonAuthorizationResponse

class OverviewUtils {
    companion object{
        @JvmStatic
        fun updatePermissions(response: PersonAuthorizationResponse): PersonAuthorizationResponse {

            val vardplan = response.authlist.firstOrNull { it.objectType.contains("Vardplan") }
            // Only an entry whose canRead is exactly true qualifies, so false or null is skipped;
            // contains matches substrings, so any objectType holding the text counts.
            val ibichslAuth = response.authlist.firstOrNull { it.objectType.contains("IBICHSL") && it.canRead == true }

            // If either entry is missing, the response comes back unchanged; the copied canRead
            // can switch the IBICHSL entry to unreadable.
            if (vardplan != null && ibichslAuth != null) {
                ibichslAuth.canCreate = vardplan.canCreate
                ibichslAuth.canRead = vardplan.canRead
                ibichslAuth.canUpdate = vardplan.canUpdate
                ibichslAuth.canUnLock = vardplan.canUnLock
                ibichslAuth.canUpdateLstForGFPlan = vardplan.canUpdateLstForGFPlan
            }
            return response

        }
    }
}
