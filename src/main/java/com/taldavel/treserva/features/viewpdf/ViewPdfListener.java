/*
 * Single-method callback that receives a document's id and name on a click.
 */
package com.taldavel.treserva.features.viewpdf;

public interface ViewPdfListener {
    public void viewpdfClicked(final String documentId, final String documentName);
}
