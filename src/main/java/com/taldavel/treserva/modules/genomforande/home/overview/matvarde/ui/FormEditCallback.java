/*
 * Callback through which the form reports whether its input is valid.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.matvarde.ui;

public interface FormEditCallback {

    void isFormValid(boolean valid);
}
