package com.taldavel.treserva.modules.skyddad;

/**
 * Callback invoked after a protected person has been authenticated.
 */

public interface SkyddadInterface {

    /**
     * Called once authentication succeeded.
     *
     * @param address , the clicked item passed on from the dialog.
     */
    void methodCallback(String address);
}
