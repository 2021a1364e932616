/*
 * Callback that reports a vid behov signing item together with an enable flag.
 */
package com.taldavel.treserva.modules.signeringslista.signing.vid_behov;

import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;

public interface VidBehovSignListener {
    void onVidBehovSignCallback(SigneringsListItem vidObj, boolean enable);
}
