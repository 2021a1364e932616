package com.taldavel.treserva.modules.dashboard;

/**
 * Lets a list adapter tell its fragment that the user changed a selection in the list.
 */
public interface AdapterCallback {
    void onMethodCallback();
}
