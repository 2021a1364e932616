/*
 * Single hook that DelegationSigningFragment implements to start signing a delegation.
 */
package com.taldavel.treserva.modules.delegering.interfaces;

public interface DelegationSignCallback {

    void delegationCallback();

}
