/*
 * Holds the criteria of a document search under the JSON names the server expects: a from date and
 * a to date as strings, the Enhetids list or a flag to search all units, a list of document
 * numbers, and an extended-search flag.
 */
package com.taldavel.treserva.modules.genomforande.search.document.api.search_document.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchDocumentRequestModel {

    /**
     * Dates are plain strings; nothing here checks their format or that Fromdate comes before
     * Tomdate.
     */
    @SerializedName("Tomdate")
    private String tomdate;

    @SerializedName("Enhetids")
    private List<String> enhetids;

    /**
     * Primitive booleans default to false, so an unset flag is written as false rather than left
     * out.
     */
    @SerializedName("SearchAllUnits")
    private boolean searchAllUnits;

    @SerializedName("Fromdate")
    private String fromdate;

    @SerializedName("DocNumbers")
    private List<String> docNumbers;

    @SerializedName("ExtendedSearch")
    private boolean extendedSearch;

    public boolean isExtendedSearch() {
        return extendedSearch;
    }

    public void setExtendedSearch(boolean extendedSearch) {
        this.extendedSearch = extendedSearch;
    }

    public void setTomdate(String tomdate) {
        this.tomdate = tomdate;
    }

    public String getTomdate() {
        return tomdate;
    }

    public void setEnhetids(List<String> enhetids) {
        this.enhetids = enhetids;
    }

    public List<String> getEnhetids() {
        return enhetids;
    }

    public void setSearchAllUnits(boolean searchAllUnits) {
        this.searchAllUnits = searchAllUnits;
    }

    public boolean isSearchAllUnits() {
        return searchAllUnits;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public String getFromdate() {
        return fromdate;
    }

    public void setDocNumbers(List<String> docNumbers) {
        this.docNumbers = docNumbers;
    }

    public List<String> getDocNumbers() {
        return docNumbers;
    }

    /**
     * Prints every field, with null lists and dates shown as null.
     */
    @Override
    public String toString() {
        return "SearchDocumentRequestModel{" +
                "tomdate='" + tomdate + '\'' +
                ", enhetids=" + enhetids +
                ", searchAllUnits=" + searchAllUnits +
                ", fromdate='" + fromdate + '\'' +
                ", docNumbers=" + docNumbers +
                ", extendedSearch=" + extendedSearch +
                '}';
    }
}
