/*
 * Lets the version lookup hand control back to its caller.
 */
package com.taldavel.treserva.features.backwards_compaitibility;

public interface GetApiVersionCallback {
    void proceed();
}
