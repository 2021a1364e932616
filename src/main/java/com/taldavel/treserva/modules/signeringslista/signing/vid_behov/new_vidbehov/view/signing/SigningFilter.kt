package com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.signing

import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem

object SigningFilter {
    /**
     * Returns the items of the behovs list that belong to the given row id
     */
    @JvmStatic
    fun getDataByRowId(mVidBehovList: List<SigneringsListItem>, key: String): List<SigneringsListItem> {
      // Keeps the source order and returns an empty list when nothing matches, unlike getDetails.
      return mVidBehovList.filter { it?.signingRowID == key }
    }

}
