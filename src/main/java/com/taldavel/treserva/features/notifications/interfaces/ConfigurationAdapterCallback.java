/*
 * Single-method callback that passes a list of EnhetList items to its implementer.
 */
package com.taldavel.treserva.features.notifications.interfaces;

import com.taldavel.treserva.modules.signeringslista.api.response.enhetconfiguration.EnhetList;

import java.util.List;

public interface ConfigurationAdapterCallback {
    void onMethodCallback(List<EnhetList> enhetList);
}
