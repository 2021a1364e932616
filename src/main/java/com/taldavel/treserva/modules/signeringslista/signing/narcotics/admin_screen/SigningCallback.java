/*
 * NarcosListFrag implements this and passes itself to NarcosListAdapter; a call hands over the row
 * list and the index of the row to save.
 */
package com.taldavel.treserva.modules.signeringslista.signing.narcotics.admin_screen;

import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;

import java.util.ArrayList;

public interface SigningCallback {
    void signed(ArrayList<SigneringsListItem> signlist, int position);
}
