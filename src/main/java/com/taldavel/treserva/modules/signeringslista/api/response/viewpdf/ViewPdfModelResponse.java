package com.taldavel.treserva.modules.signeringslista.api.response.viewpdf;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A PDF to show. Gson reads PdfDocument from a JSON array of byte values (not base64).
 */
public class ViewPdfModelResponse {

    @SerializedName("PdfDocument")
    @Expose
    private byte[] pdfDocument;
    @SerializedName("PdfName")
    @Expose
    private String pdfName;

    public byte[] getPdfDocument() {
        return pdfDocument;
    }

    public String getPdfName() {
        return pdfName;
    }

}
